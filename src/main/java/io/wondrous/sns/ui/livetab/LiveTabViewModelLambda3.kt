package io.wondrous.sns.ui.livetab

/**
 * Reads or updates the played state of the promotion animation, chosen by [id].
 */
class LiveTabViewModelLambda3(val state: LiveTabPlayAnimationBadgeState, val id: Int) : Function1<Any?, Any?> {

    /**
     * Id 0 marks the animation played and returns Unit. Other ids return eligible and not yet
     * played, and a null value throws NullPointerException.
     */
    override fun invoke(value: Any?): Any? {
        val eligible = value as Boolean?
        return when (id) {
            0 -> {
                state.hasPlayed.set(true)
                Unit
            }
            else -> eligible!! && !state.hasPlayed.get()
        }
    }
}
