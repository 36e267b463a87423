/*
 * Serves two BroadcastViewModel callbacks for one user's details, chosen by classId. Id 0 turns a
 * live config into a query for that user's moderation messages. Any other id posts a LiveDataEvent
 * carrying the details to either the host-app profile or the mini profile LiveData.
 */
package io.wondrous.sns.broadcast

import io.wondrous.sns.data.config.LiveConfig
import io.wondrous.sns.data.model.LiveDataEvent
import io.wondrous.sns.data.model.SnsUserDetails

/**
 * User detail callbacks of [BroadcastViewModel], selected by [classId].
 */
class BroadcastViewModelExternalSyntheticLambda373(
    private val viewModel: BroadcastViewModel,
    private val details: SnsUserDetails,
    private val classId: Int
) : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? {
        when (classId) {
            0 -> {
                val config = item as LiveConfig
                return viewModel.metadataRepository.moderationMessages(details.tmgUserId)
            }
            else -> {
                val showHostAppProfile = item as Boolean
                // postValue is used, so the update may be delivered from a background thread.
                if (showHostAppProfile) {
                    viewModel.showHostAppProfileLiveData
                        .postValue(LiveDataEvent(details))
                } else {
                    viewModel.showMiniProfileLiveData
                        .postValue(LiveDataEvent(details))
                }
                return Unit
            }
        }
    }
}
