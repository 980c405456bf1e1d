package unnamed;

/** One request of an interactive (hudong) ad: the callback its answer is delivered to. */
class HdAdRequestHolder {
    final HdAdCallback callback;

    HdAdRequestHolder(HdAdCallback callback) {
        this.callback = callback;
    }
}
