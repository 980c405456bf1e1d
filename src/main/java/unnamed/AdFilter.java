package unnamed;

/**
 * 广告请求/展示的限制处理器，由 {@link EventDispatcher} 统一分发
 */
public interface AdFilter {

    /**
     * 检查是否允许本次请求
     *
     * @return 正数为被限制的错误码，0 为允许
     */
    int check(String module, String style, String adId, boolean limitFocus, boolean hitNext);

    /**
     * 广告事件（请求结束、展示、关闭等）
     */
    void onEvent(String state, String moduleName, String adId, int index, String style);

    /**
     * 请求开始
     */
    void onStart(String moduleName, String style, String adId);
}
