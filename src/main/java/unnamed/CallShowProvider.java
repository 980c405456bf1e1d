package unnamed;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/** Routed service of the WeChat call-show: its accessibility service and the permissions it needs. */
public interface CallShowProvider extends IProvider {
    /** True when the service can run; otherwise opens the repair page (for requestCode) and returns false. */
    boolean ensurePermission(Activity activity, int requestCode, String from);

    void openAccessibilitySettings(Activity activity);

    boolean isAccessibilityEnabled(Context context);
}
