/*
 * Routed provider contract for starting an SDK with login state.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface RouteAdProvider extends IProvider {

    void initSdk(Context context, boolean isLogin);
}
