/*
 * Filters ad display for one scene using a per-day record of ad ids. setConfig must run first:
 * with a null or empty white list the filter stays disabled and check always returns 0. onEvent
 * adds an id on status 20001 with a matching track tag and drops it on any other status. check
 * then returns 5 for a recorded id whose source is white-listed, with a chance of showPercent out
 * of 100.
 */
package unnamed;

import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * 广告显隐管理
 */
public class AdDisplayLimiter implements AdFilter {

    private final String sceneTag = StringDecoder.decode("");

    /**
     * Chance out of 100 used by check: 0 never returns 5, and 100 or more always does.
     */
    private int showPercent;

    private List<String> whiteList;

    /**
     * -1 means no day has been seen yet; otherwise it holds a day of the month, not a full date.
     */
    private int lastDay = -1;

    /**
     * Ids recorded through onEvent since the last day change; resetDailyIfNeeded clears them.
     */
    private Set<String> shownIds = new HashSet<>();

    private boolean enabled = false;

    // 跨天时清空已记录的广告
    private void resetDailyIfNeeded() {
        // Only the day of the month is compared, so the first call just stores it and a later call
        // on a different day number clears the set.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        if (lastDay == -1) {
            lastDay = today;
        } else if (lastDay != today) {
            shownIds.clear();
            lastDay = today;
        }
    }

    private String normalizeId(String id) {
        return id;
    }

    @Override
    public void onStart(String adId, String adSrc, String position) {
    }

    @Override
    public void onEvent(String adSrc, String adId, String scene, int mergeAdStatus, String trackTag) {
        if (!enabled) {
            return;
        }

        if (!StringDecoder.decode("").equals(scene)) {
            return;
        }

        resetDailyIfNeeded();
        if (mergeAdStatus == 20001 && sceneTag.equals(trackTag)) {
            // Set.add returns false for an id that is already present, so the event is tracked
            // once per id per day.
            if (shownIds.add(normalizeId(adId))) {
                EventDispatcher.getInstance().track(StringDecoder.decode(""), StringDecoder.decode("") + adId + "   " + adSrc);
            }
        } else {
            if (shownIds.remove(normalizeId(adId))) {
                EventDispatcher.getInstance().track(StringDecoder.decode(""), StringDecoder.decode("") + adId + "   " + adSrc + mergeAdStatus + "  " + trackTag);
            }
        }
    }

    @Override
    public int check(String adId, String scene, String adSrc, boolean isAutoRefresh, boolean isExposure) {
        if (!enabled) {
            return 0;
        }

        if (!StringDecoder.decode("").equals(scene)) {
            return 0;
        }

        if (isExposure || isAutoRefresh) {
            return 0;
        }

        if (!TextUtils.isEmpty(adSrc) && whiteList != null && whiteList.contains(adSrc)) {
            resetDailyIfNeeded();

            if (shownIds.contains(normalizeId(adId))) {

                // nextInt(100) yields 0 to 99; with showPercent 30, the values 0 to 29 pass, so
                // about 30% of checks return 5.
                if ((new Random()).nextInt(100) < showPercent) {

                    EventDispatcher.getInstance().track(StringDecoder.decode(""), StringDecoder.decode("") + adId);

                    return 5;
                } else {

                    EventDispatcher.getInstance().track(StringDecoder.decode(""), StringDecoder.decode("") + adId);

                }

            }


            return 0;
        }

        return 0;
    }

    public void setConfig(
            int showPercent,
            List<String> whiteList) {
        this.showPercent = showPercent;
        this.whiteList = whiteList;

        this.enabled = whiteList != null && whiteList.size() > 0;

        String show;
        if (whiteList != null) {
            show = whiteList.toString();
        } else {
            show = StringDecoder.decode("");
        }

        EventDispatcher.getInstance().track(StringDecoder.decode(""), StringDecoder.decode("")
                + showPercent + StringDecoder.decode("")
                + show + StringDecoder.decode("")
                + StringDecoder.decode(enabled ? "" : "") + StringDecoder.decode("")
        );

    }
}
