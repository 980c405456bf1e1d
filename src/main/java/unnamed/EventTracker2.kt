package unnamed

/** Numbered statistics points, as [StatReporter] sends them. */
object EventTracker2 {
    @JvmStatic
    fun track(statId: Int, value: String) = StatReporter.report(statId, value)

    @JvmStatic
    fun report(statId: Int, value: String) = StatReporter.report(statId, value)
}
