package unnamed;

/** Told by the statistics cache handler about the uploads it schedules. */
interface StatCallback {
    void onScheduled(int reason);
}
