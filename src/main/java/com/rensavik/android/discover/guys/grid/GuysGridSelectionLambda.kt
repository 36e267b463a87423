package com.rensavik.android.discover.guys.grid

/**
 * Two no-argument lambdas sharing one class, picked by [classId]:
 * 0 forwards the call to [function], any other value reads the member list type of the grid state it returns.
 */
class GuysGridSelectionLambda(
    val function: () -> Any?,
    val classId: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        when (classId) {
            0 -> {
                // The function's result is dropped, and Unit is returned.
                function()
                return Unit
            }
            else -> return (function() as DiscoverGridState).memberListType
        }
    }
}
