/*
 * Process-wide singleton that parks one pending CloseTask and one (position id, web-interface
 * class) pair between the code that sets them and the code that later claims them. Each getter
 * returns the value and clears it, so each stored value is handed out once.
 */
package unnamed;

import android.util.Pair;

import com.xm.ark.adcore.ad.adsources.hudong_ad.data.CloseTask;
import com.xm.ark.base.common.BaseWebInterface;

public class PendingAdHolder {

    private static volatile PendingAdHolder instance;
    private CloseTask pendingAdData;
    private Pair<String, Class<? extends BaseWebInterface>> pendingPair;

    /**
     * Double-checked locking on a volatile field creates the instance once.
     */
    public static PendingAdHolder getInstance() {
        if (instance == null) {
            synchronized (PendingAdHolder.class) {
                if (instance == null) {
                    instance = new PendingAdHolder();
                }
            }
        }
        return instance;
    }

    /**
     * Take-and-clear: a second call returns null until setPendingAdData is called again.
     */
    public CloseTask getPendingAdData() {
        CloseTask ad = pendingAdData;
        pendingAdData = null;
        return ad;
    }
    
    public void setPendingAdData(CloseTask ad) {
        this.pendingAdData = ad;
    }

    public Pair<String, Class<? extends BaseWebInterface>> getPendingPair() {
        Pair<String, Class<? extends BaseWebInterface>> pair = pendingPair;
        pendingPair = null;
        return pair;
    }

    /**
     * Replaces any pair that has not been claimed yet.
     */
    public void setPendingPair(String singlePosId, Class<? extends BaseWebInterface> webInterfaceClass) {
        pendingPair = new Pair<>(singlePosId, webInterfaceClass);
    }
}
