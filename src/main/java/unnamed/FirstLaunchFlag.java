package unnamed;

import com.quavafen.callshow.StringDecoder;
import com.tencent.mmkv.MMKV;
import com.xm.ark.base.utils.MMKVUtils;

/** Whether the app is started for the first time (stored). */
public class FirstLaunchFlag {
    private final MMKV store = MMKVUtils.mmkvWithID(StringDecoder.decode(""));

    public boolean isFirstLaunch() {
        return store.decodeBool(StringDecoder.decode(""), true);
    }

    public void setFirstLaunch(boolean firstLaunch) {
        store.encode(StringDecoder.decode(""), firstLaunch);
    }
}
