package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.xm.ark.base.net.NetWorker;
import com.xm.ark.base.net.UTF8StringRequest;

/** Calls an ad's tracking URL (e.g. the click callback); the answer is not used. */
public final class AdUrlReporter {
    private static volatile AdUrlReporter instance;

    private final Context context;

    private AdUrlReporter(Context context) {
        this.context = context.getApplicationContext();
    }

    public static AdUrlReporter getInstance(Context context) {
        if (instance == null) {
            synchronized (AdUrlReporter.class) {
                if (instance == null) {
                    instance = new AdUrlReporter(context);
                }
            }
        }
        return instance;
    }

    public void requestUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        NetWorker.getRequestQueue(context).add(new UTF8StringRequest(Request.Method.GET, url, response -> { }, error -> { }));
    }
}
