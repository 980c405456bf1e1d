package unnamed;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** The refresh layout handed to a {@link PullRefreshListener} (SmartRefreshLayout's RefreshLayout). */
public interface PullRefreshView extends RefreshLayout {
}
