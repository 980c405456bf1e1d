package com.xm.ark.adcore.ad.loader;

/**
 * Marks a stratify layer that holds no loaders: the worker's statistics report no load result for it.
 */
public interface EmptyStratifyGroup {
}
