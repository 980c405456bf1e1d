package unnamed;

/** Types of the accessibility-driven permission guide. */
public final class GuideConfig {

    private GuideConfig() {
    }

    /** Told when the guide has gone through all permissions. */
    public interface Callback {
        /** @param granted how many permissions the guide granted */
        void onGuideFinished(int granted);
    }
}
