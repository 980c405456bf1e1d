/*
 * Holds shared state for loaders that also act as AdLoadListener: a scene id, a load index, a set
 * of AdLoader instances and a read-write lock for subclasses.
 */
package unnamed;

import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

abstract class BaseAdLoader implements AdLoadListener {
    protected String sceneAdId;
    protected int loadIndex;
    /**
     * As a HashSet, the same loader added twice is kept once.
     */
    protected Set<AdLoader> loaders = new HashSet<>();
    protected final ReadWriteLock lock = new ReentrantReadWriteLock();

    public BaseAdLoader() {
    }

    protected void ensureSceneId(AdLoader adLoader, String sceneId) {
        // Only the first call with an empty sceneAdId sets it, using the given loader's id after a
        // decoded prefix. Later calls keep that value.
        if (TextUtils.isEmpty(sceneAdId)) {
            sceneAdId = StringDecoder.decode("") + adLoader.getSceneAdId();
        }
    }
}
