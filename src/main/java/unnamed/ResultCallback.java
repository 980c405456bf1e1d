package unnamed;

/**
 * 通用结果返回回调
 */
public interface ResultCallback {
    /**
     * 返回结果
     */
    void onResult(boolean result);
}
