package unnamed;

/** Told when the user pulls a refresh layout to refresh (SmartRefreshLayout's OnRefreshListener). */
public interface PullRefreshListener {
    void onRefresh(PullRefreshView refreshLayout);
}
