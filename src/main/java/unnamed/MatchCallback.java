/*
 * Callback contract with one hook signalling that a matching task finished.
 */
package unnamed;

public interface MatchCallback {
    /**
     * 任务完成
     */
    void onFinish();
}
