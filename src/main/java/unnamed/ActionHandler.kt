package unnamed

/** One step of a chain of tasks: a step that is finished or skipped runs [next]. */
abstract class ActionHandler {
    var next: ActionHandler? = null

    fun nextHandler(): ActionHandler? = next

    fun getNextTask(): ActionHandler? = next

    fun execute() = run()

    abstract fun run()
}
