/*
 * Ties a source type string to the load settings of a BaseAdLoader.
 */
package unnamed;

/**
 * 一个广告源的加载并发配置，上限为 {@link #loadIndex}
 */
final class DefaultAdSource extends BaseAdLoader {
    /** 广告源类型 */
    final String sourceType;

    DefaultAdSource(String sourceType) {
        this.sourceType = sourceType;
    }
}
