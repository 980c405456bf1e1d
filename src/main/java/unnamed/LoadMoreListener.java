package unnamed;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** The refresh layout handed to an {@link OnRefreshListener} (SmartRefreshLayout's RefreshLayout). */
public interface LoadMoreListener extends RefreshLayout {
}
