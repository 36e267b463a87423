/*
 * Supplies the fragment's viewModelFactory as a zero-argument function, and returns that same
 * factory whatever classId holds.
 */
package io.wondrous.sns.conversation

class ConversationInputFragmentLambda0(
    private val fragment: ConversationInputFragment,
    private val classId: Int
) : Function0<Any> {

    override fun invoke(): Any {
        return when (classId) {
            0 -> fragment
                    .viewModelFactory
            else -> fragment
                    .viewModelFactory
        }
    }
}
