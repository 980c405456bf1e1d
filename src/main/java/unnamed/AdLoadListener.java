package unnamed;

/**
 * 按广告源划分的加载并发配置（见 {@link AdSourceSelector}）
 */
interface AdLoadListener {
}
