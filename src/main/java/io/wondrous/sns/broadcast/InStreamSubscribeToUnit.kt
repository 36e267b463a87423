package io.wondrous.sns.broadcast

/**
 * Accepts any single argument, ignores it and returns Unit.
 */
object InStreamSubscribeToUnit : Function1<Any, Unit> {
    override fun invoke(it: Any) {
    }

}
