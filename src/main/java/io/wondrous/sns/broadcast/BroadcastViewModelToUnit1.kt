package io.wondrous.sns.broadcast

/**
 * Accepts any single argument, ignores it and returns Unit.
 */
object BroadcastViewModelToUnit1 : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
    }

}
