/*
 * Fluent request contract: chained addParam calls collect parameters, then execute sends them to a
 * response callback.
 */
package com.obraren.tool.network.request;

import com.obraren.tool.network.core.RequestHandler;
import com.obraren.tool.network.response.IResponse;

public interface RequestBuilder {

    RequestBuilder addParam(String key, Object value);
    <T> RequestHandler execute(IResponse<T> response);

}
