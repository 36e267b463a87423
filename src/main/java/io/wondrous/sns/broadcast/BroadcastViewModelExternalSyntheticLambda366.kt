/*
 * Passes the incoming list and the captured tagIds to Tags.filterByIds. Both classId branches are
 * identical, and p0 must be a List or the cast fails.
 */
package io.wondrous.sns.broadcast

import sns.tags.data.model.Tags

class BroadcastViewModelExternalSyntheticLambda366(
    val tagIds: List<*>,
    // Selects which wrapped lambda body runs
    val classId: Int
) : Function1<Any, Any?> {
    override fun invoke(p0: Any): Any? {
        return when (this.classId) {
            0 -> {
                Tags.filterByIds(p0 as List<*>, this.tagIds)
            }
            else -> {
                Tags.filterByIds(p0 as List<*>, this.tagIds)
            }
        }
    }
}
