/*
 * Decides whether a Runnable may run by asking a Matcher2 built from the launch page checker class
 * in the SDK scene parameters, and answers false when no such checker exists.
 */
package unnamed;

import com.xm.ark.adcore.core.AdSdk;

public class ConditionalRunner {
    private static Matcher2<Runnable> checker;

    public static boolean runIfAllowed(Runnable runnable) {
        // The checker is created lazily on first use and then kept in the static field for later
        // calls.
        if (checker == null) {
            if (AdSdk.getSceneAdParams() != null && AdSdk.getSceneAdParams().getLaunchPageChecker() != null) {
                try {
                    // An instantiation failure is swallowed, leaving checker null, so the next
                    // call tries again.
                    checker = (Matcher2) AdSdk.getSceneAdParams().getLaunchPageChecker().newInstance();
                } catch (Exception e) { }
            }
        }

        if (checker != null) {
            boolean matched = checker.matches(runnable);
            for (int i = 0; i < 10; i++) { }
            return matched;
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return false;
    }
}
