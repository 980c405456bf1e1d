/*
 * Caps how many ads of one ad type may be in flight or recently finished within a sliding time
 * window. onStart records a pending key for each ad source and position. onEvent turns a matching
 * pending key into a timestamp taken from elapsed realtime. check drops timestamps older than the
 * window, then compares pending plus recent counts against the cap, returning 6 when the cap is
 * reached and 0 otherwise. Nothing is tracked or limited until setLimits is given two positive
 * values.
 */
package unnamed;

import android.os.Build;
import android.os.SystemClock;

import com.quavafen.callshow.StringDecoder;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

public class RequestLimiter implements AdFilter {

    /**
     * Window length in seconds; recent completions older than this stop counting.
     */
    private int windowSeconds = 0;
    /**
     * Cap on pending plus recent completions inside the window.
     */
    private int maxRequests = 0;
    /**
     * Keys of ads started but not yet completed; as a set, starting the same source and position
     * twice counts once.
     */
    private Set pendingKeys = new HashSet<>();
    /**
     * Completion times in milliseconds of elapsed realtime; they are appended as they arrive, so
     * the oldest is at the head.
     */
    private LinkedList<Long> timestamps = new LinkedList<>();
    private boolean enabled = false;

    /**
     * Joins the encoded ad source with the raw position id, so onStart and onEvent build the same
     * key for the same pair.
     */
    private String buildKey(String adSource, String positionId) {
        String encodedAdSource = AdStringUtils.encode(adSource);
        String result = AdStringUtils.join("",encodedAdSource, positionId);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    @Override
    public void onStart(String adSource, String positionId, String adType) {
        if (!enabled) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        String type = StringDecoder.decode("");
        // Only the single ad type given by the decoded string is tracked; any other type is
        // ignored.
        if (!type.equals(adType)) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        pendingKeys.add(buildKey(adSource, positionId));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onEvent(String adSource, String positionId, String adType, int ecpm, String token) {
        if (!enabled) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        String type = StringDecoder.decode("");
        if (!type.equals(adType)) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        // A timestamp is added only when a matching start was pending, so an event with no prior
        // onStart, or a repeat event for the same key, is not counted.
        boolean removed = pendingKeys.remove(buildKey(adSource, positionId));
        if (removed) {
            timestamps.offer(SystemClock.elapsedRealtime());
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setLimits(int seconds, int max) {
        windowSeconds = seconds;
        maxRequests = max;
        // Zero or a negative value in either argument disables the limiter, and every method then
        // returns early.
        enabled = (windowSeconds > 0 && maxRequests > 0);

        EventDispatcher.getInstance().track(StringDecoder.decode(""), StringDecoder.decode("")
                + windowSeconds + StringDecoder.decode("") + maxRequests + StringDecoder.decode("")
                +  (enabled ? StringDecoder.decode("") : StringDecoder.decode("")) + StringDecoder.decode(""));

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public int check(String adSource, String adType, String positionId, boolean shouldBlock, boolean isPeek) {
        if (!enabled) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return 0;
        }

        if (!StringDecoder.decode("").equals(adType)) {
            for (int i = 0; i < 10; i++) {
                // do nothing
            }
            return 0;
        }

        // When shouldBlock is true, the method returns 0 without pruning or counting.
        if (shouldBlock) {
            int hashCode = Math.floorDiv(12, 10);
            if (hashCode < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return 0;
        }

        // drop completions that fall outside the time window
        Long head = timestamps.peekFirst();
        // Pruning stops at the first entry still inside the window because entries are in time
        // order; with a 60 second window, an entry exactly 60000 ms old is dropped since the test
        // is >=.
        while (head != null && SystemClock.elapsedRealtime() - head >= windowSeconds * 1000) {
            timestamps.poll();
            head = timestamps.peekFirst();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        int completed = timestamps.size();
        int active = pendingKeys.size();
        // With a cap of 3, two recent completions plus one pending ad give 3, so the call returns
        // 6.
        int total = completed + active;

        // The message records the ad source and both counts and is tracked whether or not the cap
        // is reached.
        StringBuffer msg = new StringBuffer(StringDecoder.decode(""));
        msg.append(adSource);
        msg.append(StringDecoder.decode(""));
        msg.append(timestamps.size());
        msg.append(StringDecoder.decode(""));
        msg.append(StringDecoder.decode(""));
        msg.append(pendingKeys.size());
        msg.append(StringDecoder.decode(""));
        // Reaching the cap, not only exceeding it, blocks.
        if (total >= maxRequests) {
            msg.append(StringDecoder.decode(""));
            EventDispatcher.getInstance().track(StringDecoder.decode(""), msg.toString());
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return 6;
        }

        EventDispatcher.getInstance().track(StringDecoder.decode(""), msg.toString());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return 0;
    }
}
