/*
 * ARouter provider contract for components that are handed an Android Context through init or
 * attach.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ContextProvider extends IProvider {

    void init(Context context);

    void attach(Context context);
}
