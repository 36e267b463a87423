/*
 * Runs one deferred callback chosen by classId, casting receiver and argument to the types that
 * branch expects. One branch stores a client event and two detach Room invalidation observers. The
 * others push results into view models, repositories, a fragment, a view and a navigator, mostly
 * by emitting on their subjects or setting their values. Each branch is a single self-contained
 * step, so a caller only has to pair an id with a receiver and argument of the matching types.
 */
package sns.data.db.events

import androidx.paging.PagedList
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import com.meetme.broadcast.service.StreamingViewModel
import com.meetme.utils.rxjava.emit
import io.reactivex.functions.Action
import io.wondrous.sns.api.tmg.metadata.TmgMetadataApi
import io.wondrous.sns.api.tmg.realtime.TmgRealtimeApiImpl
import io.wondrous.sns.battles.BattlesViewModel
import io.wondrous.sns.battles.start.BattlesStartViewModel
import io.wondrous.sns.battles.start.OutgoingBattleChallengeInfo
import io.wondrous.sns.blockedusers.BlockedUsersViewModel
import io.wondrous.sns.broadcast.BroadcastViewModel
import io.wondrous.sns.data.NetworkState
import io.wondrous.sns.data.TmgMediaRepository
import io.wondrous.sns.data.experiment.ExperimentInfo
import io.wondrous.sns.data.model.GestureProduct
import io.wondrous.sns.data.model.SnsBlockFilterType
import io.wondrous.sns.data.model.SnsDateData
import io.wondrous.sns.data.model.UnlockableProduct
import io.wondrous.sns.data.model.media.MediaUploadData
import io.wondrous.sns.data.parse.ParseVideoGuestRepository
import io.wondrous.sns.data.tmg.experiment.ExperimentAssignmentManager
import io.wondrous.sns.economy.GesturesViewModel
import io.wondrous.sns.economy.UnlockablesViewModel
import io.wondrous.sns.livepreview.foryou.ForYouPreviewFragment
import io.wondrous.sns.nextdate.DatesDataSource
import io.wondrous.sns.nextdate.contestant.LoveOMeterFireAnimationView
import io.wondrous.sns.nextdate.dateshistory.DatesViewModel
import io.wondrous.sns.nextdate.streamer.FilterData
import io.wondrous.sns.nextdate.streamer.StreamerNextDateFilterViewModel
import sns.purchase.recharge.SnsPurchaseRechargeNavigator
import sns.purchase.recharge.SnsPurchaseRechargeParams

/**
 * Action that runs one of several deferred callbacks, chosen by [classId],
 * on [receiver] with [argument].
 */
class EventsDaoDispatchAction(
    val classId: Int,
    val receiver: Any?,
    val argument: Any?,
) : Action {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // A receiver or argument of the wrong type for its id throws ClassCastException when run.
        // Any id outside 0 to 18, such as 19 or -1, falls through to the recharge branch.
        when (classId) {
            // Stores the event through the DAO's update-then-insert transaction.
            0 -> (receiver as EventsDao).addOrUpdateEventSync(argument as SnsClientEventEntity)
            // Detaches the given observer from the database's invalidation tracker, so it receives
            // no more table-change callbacks.
            1 -> (receiver as RoomDatabase).invalidationTracker.removeObserver(argument as InvalidationTracker.Observer)
            2 -> (receiver as RoomDatabase).invalidationTracker.removeObserver(argument as InvalidationTracker.Observer)
            3 -> {
                val model = receiver as StreamingViewModel
                val channel = argument as String
                // Records the channel as the streamer's current one on the view model's service.
                model.service.mStreamer.mCurrentChannel = channel
            }
            4 -> TmgMetadataApi.onActionComplete(receiver as TmgMetadataApi, argument as String)
            5 -> TmgRealtimeApiImpl.onActionComplete(receiver as TmgRealtimeApiImpl, argument as String)
            6 -> {
                val model = receiver as BattlesViewModel
                val challengeId = argument as String
                model.removeBattleChallenges(listOf(challengeId))
                // The challenge is dropped from the model's list first, and only then are cancel
                // subscribers notified.
                model.cancelChallengeSubject.emit()
            }
            7 -> {
                val model = receiver as BattlesStartViewModel
                val challengeId = argument as String
                // Publishes the sent challenge id wrapped with a true flag to subscribers of
                // battleChallengeSentInfo.
                model.battleChallengeSentInfo.onNext(OutgoingBattleChallengeInfo(challengeId, true))
            }
            8 -> {
                val model = receiver as BlockedUsersViewModel
                val type = argument as SnsBlockFilterType
                model.unblockedAllUsersSuccessSubject.onNext(type)
                // Emits which block filter type was cleared, then posts SUCCESS as the unblock
                // load state.
                model.unblockedUsersLoad.postValue(NetworkState.SUCCESS)
            }
            9 -> {
                val model = receiver as BroadcastViewModel
                val tags = argument as ArrayList<String>
                // Emits the selected tag list unchanged to the stream's tag subscribers.
                model.tagsSelectedStreamSubject.onNext(tags)
            }
            // Passes the finished multipart upload back to the repository's completion handler.
            10 -> TmgMediaRepository.onUploadComplete(
                receiver as TmgMediaRepository,
                argument as MediaUploadData.MultiPartUpload,
            )
            11 -> ParseVideoGuestRepository.onActionComplete(receiver as ParseVideoGuestRepository, argument as String)
            // Hands the experiment info back to the assignment manager once its action completes.
            12 -> ExperimentAssignmentManager.onExperimentActionComplete(
                receiver as ExperimentAssignmentManager,
                argument as ExperimentInfo,
            )
            13 -> {
                val model = receiver as GesturesViewModel
                val product = argument as GestureProduct
                // Marks this product as no longer downloading by emitting it paired with false.
                model.isDownloadingProductSubject.onNext(Pair(product, false))
            }
            14 -> {
                val model = receiver as UnlockablesViewModel
                val product = argument as UnlockableProduct
                // Same as the gesture branch: emits the unlockable paired with false to clear its
                // downloading state.
                model.isDownloadingProductSubject.onNext(Pair(product, false))
            }
            15 -> {
                val fragment = receiver as ForYouPreviewFragment
                val channel = argument as String
                fragment.isDebugging
                // Loads the broadcast view for the new channel before the fragment stores that
                // channel.
                fragment.loadBroadcastView(fragment.serviceHolder, channel)
                fragment.channel = channel
            }
            16 -> {
                val view = receiver as LoveOMeterFireAnimationView
                val animations = argument as List<String>?
                view.animationJsonList = animations!!
            }
            17 -> {
                val model = receiver as DatesViewModel
                val userId = argument as String
                // The model's source factory must be a DatesDataSource.Factory, whose cache holds
                // the loaded dates.
                val sourceFactory = model.sourceFactory as DatesDataSource.Factory
                val dates = sourceFactory.cache.get()
                val size = dates.size
                // Drop the first cached date with this user and report the deleted name
                for (index in 0 until size) {
                    // Matches on userId and stops at the first hit. For a cache of A, B, A and
                    // userId A, only index 0 is removed, leaving B, A, and A's fullName becomes
                    // the deleted name. With no match nothing is removed and _deleteDateSuccess is
                    // left unchanged.
                    val userInfo = (dates[index] as SnsDateData).userInfo
                    if (userInfo.userId == userId) {
                        sourceFactory.cache.remove(index)
                        model._deleteDateSuccess.value = userInfo.fullName
                        break
                    }
                }
                // Invalidating the current list's data source makes paging load a new list. If no
                // list is loaded yet, nothing happens.
                val value = model.data.value as PagedList<SnsDateData>?
                value?.dataSource?.invalidate()
            }
            18 -> {
                val model = receiver as StreamerNextDateFilterViewModel
                val data = argument as FilterData
                // Saves the filter preferences first, then signals success by setting a null
                // value.
                model.nextDateFilterPrefs.set(data)
                model._updateGameSuccess.value = null
            }
            else -> {
                val navigator = receiver as SnsPurchaseRechargeNavigator
                val params = argument as SnsPurchaseRechargeParams
                // Opens the recharge screen through the navigator's economy manager, using the
                // activity and menu source carried in params.
                navigator.economyManager.openRechargeView(params.activity, params.rechargeMenuSource)
            }
        }
    }
}
