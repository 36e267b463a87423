/*
 * Implements one Function1 whose classId picks one of thirty bodies: 0 to 28, plus a fallback for
 * every other id. Each body casts the input and the two captured values to the types it needs. It
 * then returns a reactive stream, a computed value, or Unit after updating view models,
 * preferences or views. The bodies cover battle challenges and durations, websocket and relations
 * calls, blocked-user and bouncer lists, and broadcast features. Bodies 6 and 21 create further
 * instances (bodies 5 and 23), so the capture slots carry outer values into the inner call. A
 * classId paired with captures of the wrong types fails with ClassCastException at the first cast.
 */
package io.wondrous.sns.battles

import android.content.Context
import android.os.Parcelable
import android.util.Pair
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.navigation.compose.`DialogHostKt$$ExternalSyntheticLambda0`
import androidx.paging.PageKeyedDataSource
import com.faceunity.FURenderer
import com.google.android.material.snackbar.Snackbar
import com.rensavik.commons.ui.guys.`GuysListKt$$ExternalSyntheticLambda7`
import com.ironsource.sdk.controller.`v$$ExternalSyntheticLambda2`
import com.meetme.broadcast.event.FaceDetectionEvent
import com.meetme.util.OptionalBoolean
import com.meetme.util.androidx.lifecycle.LiveDataUtils
import com.meetme.utils.rxjava.switchIfTrueOrEmpty
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.internal.operators.observable.ObservableRefCount
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.api.tmg.realtime.TmgRealtimeConfig
import io.wondrous.sns.api.tmg.realtime.internal.LifecycleAwareWebsocketProducer
import io.wondrous.sns.api.tmg.realtime.internal.WebsocketProducer
import io.wondrous.sns.api.tmg.relations.TmgRelationsApi
import io.wondrous.sns.api.tmg.relations.internal.RelationsApi
import io.wondrous.sns.battles.challenges.BattlesChallengesViewModel
import io.wondrous.sns.battles.challenges.BattlesOutgoingChallengeState
import io.wondrous.sns.battles.duration.BattlesDurationViewModel
import io.wondrous.sns.battles.prefs.BattlesLastChosenTimeOptionPreference
import io.wondrous.sns.battles.prefs.`BattlesLastChosenTimeOptionPreference$$ExternalSyntheticLambda1`
import io.wondrous.sns.battles.tags.BattlesTagDialog
import io.wondrous.sns.battles.tags.BattlesTagViewModel
import io.wondrous.sns.blockedusers.AbsBlockedUsersFragment
import io.wondrous.sns.blockedusers.`AbsBlockedUsersFragment$$ExternalSyntheticLambda16`
import io.wondrous.sns.blockedusers.AbsBlockedUsersViewModel
import io.wondrous.sns.blockedusers.BlockedUsersContentState
import io.wondrous.sns.blockedusers.BlockedUsersDataSource
import io.wondrous.sns.blockedusers.BlockedUsersViewModel
import io.wondrous.sns.bouncers.BouncersViewModel
import io.wondrous.sns.broadcast.BroadcastLevelsViewModel
import io.wondrous.sns.broadcast.`BroadcastLevelsViewModel$$ExternalSyntheticLambda35`
import io.wondrous.sns.broadcast.`BroadcastLevelsViewModel$$ExternalSyntheticLambda4`
import io.wondrous.sns.broadcast.BroadcastMode
import io.wondrous.sns.broadcast.BroadcastTimedIconFragment
import io.wondrous.sns.broadcast.BroadcastViewModel
import io.wondrous.sns.broadcast.`BroadcastViewModel$$ExternalSyntheticLambda56`
import io.wondrous.sns.broadcast.StreamerVideoViewConfig
import io.wondrous.sns.broadcast.misc.mapToSendGiftException
import io.wondrous.sns.broadcast.streamerButtons.StreamerOverflowConfig
import io.wondrous.sns.data.GiftsRepository
import io.wondrous.sns.data.NetworkState
import io.wondrous.sns.data.config.BattlesConfig
import io.wondrous.sns.data.config.FaceUnityConfig
import io.wondrous.sns.data.config.LiveFaceDetectionConfig
import io.wondrous.sns.data.config.RsvpBadgeConfig
import io.wondrous.sns.data.exception.battles.InvalidBattleChallengeException
import io.wondrous.sns.data.model.SnsBlockFilterType
import io.wondrous.sns.data.model.SnsBlockedUser
import io.wondrous.sns.data.model.SnsBlockedUsersPage
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.data.model.SnsVideo
import io.wondrous.sns.data.model.VideoGiftProduct
import io.wondrous.sns.data.model.battles.SnsTag
import io.wondrous.sns.data.model.levels.realtime.LevelsBoostActivatedMessage
import io.wondrous.sns.data.model.newGifterBonus.NewGifterBonusMessage
import io.wondrous.sns.data.realtime.RealtimeMessage
import io.wondrous.sns.data.rx.Result
import io.wondrous.sns.ui.livetab.`LiveTabViewModel$$ExternalSyntheticLambda10`
import io.wondrous.sns.ui.views.multistateview.SnsMultiStateView
import io.wondrous.sns.util.extensions.isNewItemAdded
import okhttp3.`CertificatePinner$$ExternalSyntheticLambda0`
import java.util.concurrent.TimeUnit

/**
 * Shared function object; [classId] selects which body runs with the two captured values.
 */
class BattlesViewModelLambda173(
    val classId: Int,
    val capture0: Any?,
    val capture1: Any?,
) : Function1<Any?, Any?> {
  /**
   * The casts in each branch are its preconditions. The caller must pair the id with captures of
   * the matching types in the matching slots, and several branches read capture1 as the first
   * dependency.
   */
  override fun invoke(input: Any?): Any? {
    val captured0 = capture0
    val captured1 = capture1
    when (classId) {
      0 -> {
        val it = input as BattlesOutgoingChallengeState
        val battlesConfig = captured0 as BattlesConfig
        val model = captured1 as BattlesViewModel
        // Only a non-null, non-empty outgoing challenge id starts reminders. Otherwise never()
        // emits nothing and never completes, so a subscriber waits silently instead of finishing.
        return if (!it.outgoingChallengeId.isNullOrEmpty()) {
          val intervalMillis = battlesConfig.queueReminder.intervalMillis
          // Initial delay and period are both intervalMillis, so 30000 gives ticks at 30 s, 60 s
          // and so on, on the computation scheduler. Ticks stop as soon as currentBattleOption
          // emits a value that passes the filter.
          Observable.interval(intervalMillis, intervalMillis, TimeUnit.MILLISECONDS, Schedulers.computation())
              .map(`BattlesViewModel$$ExternalSyntheticLambda12`(`v$$ExternalSyntheticLambda2`(it, 24), 27))
              .takeUntil(model.currentBattleOption.filter(`BattlesViewModel$$ExternalSyntheticLambda12`(`BattlesViewModel$$ExternalSyntheticLambda3`(2), 29)))
        } else {
          Observable.never<Any>()
        }
      }
      1 -> {
        // The Boolean may be null and is handed unchanged to createFlowable.
        val it = input as Boolean?
        val websocketProducer = captured0 as WebsocketProducer
        val realTimeConfig = captured1 as TmgRealtimeConfig
        // The captured producer and config are fixed per instance, so each emitted flag creates a
        // new Flowable from the same pair.
        return LifecycleAwareWebsocketProducer.createFlowable(websocketProducer, realTimeConfig,
            it)
      }
      2 -> {
        val it = input as RelationsApi
        val videoIds = captured0 as List<Long>
        // The input supplies the API, while the video ids and the nullable user id come from the
        // captures.
        val tmgUserId = captured1 as Long?
        return TmgRelationsApi.blockVideos(videoIds, tmgUserId, it)
      }
      3 -> {
        val it = input as Throwable
        val username = captured0 as String
        val product = captured1 as VideoGiftProduct
        // Each failure becomes an error Completable carrying the exception that
        // mapToSendGiftException builds from the username and product. Downstream sees that mapped
        // error rather than the raw one.
        return Completable.error(it.mapToSendGiftException(username, product))
      }
      4 -> {
        val it = input as Throwable?
        val user = captured0 as BattlesChallengesViewModel
        val outgoingChallengeId = captured1 as String
        // Only InvalidBattleChallengeException records the outgoing id as rejected. Other errors
        // and a null input leave rejectedChallenges untouched.
        if (it is InvalidBattleChallengeException) {
          user.rejectedChallenges.add(outgoingChallengeId)
        }
        return Unit
      }
      5 -> {
        val it = input as String
        val lastChosenTimeOption = captured0 as BattlesLastChosenTimeOptionPreference
        val minutes = captured1 as Int
        // The preference write runs on the io scheduler, and the minutes value is emitted only
        // after that Completable completes. Subscribers therefore see the number after the write
        // has finished; a failed write emits the error instead.
        return Completable.fromAction(
            (`BattlesLastChosenTimeOptionPreference$$ExternalSyntheticLambda1`(lastChosenTimeOption, it,
            minutes))).subscribeOn(Schedulers.io()).andThen(Observable.just(minutes))
      }
      6 -> {
        val it = input as Int
        val battleDurationViewModel = captured0 as BattlesDurationViewModel
        val lastChosenTimeOptionPreference = captured1 as BattlesLastChosenTimeOptionPreference
        // For each chosen minutes value, switchMap over currentUserId runs body 5 with each user
        // id. A new user id drops the pending inner stream and starts the write again for that id.
        return battleDurationViewModel.currentUserId.switchMap(`BattlesViewModel$$ExternalSyntheticLambda7`(BattlesViewModelLambda173(5, lastChosenTimeOptionPreference, it), 23))
      }
      7 -> {
        val it = input as Boolean
        val battlesTagDialog = captured0 as BattlesTagDialog
        val titleTextView = captured1 as TextView
        // Instant battles always show the find-opponent and instant-battle texts and ignore the
        // Boolean. Otherwise true selects continue, false selects send challenge, and the title
        // becomes the challenge string.
        if (battlesTagDialog.isInstantBattle) {
          battlesTagDialog.findButton.setText(sns.battles.res.R.string.sns_battles_tag_dialog_find_opponent)
          titleTextView.setText(sns.battles.res.R.string.sns_battles_start_dialog_instant_battle)
        } else {
          battlesTagDialog.findButton.setText(if (it) {
            sns.common.ui.R.string.sns_btn_continue
          } else {
            sns.battles.res.R.string.sns_battles_tag_dialog_send_challenge
          })
          titleTextView.setText(sns.battles.res.R.string.sns_battles_challenge)
        }
        return Unit
      }
      8 -> {
        val it = input as Result<List<SnsTag>?>?
        val battlesTagViewModel = captured0 as BattlesTagViewModel
        val tagsTransformedLiveData = captured1 as LiveData<Result<List<SnsTag>?>>
        // The source is removed first, so this handler fires once per added source. The result is
        // then read from the source's current value, not from the input.
        battlesTagViewModel.tagsLiveData.removeSource(tagsTransformedLiveData)
        val tagsResult = tagsTransformedLiveData.value
        // A missing value is reported as a NullPointerException on the error LiveData. A success
        // writes its data, which may itself be null, and a failure writes its error.
        if (tagsResult == null) {
          battlesTagViewModel.tagsErrorLiveData.value = NullPointerException("Did not receive any data")
        } else {
          when (tagsResult.isSuccess()) {
            true -> battlesTagViewModel.tagsLiveData.value = tagsResult.data
            false -> battlesTagViewModel.tagsErrorLiveData.value = tagsResult.error
          }
        }
        return Unit
      }
      9 -> {
        val it = input as NetworkState?
        val absBlockedUsersFragment = captured0 as AbsBlockedUsersFragment
        val progressBar = captured1 as ProgressBar
        // A null state or status changes nothing. LOADING shows the bar, and INITIAL or
        // SUCCESSFUL_DATA hide it.
        when (it?.status) {
          null -> {
          }
          NetworkState.Status.LOADING -> progressBar.visibility = View.VISIBLE
          NetworkState.Status.INITIAL, NetworkState.Status.SUCCESSFUL_DATA -> progressBar.visibility = View.GONE
          NetworkState.Status.FAILED -> {
            progressBar.visibility = View.GONE
            // requireView throws if the fragment has no view at that moment. The retry action asks
            // the fragment's view model to retry when tapped.
            Snackbar.make(absBlockedUsersFragment.requireView(), sns.core.R.string.sns_blocked_users_snack_bar_error, Snackbar.LENGTH_LONG).apply {
              setAction(sns.core.R.string.sns_blocked_users_snack_bar_retry) { _ -> absBlockedUsersFragment.obtainAbsUserListViewModel().retry() }
            }.show()
          }
        }
        return Unit
      }
      10 -> {
        val it = input as BlockedUsersContentState?
        val absBlockedUsersFragment = captured0 as AbsBlockedUsersFragment
        val multiStateView = captured1 as SnsMultiStateView
        when (it) {
          null -> {
          }
          BlockedUsersContentState.LOADING -> {
            // During a refresh, LOADING only hides the retry view and clears isRefreshing, without
            // showing the loading state. A later LOADING outside a refresh shows it.
            if (absBlockedUsersFragment.isRefreshing) {
              absBlockedUsersFragment.pageLoadRetryViewHelper.hidePageLoadRetryView()
              absBlockedUsersFragment.isRefreshing = false
            } else {
              multiStateView.showLoading()
            }
          }
          BlockedUsersContentState.COMPLETE -> multiStateView.hideLoading()
          BlockedUsersContentState.DATA -> multiStateView.showContent()
          BlockedUsersContentState.EMPTY_GENERIC -> {
            multiStateView.showEmptyGeneric()
            // Each empty or error state installs its own action listener, built from the same view
            // with a distinct index from 0 to 3.
            multiStateView.setActionBtnOnClickListener(`AbsBlockedUsersFragment$$ExternalSyntheticLambda16`(multiStateView, 0))
          }
          BlockedUsersContentState.EMPTY_BLOCK_TYPE -> {
            multiStateView.showEmptySpecific()
            multiStateView.setActionBtnOnClickListener(`AbsBlockedUsersFragment$$ExternalSyntheticLambda16`(multiStateView, 1))
          }
          BlockedUsersContentState.ERROR_GENERIC -> {
            multiStateView.showErrorGeneric()
            multiStateView.setActionBtnOnClickListener(`AbsBlockedUsersFragment$$ExternalSyntheticLambda16`(multiStateView, 2))
          }
          BlockedUsersContentState.ERROR_NETWORK -> {
            multiStateView.showErrorNetwork()
            multiStateView.setActionBtnOnClickListener(`AbsBlockedUsersFragment$$ExternalSyntheticLambda16`(multiStateView, 3))
          }
        }
        return Unit
      }
      11 -> {
        val error = input as Throwable
        val absBlockedUsersViewModel = captured0 as AbsBlockedUsersViewModel<*, *>
        val bundle = captured1 as ArrayList<Parcelable>?
        absBlockedUsersViewModel.lastFailedRequest = `GuysListKt$$ExternalSyntheticLambda7`(25, absBlockedUsersViewModel, bundle)
        absBlockedUsersViewModel.unblockedUsersLoad.postValue(NetworkState.error(error))
        return Unit
      }
      12 -> {
        val it = input as SnsBlockedUsersPage
        val blockedUsersDataSource = captured0 as BlockedUsersDataSource
        val callback = captured1 as PageKeyedDataSource.LoadInitialCallback<Any, SnsBlockedUser>
        // Each page user is copied field by field into a new SnsBlockedUser. The list and the next
        // page key are cached before paging receives them.
        val users = it.users.map { user -> SnsBlockedUser(user.userId, user.icon, user.fullName, user.blockedAt, blockType = user.blockType, expiresAt = user.expiresAt) }
        blockedUsersDataSource.blockedUsersPagesCache.put(users)
        blockedUsersDataSource.blockedUsersPagesCache.setLastPageKey(it.nextPage)
        // The previous key is null on the initial load, so paging gets no key for earlier pages.
        callback.onResult(users, null, it.nextPage)
        // The listener is optional, and SUCCESS is reported only after onResult has delivered the
        // users.
        blockedUsersDataSource.initialLoadListener?.invoke(NetworkState.SUCCESS)
        return Unit
      }
      13 -> {
        val it = input as SnsBlockedUsersPage
        val blockedUsersDataSource = captured0 as BlockedUsersDataSource
        val callback = captured1 as PageKeyedDataSource.LoadCallback<Any, SnsBlockedUser>
        val users = it.users.map { user -> SnsBlockedUser(user.userId, user.icon, user.fullName, user.blockedAt, blockType = user.blockType, expiresAt = user.expiresAt) }
        blockedUsersDataSource.blockedUsersPagesCache.put(users)
        blockedUsersDataSource.blockedUsersPagesCache.setLastPageKey(it.nextPage)
        // These are the same steps as body 12 for later pages, except onResult takes only the next
        // key and pageLoadListener is notified instead.
        callback.onResult(users, it.nextPage)
        blockedUsersDataSource.pageLoadListener?.invoke(NetworkState.SUCCESS)
        return Unit
      }
      14 -> {
        val it = input as Throwable
        val blockedUsersViewModel = captured0 as BlockedUsersViewModel
        val lastFailedFilter = captured1 as SnsBlockFilterType
        // This matches body 11, but the retry callback captures the filter type that failed, so a
        // retry can repeat that same filter.
        blockedUsersViewModel.lastFailedRequest = `GuysListKt$$ExternalSyntheticLambda7`(26, blockedUsersViewModel, lastFailedFilter)
        blockedUsersViewModel.unblockedUsersLoad.postValue(NetworkState.error(it))
        return Unit
      }
      15 -> {
        val it = input as Throwable
        val bouncersViewModel = captured0 as BouncersViewModel
        val ids = captured1 as ArrayList<Parcelable>?
        bouncersViewModel.lastFailedRequest = {
          bouncersViewModel.getData(ids, reset = false, isRetry = true)
        }
        // The retry lambda re-requests the same ids without reset and flagged as a retry. Unlike
        // bodies 11 and 14, this sets value directly, which LiveData allows only on the main
        // thread.
        bouncersViewModel.usersLoad.value = NetworkState.error(it)
        return Unit
      }
      16 -> {
        val it = input as Boolean
        val broadcastLevelsViewModel = captured0 as BroadcastLevelsViewModel
        val giftsRepository = captured1 as GiftsRepository
        // When true, only LevelsBoostActivatedMessage events from privateUserEvents pass,
        // subscribed on io and mapped with help from giftsRepository. False gives an empty
        // Flowable that completes at once.
        return when (it) {
          true -> {
            val res = broadcastLevelsViewModel.levelRepository.privateUserEvents
                .subscribeOn(Schedulers.io())
                .ofType(LevelsBoostActivatedMessage::class.java)
                .map(`BroadcastLevelsViewModel$$ExternalSyntheticLambda4`(`BroadcastLevelsViewModel$$ExternalSyntheticLambda35`(giftsRepository, 2), 27))
            res
          }
          false -> Flowable.empty<Any>()
        }
      }
      17 -> {
        val it = input as kotlin.Result<*>
        // Here capture1 is the fragment and capture0 the container, the reverse of the usual slot
        // order.
        val fragment = captured1 as BroadcastTimedIconFragment
        val container = captured0 as View
        if (it.isSuccess) {
          fragment.flipperView.setContests(it.getOrThrow() as List<Nothing>)
        }
        // Contests change only on success, but visibility is rechecked on every result. After a
        // failure, children left from an earlier success keep the container visible.
        container.setVisibility(if (fragment.flipperView.childCount > 0) View.VISIBLE else View.GONE)
        return Unit
      }
      18 -> {
        val it = input as Boolean?
        val publishSubject = captured0 as ObservableRefCount<*>
        val behaviorSubject = captured1 as ObservableRefCount<*>
        // Only true selects the first stream; false and null both select the second.
        return LiveDataUtils.toLiveDataStream(if (it == true) publishSubject else behaviorSubject)
      }
      19 -> {
        val it = input as SnsUserDetails
        val withDualStreaming = captured1 as Boolean
        val broadcastViewModel = captured0 as BroadcastViewModel
        val subscriberHdStreamPreference = broadcastViewModel.subscriberHdStreamPreference
        val streamerId = it.tmgUserId
        // For each current user id, the Completable built from the preference, streamer id and
        // flag must finish before the flag is emitted. A failure emits the error instead of the
        // flag.
        return subscriberHdStreamPreference.currentUserId
            .switchMapCompletable(`LiveTabViewModel$$ExternalSyntheticLambda10`(`DialogHostKt$$ExternalSyntheticLambda0`(subscriberHdStreamPreference, streamerId, 8, withDualStreaming), 11))
            .andThen(Observable.just(withDualStreaming))
      }
      20 -> {
        val it = input as FaceUnityConfig
        val context = captured1 as Context
        val broadcastViewModel = captured0 as BroadcastViewModel
        // When the config is enabled, setup receives the context, license key and the bundle
        // download dir resolved under the load manager's root. Its result becomes the view config;
        // a disabled config gives false.
        val renderer = if (it.enabled) {
          FURenderer.getInstance().setup(context, it.licenseKey, broadcastViewModel.faceUnityLoadManager.rootDir.resolve(it.bundles.downloadDir).absolutePath)
        } else {
          false
        }
        return StreamerVideoViewConfig(renderer)
      }
      21 -> {
        val it = input as SnsUserDetails
        val broadcastViewModel = captured0 as BroadcastViewModel
        val rsvpBadgeConfig = captured1 as RsvpBadgeConfig
        // Each current user id is mapped through body 23 with these details and config, so the
        // chosen URL follows the signed-in user.
        return broadcastViewModel.currentUserId.map(`BroadcastViewModel$$ExternalSyntheticLambda56`(BattlesViewModelLambda173(23, it, rsvpBadgeConfig), 18))
      }
      22 -> {
        val streamerOverflowConfig = input as StreamerOverflowConfig
        val broadcastViewModel = captured0 as BroadcastViewModel
        val broadcastMode = captured1 as BroadcastMode
        val useCase = broadcastViewModel.streamerOverflowMenuIconUseCase
        val sortOrder = streamerOverflowConfig.streamerOverflowSortOrder
        // Battle and Default modes use separate preference pairs but identical steps, and any
        // other mode gives false. Say isNewItemAdded reports that the saved order lacks an entry
        // of the new sort order. Then shown resets to false and the animation is requested. Later
        // calls with the same order animate only while shown stays false.
        val shouldNotificationAppear = when (broadcastMode) {
          is BroadcastMode.Battle -> {
            val itemsPrefs = useCase.battlesStreamerOverflowMenuItemsPrefs
            val shownPrefs = useCase.battlesStreamerOverflowMenuShownPrefs
            val newItemAdded = isNewItemAdded(sortOrder, itemsPrefs.get())
            // The new order is saved right after the comparison, so one added item triggers the
            // reset only once.
            itemsPrefs.set(sortOrder)
            if (newItemAdded) {
              shownPrefs.set(false)
            }
            // Animate when the menu gained an item or hasn't been shown yet
            newItemAdded || !shownPrefs.get()
          }
          is BroadcastMode.Default -> {
            val itemsPrefs = useCase.streamerOverflowMenuItemsPrefs
            val shownPrefs = useCase.streamerOverflowMenuShownPrefs
            val newItemAdded = isNewItemAdded(sortOrder, itemsPrefs.get())
            itemsPrefs.set(sortOrder)
            if (newItemAdded) {
              shownPrefs.set(false)
            }
            newItemAdded || !shownPrefs.get()
          }
          else -> false
        }
        // Every call emits its decision, including false.
        useCase.showStreamerOverflowAnimationSubject.onNext(
            shouldNotificationAppear)
        return Unit
      }
      23 -> {
        val it = input as String
        val details = captured0 as SnsUserDetails
        val rsvpBadgeConfig = captured1 as RsvpBadgeConfig
        // The streamer viewing their own stream gets infoUrlOwner, and anyone else gets infoUrl.
        // The !! throws NullPointerException when the chosen URL is null.
        return (if (it == details.tmgUserId) rsvpBadgeConfig.infoUrlOwner else rsvpBadgeConfig.infoUrl)!!
      }
      24 -> {
        val it = input as Boolean
        val broadcastViewModel = captured0 as BroadcastViewModel
        val broadcastMessage = captured1 as RealtimeMessage
        // The message is forwarded only on true, and the cast requires the captured message to be
        // a NewGifterBonusMessage.
        if (it) {
          broadcastViewModel.newGifterBonusSubject.onNext(broadcastMessage as NewGifterBonusMessage)
        }
        return Unit
      }
      25 -> {
        val it = input as Boolean
        val broadcaster = captured1 as SnsVideo
        val broadcastViewModel = captured0 as BroadcastViewModel
        // The remote feature changes only when the requested mode differs from the saved one. For
        // example, saved false and input true activates hdStream on io, then emits true. Equal
        // values emit at once with no call. objectId must be non-null.
        return if (it != broadcastViewModel.savedIsDualStreamModeEnabled.get()) {
          (if (it) {
            broadcastViewModel.metadataRepository.activateFeature(broadcaster.objectId!!, "hdStream")
          } else {
            broadcastViewModel.metadataRepository.deactivateFeature(broadcaster.objectId!!, "hdStream")
          }).subscribeOn(Schedulers.io())
              .andThen(Observable.just(it))
        } else {
          Observable.just(it)
        }
      }
      26 -> {
        val it = input as SnsUserDetails
        val tooltipTrigger = captured1 as BroadcastViewModel.TooltipPromptTrigger
        val broadcastViewModel = captured0 as BroadcastViewModel
        val tmgUserId = it.tmgUserId
        // canSubscribe is checked for the streamer's tmgUserId. The lambda passed to
        // switchIfTrueOrEmpty is built from the view model, trigger and that same id.
        return broadcastViewModel.subscriptionsRepository.canSubscribe(tmgUserId)
            .switchIfTrueOrEmpty(`CertificatePinner$$ExternalSyntheticLambda0`(broadcastViewModel, 14, tooltipTrigger, tmgUserId))
      }
      27 -> {
        val it = input as Boolean
        val receiverId = captured1 as String
        val broadcastViewModel = captured0 as BroadcastViewModel
        // The receiver id travels with the flag, so observers know which user the bouncer status
        // belongs to. postValue permits background callers.
        broadcastViewModel.broadcastBouncerStatus.postValue(Pair(receiverId, it))
        return Unit
      }
      28 -> {
        val liveFaceDetectionConfig = input as LiveFaceDetectionConfig
        val broadcastViewModel = captured1 as BroadcastViewModel
        val faceDetectionEvent = captured0 as FaceDetectionEvent
        val isFaceDetected = faceDetectionEvent.isFaceDetected
        // While the stored state is still default, the event always passes. Otherwise it is
        // skipped if it matches the stored state, or if a face is reported below the minimum. For
        // example, with a minimum of 30 and a stored false, a face at 25% is skipped and one at
        // 40% passes.
        val skipEvent = when {
          broadcastViewModel.faceDetectOptional.isDefault -> false
          // same as the stored state, or a face too small in the frame
          OptionalBoolean.from(isFaceDetected) == broadcastViewModel.faceDetectOptional ||
              (isFaceDetected && faceDetectionEvent.faces[0].percent.toInt() < liveFaceDetectionConfig.minimumFacePercentageInFrame) -> true
          else -> false
        }
        return !skipEvent
      }
      else -> {
        // Every classId not matched above lands here, including negative ones. It builds a
        // TooltipPrompt from the captured trigger, the nullable broadcaster id and the follow
        // flag.
        val it = input as BroadcastViewModel.FollowState
        val ignoredTooltip = captured0 as BroadcastViewModel.TooltipPromptTrigger
        val broadcasterId = captured1 as String?
        return BroadcastViewModel.TooltipPrompt(ignoredTooltip, broadcasterId, it.following)
      }
    }
  }
}
