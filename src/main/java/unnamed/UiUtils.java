package unnamed;

import android.graphics.Color;

import com.blankj.utilcode.util.SizeUtils;
import com.quavafen.callshow.StringDecoder;

/** Sizes and colours of the permission guide pages; the colours follow the page style (ROM type). */
public final class UiUtils {

    private UiUtils() {
    }

    public static int dpToPx(int dp) {
        return SizeUtils.dp2px(dp);
    }

    /** Colour of the words to tap in a guide text. */
    public static int getHighlightColor(int romType) {
        return Color.parseColor(StringDecoder.decode(romType == 0 ? "" : ""));
    }

    /** Track colour of the demo switch: the highlight colour when on, grey when off. */
    public static int getSwitchColor(int romType, boolean checked) {
        return checked ? getHighlightColor(romType) : Color.parseColor(StringDecoder.decode(""));
    }
}
