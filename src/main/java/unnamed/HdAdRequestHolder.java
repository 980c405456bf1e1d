package unnamed;

/** One request for an interactive ad: the callback its result goes to. */
class HdAdRequestHolder {
    final HdAdCallback callback;

    HdAdRequestHolder(HdAdCallback callback) {
        this.callback = callback;
    }
}
