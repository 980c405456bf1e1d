/*
 * Turns the type argument of a caller's IResponse implementation into a ParameterizedType for the
 * ResponseBean wrapper the response is parsed into. The wrapper holds either a single object or a
 * List of them, so subclasses can describe the expected body without naming it themselves.
 */
package com.obraren.tool.network.core;

import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.utils.AppSystemUtils;
import com.obraren.tool.utils.IndexEntry;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseResponseHandler implements RequestHandler {


    /**
     * Only the first generic interface of the response's runtime class is examined. Its first type
     * argument is cast to Class, so it must be a plain class and not itself generic. An
     * implementation of IResponse<User> yields ResponseBean<User>; a raw or non-generic one yields
     * ResponseBean<Object>.
     */
    protected <T> ParameterizedType getResponseType(IResponse<T> response) {
        Type[] types = response.getClass().getGenericInterfaces();
        if (types.length > 0 && types[0] instanceof ParameterizedType) {
            ParameterizedType type = (ParameterizedType) types[0];
            Class<?> responseType = (Class<?>) type.getActualTypeArguments()[0];
            return new ParameterizedTypeImpl(ResponseBean.class, new Type[]{responseType});
        } else {
            return new ParameterizedTypeImpl(ResponseBean.class, new Type[]{Object.class});
        }
    }

    /**
     * 获取List类型，构建Type
     */
    protected <T> ParameterizedType getListResponseType(IResponse<T> response) {
        Type[] types = response.getClass().getGenericInterfaces();
        if (types.length > 0 && types[0] instanceof ParameterizedType) {
            List<IndexEntry> indexEntryList = new ArrayList<>();
            indexEntryList.add(new IndexEntry(0, 0));
            indexEntryList.add(new IndexEntry(1, 0));

            // The two index entries are passed to resolveTypeArgument, which returns the element
            // class; that class is wrapped as ResponseBean<List<clazz>>.
            Class<?> clazz = AppSystemUtils.resolveTypeArgument(response, 0, indexEntryList);

            ParameterizedType paramType = new ParameterizedTypeImpl(List.class, new Class[]{clazz});
            return new ParameterizedTypeImpl(ResponseBean.class, new Type[]{paramType});
        } else {
            return new ParameterizedTypeImpl(ResponseBean.class, new Type[]{Object.class});
        }
    }
}
