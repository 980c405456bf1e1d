// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshHeader), which no Maven registry serves. 
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {
}
