package unnamed;

/** Result of the ShuMeng device-id SDK's start. */
public interface ShuMengInitListener {
    void onInitResult(boolean success, String cdid);
}
