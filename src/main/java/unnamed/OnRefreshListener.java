package unnamed;

/** Told when the user pulls a refresh layout to refresh (SmartRefreshLayout's OnRefreshListener). */
public interface OnRefreshListener {
    void onRefresh(LoadMoreListener refreshLayout);
}
