/*
 * Binds a LiveBroadcastActivityHelper to an Android lifecycle. On create it finds the hosting
 * AppCompatActivity, injects the helper, restores its saved state, and connects view model
 * streams, fragment result keys and back presses to helper methods. All state lives in the helper,
 * and this observer only reads and writes its fields, so injection has to come before any field is
 * touched. Pause and resume acquire and release foreground-only resources in pairs. Stop decides
 * whether the stream ends, moves to a background notification, or has the viewer's guest and
 * next-date participation torn down; destroy clears subscriptions and drops references.
 */
package io.wondrous.sns

import androidx.lifecycle.toLiveData
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Build
import android.util.Log
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.meetme.util.Strings
import com.meetme.util.android.FragmentBuilder
import com.meetme.util.android.FragmentUtils
import com.meetme.util.android.KeyboardChangeListener
import com.meetme.util.android.PermissionUtils
import com.meetme.util.android.Views
import com.meetme.util.android.helper.InputHelper
import com.meetme.util.androidx.lifecycle.LiveDataUtils
import com.meetme.utils.rxjava.plusAssign
import com.selvetor.rx.StubSubscriber
import com.selvetor.sns.features.SnsFeature
import io.reactivex.BackpressureStrategy
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.battles.challenges.BattlesChallengesFragment
import io.wondrous.sns.broadcast.BroadcastMode
import io.wondrous.sns.broadcast.ViewerBackgroundManager
import io.wondrous.sns.broadcast.guest.navigation.GuestNavigationFragment
import io.wondrous.sns.broadcast.isGuestMode
import io.wondrous.sns.data.model.rewards.RewardType
import io.wondrous.sns.di.Injector
import io.wondrous.sns.leaderboard.main.LeaderboardBottomSheetHolder
import io.wondrous.sns.logger.SimpleEvent
import io.wondrous.sns.nextdate.viewer.ViewerNextDateHelper
import io.wondrous.sns.nextguest.NextGuestJoinState
import io.wondrous.sns.nextguest.navigation.NextGuestNavigationFragment
import io.wondrous.sns.util.SnsTheme
import sns.core.R
import sns.option.toOption
import sns.plugins.registerPlugin
import tmg.broadcast.model.ClientRole

/**
 * Holds no state of its own. Every value it reads or writes is a field on helper, so the same
 * helper instance carries data from onCreate through onPause, onStop and onDestroy. onDestroy
 * removes this observer from the owner's lifecycle, so one instance serves exactly one
 * create-to-destroy cycle.
 */
class LiveBroadcastLifecycleObserver(@JvmField val helper: LiveBroadcastActivityHelper) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        // Accepts either the activity itself or a fragment hosted in one. For a fragment,
        // requireActivity throws IllegalStateException if it is not attached, and the cast throws
        // ClassCastException if the host is not an AppCompatActivity. Any other owner type fails
        // immediately with IllegalArgumentException, before the helper is changed at all.
        val activity: AppCompatActivity = when (owner) {
            is AppCompatActivity -> owner
            is Fragment -> owner.requireActivity() as AppCompatActivity
            else -> throw IllegalArgumentException("Could not find AppCompatActivity from lifecycle owner: $owner")
        }

        // Inside this block `this` is the helper, so inject(this) fills the helper's fields, not
        // the observer's. Every later use of mTracker, mVideoRepository, mBroadcastViewModel and
        // the other injected members depends on this injection having run first.
        with(helper) {
            // Assigned before anything else because later steps, such as
            // parseIntent(mActivity.intent) and the pause, resume and stop handlers, read the
            // activity through this field.
            mActivity = activity
            // The theme is applied here, well before helper.setContentView() at the very end of
            // onCreate, so views inflated there pick up the applied theme.
            SnsTheme.apply(activity)
            Injector.get(activity).activityComponentBuilder()
                .activity(activity)
                .build()
                .lbahComponent()
                .inject(this)

            // The provider is registered on every creation, so whatever onSaveInstanceState
            // returns is saved under "state:sns.helper". The restored bundle is read back only
            // when the registry reports isRestored. SavedStateRegistry throws if
            // consumeRestoredStateForKey is called before restoration. The key is also consumed
            // once: a second call for the same key returns null.
            activity.savedStateRegistry?.let { registry ->
                registry.registerSavedStateProvider("state:sns.helper") { onSaveInstanceState() }
                // Restore the state saved before the activity was recreated
                registry.takeIf { it.isRestored }?.consumeRestoredStateForKey("state:sns.helper")?.let { data ->
                    mTracker.track(SimpleEvent("LBAH Recreated"))

                    // The last known broadcast is rebuilt from a string stored in the bundle.
                    // Bundle.getString yields null when the key is absent, and that null is passed
                    // straight to createBroadcastObject.
                    restoredVideo = mVideoRepository.createBroadcastObject(data.getString("lbah.lastKnownBroadcast"))

                    // Only track what has changed in the resource configuration since the state was saved
                    val newConfig = resources.configuration
                    // Returns null on a first save that lacked the configuration, and then nothing
                    // is tracked. When present, Configuration.diff returns a bitmask of the fields
                    // that differ. A rotation, for example, sets the orientation bit, while an
                    // identical configuration fails the inequality check and logs nothing.
                    val oldConfig = data.getParcelable<Configuration>("lbah.resConfig")
                    if (oldConfig != null && newConfig != oldConfig) {
                        mTracker.track(
                            bundleOf(
                                "diff" to newConfig.diff(oldConfig),
                                "new" to newConfig,
                                "old" to oldConfig
                            ), "LBAH ResConfig changed"
                        )
                    }

                    // Bundle.getBoolean returns false when the key is missing. So a restored state
                    // without the flag never causes the stream to end on resume. The value was
                    // last computed in onPause.
                    mEndOnResume = data.getBoolean("mEndOnResume")
                }
            }
        }

        // Intercept back key presses
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            // When helper.onBackPressed() reports the press was not handled, this callback
            // disables itself and re-dispatches. The dispatcher then skips it and falls through to
            // the next enabled callback or the activity default. Once disabled it is never
            // re-enabled here, so later presses bypass the helper entirely.
            override fun handleOnBackPressed() {
                if (!helper.onBackPressed()) {
                    isEnabled = false
                    activity.onBackPressedDispatcher.onBackPressed()
                }
            }
        }
        // Passing the activity as the lifecycle owner makes the dispatcher treat the callback as
        // active only while the activity is at least started, and it removes the callback when the
        // activity is destroyed.
        activity.onBackPressedDispatcher.addCallback(activity, onBackPressedCallback)

        with(helper) {
            // These five stream-quality values are connected through LiveDataUtils.observe, not
            // LiveData.observe, and each forwards its value unchanged to the matching helper
            // setter.
            LiveDataUtils.observe(mBroadcastViewModel.enableDualStreamMode, lifecycleOwner) { onDualStreamModeEnabled(it) }
            LiveDataUtils.observe(mBroadcastViewModel.isHdStreamQualityToggleVisible, lifecycleOwner) { setHdStreamQualityToggleVisible(it) }
            LiveDataUtils.observe(mBroadcastViewModel.remoteVideoStreamType, lifecycleOwner) { onRemoteVideoStreamType(it) }
            LiveDataUtils.observe(mBroadcastViewModel.hdStreamQualityEnabled, lifecycleOwner) { onHdStreamQualityEnabled(it) }
            LiveDataUtils.observe(mBroadcastViewModel.hdStreamEnabledToast, lifecycleOwner) { showHdStreamEnabledToast(it) }

            // Reads the intent the activity was launched with. After a configuration change the
            // activity keeps that same intent, so this runs again with identical data on every
            // recreation.
            parseIntent(mActivity.intent)
            // The navigator, service provider and bottom sheet holder are rebuilt for each new
            // activity instance, because each one captures the activity or its fragment manager.
            mNavigator = mNavFactory.create(activity)
            // Facility to bind to our broadcast-service
            mServiceReceiver = LbahServiceReceiver(lifecycleOwner)
            // The provider built here is unbound in every onPause through
            // mServiceProvider.unbind().
            mServiceProvider = mServiceProviderFactory.create(activity)
            // Torn down in onDestroy. There its currentArgs are cleared, any dialog found under
            // its tag is dismissed, and the holder is set to null.
            mLeaderboardBottomSheet = LeaderboardBottomSheetHolder(supportFragmentManager)

            // Shared so the underlying config request only starts with the first subscriber.
            mEconomyConfig = mConfigRepository.economyConfig.replay().refCount()
        }

        with(helper.mVideoAdsViewModel) {
            // Video ad availability is forwarded as a stream to onVideoAdsEnabledChanged, and it
            // is observed before the viewer-only ad load, show and hide streams further down.
            LiveDataUtils.toLiveDataStream(isVideoAdsEnabled).observe(helper.lifecycleOwner, helper::onVideoAdsEnabledChanged)
        }

        // The plugin is registered against helper.lifecycleOwner, the same owner the observers
        // below use.
        activity.registerPlugin(helper.lbahPlugin, helper.lifecycleOwner)
        // The same video events option is handed to both the broadcast view model here and the
        // guest view model further down, so both react to one shared source.
        helper.mBroadcastViewModel.videoEvents.onNext(helper.mVideoEvents.toOption())
        with(helper.mBroadcastViewModel) {
            // Only videoData and broadcastLikesLiveData go through LiveDataUtils.toNonNull; the
            // other LiveData fields in this block are observed directly and may deliver whatever
            // their sources hold.
            LiveDataUtils.toNonNull(videoData).observe(helper.lifecycleOwner, helper::updateVideoViews)
            LiveDataUtils.toNonNull(broadcastLikesLiveData).observe(helper.lifecycleOwner, helper::setLikeCount)
            diamondData.observe(helper.lifecycleOwner, helper::setDiamondsCount)
            viewerData.observe(helper.lifecycleOwner, helper::updateViewerCount)
            freeGift.observe(helper.lifecycleOwner, helper::updateFreeGiftAmount)
            isBouncerLiveData.observe(helper.lifecycleOwner, helper::updateBouncerStatus)
            createdBouncerLiveData.observe(helper.lifecycleOwner, helper::onBouncerCreated)
            freeGiftSentLiveData.observe(helper.lifecycleOwner, helper::freeGiftSentLiveData)
            viewerResponseLiveData.observe(helper.lifecycleOwner, helper::setViewerResponse)
            broadcastBouncerStatus.observe(helper.lifecycleOwner, helper::setBouncerStatus)
            refreshedBroadcasts.observe(helper.lifecycleOwner, helper::broadcastRefreshed)
            fetchedBroadcast.observe(helper.lifecycleOwner, helper::showFetchedBroadcast)
            fetchedBroadcastErrorLiveData.observe(helper.lifecycleOwner, helper::onFetchBroadcastError)
            // Incompatible broadcast notices from this view model and from mNextGuestViewModel's
            // incompatibleScreenType both arrive at helper::onIncompatibleBroadcast.
            LiveDataUtils.toLiveDataStream(incompatibleTypeObservable).observe(helper.lifecycleOwner, helper::onIncompatibleBroadcast)
            rewardedVideoTooltipLiveData.observe(helper.lifecycleOwner, helper::showRewardedVideoTooltip)
            localeAudioStreamMuteStatus.observe(helper.lifecycleOwner, helper::onAudioStreamStatus)
            giftAudioState.observe(helper.lifecycleOwner, helper::updateGiftAudioEnables)
            heartsStatus.observe(helper.lifecycleOwner, helper::onHeartsStatus)
            unauthorizedLiveData.observe(helper.lifecycleOwner, helper::handleUnauthorizedError)
            heartIconLiveData.observe(helper.lifecycleOwner, helper::onHeartIconDataReceived)
            lastUserWarning.observe(helper.lifecycleOwner, helper::showLastUserWarning)
            showHostAppProfileLiveData.observe(helper.lifecycleOwner, helper::openProfileFromHost)
            showMiniProfileLiveData.observe(helper.lifecycleOwner, helper::showMiniProfileDialog)
            LiveDataUtils.toLiveDataStream(reportBroadcaster).observe(helper.lifecycleOwner, helper::onBroadcasterClicked)
            LiveDataUtils.toLiveDataStream(showReportReasons).observe(helper.lifecycleOwner, helper::showReportReasons)
            LiveDataUtils.toLiveDataStream(showVipSettings).observe(helper.lifecycleOwner, helper::openVipSettings)
            guestStreamCooldown.observe(helper.lifecycleOwner, helper::onGuestStreamCooldown)
            showContentGuidelinesForViewerLiveData.observe(helper.lifecycleOwner, helper::onShowContentGuidelinesForViewerLiveData)
            // Gift send errors and battle vote errors both go to showErrorHandlerError, so that
            // one handler renders failures from two different view models.
            LiveDataUtils.toLiveDataStream(sendGiftError).observe(helper.lifecycleOwner, helper::showErrorHandlerError)
            LiveDataUtils.toLiveDataStream(helper.battlesViewModel.sendBattleVoteError).observe(helper.lifecycleOwner, helper::showErrorHandlerError)
            LiveDataUtils.toLiveDataStream(mirrorStatus).observe(helper.lifecycleOwner, helper::mirrorStatus)
            LiveDataUtils.toLiveDataStream(broadcastMode).observe(helper.lifecycleOwner, helper::onBroadcastModeChanged)
            LiveDataUtils.toLiveDataStream(showVipUpgradeNotification).observe(helper.lifecycleOwner, helper::handlePatronLevelUpShowUpgradeDialog)
            LiveDataUtils.toLiveDataStream(spotlightPillVisible).observe(helper.lifecycleOwner, helper::handleSpotlightPillVisible)
            LiveDataUtils.toLiveDataStream(spotlightMessageQueueClean).observe(helper.lifecycleOwner, helper::handleResetSpotlightData)
            LiveDataUtils.toLiveDataStream(spotlightRealtimeMessage).observe(helper.lifecycleOwner, helper::handleSpotlightRealtimeMessage)
            LiveDataUtils.toLiveDataStream(helper.mSpotlightsViewModel.spotlightScoreIncreasedMessage).observe(helper.lifecycleOwner, helper::handleRealtimeScoreIncreases)
            LiveDataUtils.toLiveDataStream(helper.mSpotlightsViewModel.dismissScoreChangedView).observe(helper.lifecycleOwner, helper::handleDismissScoreChangedViews)
            LiveDataUtils.toLiveDataStream(helper.mSpotlightsViewModel.showMiniProfile).observe(helper.lifecycleOwner, helper::handleShowSpotlightMiniProfile)
            LiveDataUtils.toLiveDataStream(toggleSubOnlyChat).observe(helper.lifecycleOwner, helper::toggleSubOnlyModeLocked)
        }
        with(helper.mGuestViewModel) {
            // Guest-related streams are routed to guest handlers on the helper. Like the broadcast
            // view model block, they stop delivering once helper.lifecycleOwner is destroyed.
            LiveDataUtils.toLiveDataStream(guestContentStatus).observe(helper.lifecycleOwner, helper::setGuestContentStatus)
            LiveDataUtils.toLiveDataStream(guestIconState).observe(helper.lifecycleOwner, helper::onGuestIconState)
            LiveDataUtils.toLiveDataStream(helper.battlesViewModel.battleFetchForBroadcastError).observe(helper.lifecycleOwner, helper::onBattleFetchForBroadcastError)
            LiveDataUtils.toLiveDataStream(guestBroadcastRequestFailed).observe(helper.lifecycleOwner, helper::handleGuestBroadcastRequestFailed)
            LiveDataUtils.toLiveDataStream(showFirstGuestRequestTooltip).observe(helper.lifecycleOwner, helper::showFirstGuestRequestTooltip)
            LiveDataUtils.toLiveDataStream(showNewGuestIconDesign).observe(helper.lifecycleOwner, helper::setShowNewGuestIconDesign)
            LiveDataUtils.toLiveDataStream(onViewerBtnClicked).observe(helper.lifecycleOwner, helper::onGuestIconClicked)
            // An observer with an empty body still activates the stream, so whatever work the
            // heartbeat does while subscribed keeps running for the owner's active lifetime. Its
            // emitted values are discarded.
            LiveDataUtils.toLiveDataStream(viewerHeartbeatObservable).observe(helper.lifecycleOwner, { })
            // The empty observer keeps the guest removal stream subscribed so the removal
            // completes, even though no UI reacts to its result.
            LiveDataUtils.toLiveDataStream(removeGuestsResult).observe(helper.lifecycleOwner, { })
            LiveDataUtils.toLiveDataStream(guestBroadcastMode).observe(helper.lifecycleOwner, helper::guestBroadcastModeChanged)
            LiveDataUtils.toLiveDataStream(onGuestBroadcastSelected).observe(helper.lifecycleOwner, helper::guestBroadcastSelected)
            LiveDataUtils.toLiveDataStream(onGuestOutsideSelected).observe(helper.lifecycleOwner, helper::guestOutsideBtnClicked)
            LiveDataUtils.toLiveDataStream(guestBroadcasterMuteUpdated).observe(helper.lifecycleOwner, helper::guestBroadcasterMutedStateChanges)
            LiveDataUtils.toLiveDataStream(removeGuestBroadcast).observe(helper.lifecycleOwner, helper::guestEnded)
            LiveDataUtils.toLiveDataStream(onGuestGiftSelected).observe(helper.lifecycleOwner, helper::onGiftToGuestBroadcastClicked)

            // Pushes the same video events option that was given to mBroadcastViewModel above. It
            // also tells the guest view model which side of the stream this screen is on before
            // any guest callbacks run.
            videoEvents.onNext(helper.mVideoEvents.toOption())
            isBroadcaster = helper.mIsBroadcaster
        }
        with(helper.mChallengesOnboardingViewModel) {
            // Challenges onboarding steps are wired here, and this block also forwards the
            // broadcast view model's inactive flag to onIsBroadcastInactive.
            LiveDataUtils.toLiveDataStream(onboardingEnabled).observe(helper.lifecycleOwner, helper::onboardingEnabled)
            LiveDataUtils.toLiveDataStream(broadcastMenuOnboarding).observe(helper.lifecycleOwner, helper::showBroadcastMenuOnboarding)
            LiveDataUtils.toLiveDataStream(overflowMenuOnboarding).observe(helper.lifecycleOwner, helper::showOverflowMenuOnboarding)
            LiveDataUtils.toLiveDataStream(showOverflowMenu).observe(helper.lifecycleOwner, helper::showOverflowMenu)
            LiveDataUtils.toLiveDataStream(openChallenges).observe(helper.lifecycleOwner, helper::openChallenges)
            LiveDataUtils.toLiveDataStream(helper.mBroadcastViewModel.isBroadcastInactive).observe(helper.lifecycleOwner, helper::onIsBroadcastInactive)
        }
        with(helper.battlesViewModel) {
            // Battle streams are bound to the activity itself, not helper.lifecycleOwner. When the
            // observer is attached to a fragment, these observers follow the activity's lifecycle
            // instead of the fragment's.
            LiveDataUtils.toLiveDataStream(battleChallenges).observe(activity, helper::onBattleChallengeUpdated)
            LiveDataUtils.toLiveDataStream(battlesReceiveRequest).observe(activity, helper::showBattlesReceivedRequests)
            LiveDataUtils.toLiveDataStream(battlesChallengersTooltip).observe(activity, helper::showBattlesChallengersTooltip)
            // Observed with an empty body, so the outgoing challenge state stream stays subscribed
            // while its values are ignored.
            LiveDataUtils.toLiveDataStream(battlesOutgoingChallengeState).observe(activity, { })
            // Battle end, battle info and the current battle option use mServiceReceiver as their
            // lifecycle owner, so they deliver only while that receiver's lifecycle is active.
            // This depends on mServiceReceiver being assigned above, before this block.
            LiveDataUtils.toLiveDataStream(battleEnded).observe(helper.mServiceReceiver, helper::endBattle)
            LiveDataUtils.toLiveDataStream(helper.mBroadcastViewModel.battle).observe(helper.mServiceReceiver, helper::setBattleChallengerInfo)
            LiveDataUtils.toLiveDataStream(battleChallengerUidChanged).observe(activity, helper::battleChallengerUidChanged)
            LiveDataUtils.toLiveDataStream(currentBattleOption).observe(helper.mServiceReceiver, helper::updateBattleStatus)
            LiveDataUtils.toLiveDataStream(acceptBattleError).observe(activity, helper::acceptBattleError)
            LiveDataUtils.toLiveDataStream(battleStatusUpdate).observe(activity, helper::openBattleStatusScreen)
            LiveDataUtils.toLiveDataStream(challengeRejected).observe(activity, helper::onChallengeRejected)
            LiveDataUtils.toLiveDataStream(battleEndedByMaintenance).observe(activity, helper::onBattleEndedByMaintenance)
            LiveDataUtils.toLiveDataStream(battleEndTime).observe(activity, helper::updateBattleTotals)
            LiveDataUtils.toLiveDataStream(openBattles).observe(activity, helper::openBattlesChallengesScreen)
            LiveDataUtils.toLiveDataStream(battleQueueReminder).observe(activity, helper::onBattleQueueReminder)
            LiveDataUtils.toLiveDataStream(openBattlesStart).observe(activity, helper::openBattlesChallengesScreenBattleStart)
        }
        with(helper.mBroadcastViewModel) {
            // Next-date broadcast messages each reach their own helper handler, covering the
            // game's start, settings, queue, contestant, acceptance, love meter and end events.
            nextDateMetadataLiveData.observe(helper.lifecycleOwner, helper::showDateLayout)
            nextDateStartedMessageLiveData.observe(helper.lifecycleOwner, helper::onNextDateReceived)
            nextDateUpdatedMessageLiveData.observe(helper.lifecycleOwner, helper::onNextDateSettingsUpdated)
            nextDateEndedMessageLiveData.observe(helper.lifecycleOwner, helper::onNextDateEnded)
            nextDateQueueUpdatedMessageLiveData.observe(helper.lifecycleOwner, helper::onNextDateQueueUpdated)
            nextDateContestantStartMessageLiveData.observe(helper.lifecycleOwner, helper::onContestantStarted)
            nextDateContestantEndMessageLiveData.observe(helper.lifecycleOwner, helper::onContestantEnded)
            nextDateAcceptedDateMessageLiveData.observe(helper.lifecycleOwner, helper::onAcceptedDate)
            nextDateLoveMeterUpdatedMessageLiveData.observe(helper.lifecycleOwner, helper::onLoveMeterUpdated)
            showEditDescriptionLiveData.observe(helper.lifecycleOwner, helper::showDescriptionEditDialog)
            showEditDescriptionError.observe(helper.lifecycleOwner, helper::showEditDescriptionError)
            streamerSettings.observe(helper.lifecycleOwner, helper::checkStreamerConfig)
            streamerEffects.observe(helper.lifecycleOwner, helper::onEffectsUpdated)
            // hide() passes the subject on as a plain stream, so nothing downstream can push
            // values back into newGifterBonusSubject.
            LiveDataUtils.toLiveDataStream(newGifterBonusSubject.hide()).observe(helper.lifecycleOwner, helper::showNewGifterBonusDialog)
        }
        // The tooltip call needs the activity as well as the decoration value, so this uses a
        // lambda instead of a method reference.
        LiveDataUtils.toLiveDataStream(helper.activeStreamerBoostViewModel.infoLabelDecoration)
            .observe(helper.lifecycleOwner) { helper.showViewerBoostInfoTooltip(activity, it) }
        // distinctUntilChanged drops repeats of the same loaded broadcast, and the filter passes
        // only defined values. switchMap then cancels the previous topViewers stream each time a
        // new defined broadcast arrives. An undefined value is filtered out before switchMap, so
        // it leaves the current leader stream running.
        LiveDataUtils.toLiveDataStream(
            helper.mBroadcastViewModel.broadcastLoaded
                .distinctUntilChanged()
                .filter { it.isDefined }
                .switchMap { helper.topViewers() }
        )
            .observe(helper.lifecycleOwner) { leaders ->
                helper.leaders = leaders
            }
        // The broadcaster flag is set before any next-guest stream is observed, so the first
        // emissions are produced knowing which side this screen is on.
        helper.mNextGuestViewModel.setBroadcaster(helper.mIsBroadcaster)
        with(helper.mNextGuestViewModel) {
            LiveDataUtils.toLiveDataStream(incompatibleScreenType)
                .observe(helper.lifecycleOwner, helper::onIncompatibleBroadcast)
            // Game state goes through LiveDataUtils.observeDistinct, while the other next-guest
            // streams in this block are observed with toLiveDataStream and deliver every emission.
            LiveDataUtils.observeDistinct(gameState, helper.lifecycleOwner,
                    {
                        helper.updateCurrentGameState(it)
                    })
            LiveDataUtils.toLiveDataStream(viewerJoinState)
                .observe(helper.lifecycleOwner,
                    { joinState ->
                        helper.onNextGuestViewerJoinStateChange(joinState)
                    })
            LiveDataUtils.toLiveDataStream(viewerJoinFailed)
                .observe(helper.lifecycleOwner,
                    { id ->
                        helper.onViewerJoinFailed(id)
                    })
            LiveDataUtils.toLiveDataStream(showJoinBtnTooltip)
                .observe(helper.lifecycleOwner,
                    { show ->
                        helper.onShowJoinBtnTooltip(show)
                    })
            LiveDataUtils.toLiveDataStream(hideJoinBtnTooltip)
                .observe(helper.lifecycleOwner,
                    {
                        helper.onHideJoinBtnTooltip()
                    })
            LiveDataUtils.toLiveDataStream(broadcasterStartGameFailed)
                .observe(helper.lifecycleOwner,
                    { throwable ->
                        helper.onBroadcasterStartGameFailed(throwable)
                    })
            LiveDataUtils.toLiveDataStream(showNueDialog)
                .observe(helper.lifecycleOwner,
                    { show ->
                        helper.onShowNueDialog(show)
                    })
            LiveDataUtils.toLiveDataStream(generalError)
                .observe(helper.lifecycleOwner,
                    {
                        // Any general next-guest failure shows the same short generic retry toast,
                        // and the error value itself is not inspected.
                        Toast.makeText(activity, R.string.errors_generic_default_try_again, Toast.LENGTH_SHORT).show()
                    })
            LiveDataUtils.toLiveDataStream(showJoinLineSnackbar)
                .observe(helper.lifecycleOwner,
                    { contestant ->
                        helper.showJoinLineSnackbar(contestant)
                    })
            // Observed only to keep the stream subscribed. Calling the next contestant triggers no
            // UI reaction here.
            LiveDataUtils.toLiveDataStream(nextContestantCalled)
                .observe(helper.lifecycleOwner, { })
            LiveDataUtils.toLiveDataStream(queueUpdate)
                .observe(helper.lifecycleOwner,
                    { gameState ->
                        helper.onNextGuestQueueUpdated(gameState)
                    })
            LiveDataUtils.toLiveDataStream(contestantFaceObscureEnabled)
                .observe(helper.lifecycleOwner,
                    { enabled ->
                        helper.onContestantFaceObscureEnabled(enabled)
                    })
            LiveDataUtils.toLiveDataStream(contestantStreamEnded)
                .observe(helper.lifecycleOwner,
                    { id ->
                        helper.onContestantStreamEnded(id)
                    })
        }
        // Live bonus results from the live bonus view model are passed to onLiveBonusesReceived.
        helper.mLiveBonusViewModel.liveBonusReceived.observe(helper.lifecycleOwner, helper::onLiveBonusesReceived)
        with(helper.mPollsVoteViewModel) {
            // Vote errors, the voted option index, poll creation, a completed vote and a poll end
            // each get their own subscription on the poll view models.
            LiveDataUtils.toLiveDataStream(sendVoteError)
                .observe(helper.lifecycleOwner,
                    { error -> helper.handlePollErrors(error) })
        }
        with(helper.mPollsVoteViewModel) {
            LiveDataUtils.toLiveDataStream(voteOptionIndex)
                .observe(helper.lifecycleOwner,
                    { index -> helper.showPollVotedMessage(index) })
        }
        with(helper.mPollsVoteViewModel) {
            LiveDataUtils.toLiveDataStream(pollCreated)
                .observe(helper.lifecycleOwner,
                    {
                        // Creating a poll, voting, and the end view model's hidePoll all hide the
                        // polling section through the same call, always passing
                        // mPollsStartViewModel.
                        helper.hidePollingSection(helper.mPollsStartViewModel)
                        helper.mBroadcastViewModel.pollingEnabledObservable.onNext(false) // Tell streamer broadcast controller polls are off
                    })
        }
        with(helper.mPollsVoteViewModel) {
            LiveDataUtils.toLiveDataStream(pollVoted)
                .observe(helper.lifecycleOwner, { helper.hidePollingSection(helper.mPollsStartViewModel) })
        }
        with(helper.mPollsEndViewModel) {
            LiveDataUtils.toLiveDataStream(hidePoll)
                .observe(helper.lifecycleOwner,
                    { helper.hidePollingSection(helper.mPollsStartViewModel) })
        }
        with(helper.mPollsStartViewModel) {
            // Tells the helper which poll creation UI to use, as reported by the start view model.
            LiveDataUtils.toLiveDataStream(isNewPollsCreateUi)
                .observe(helper.lifecycleOwner,
                    { isNew: Boolean -> helper.setIsNewPollCreateUi(isNew) })
        }
        with(helper.mBroadcastViewModel) {
            // Top streamer badge and learn-more URLs, and goal updates, feed helper setters.
            // Cancelled and realtime goal changes come from the separate goals view model below.
            topStreamerBadgeUrl.observe(helper.lifecycleOwner, helper::setBroadcastTopStreamerBadgeUrl)
            topStreamerLearnMoreUrl.observe(helper.lifecycleOwner, helper::setBroadcastTopStreamerLearnMoreUrl)
            goalLiveData.observe(helper.lifecycleOwner, helper::triggerGoals)
        }
        with(helper.mGoalsViewModel) {
            goalCanceled.observe(helper.lifecycleOwner, helper::goalCancelled)
            goalRealtime.observe(helper.lifecycleOwner, helper::realtimeGoalChange)
        }

        // A new model is built on every onCreate and stored on the helper; its disposables are
        // cleared in onDestroy.
        val liveBroadcastActivityModel = LiveBroadcastActivityModel(
            helper.mVideoRepository,
            helper.mTracker,
            30,
            3000L
        )
        helper.mBroadcastActivityModel = liveBroadcastActivityModel
        with(liveBroadcastActivityModel) {
            // groupBy splits incoming likes by broadcastId, so each broadcast gets its own
            // sub-stream passed to sendLikes. Likes for two broadcasts, for example, are sent
            // through two independent sendLikes chains. The work runs on the io scheduler, and
            // StubSubscriber takes whatever the chains emit.
            disposables += likesSubject
                .groupBy { like -> like.broadcastId }
                .flatMap { likes -> sendLikes(likes) }
                .subscribeOn(Schedulers.io())
                .subscribeWith(StubSubscriber<Any>())
        }

        with(helper) {
            // The first gift dialog result listener and the animation queue-empty listener are
            // installed only for broadcasters. A viewer never receives RESULT_FIRST_GIFT_DIALOG
            // through this activity.
            if (mIsBroadcaster) {
                supportFragmentManager.setFragmentResultListener(
                    "RESULT_FIRST_GIFT_DIALOG",
                    activity,
                    helper::onResultFirstGiftDialog
                )
                mAnimationsManager.mQueueEmptyListener = helper.queueEmptyListener
            }
            // Onboarding and animation streams are observed for both roles. The onboardingShown
            // stream has an empty observer, which only keeps it subscribed.
            LiveDataUtils.toLiveDataStream(mOnboardingViewModel.streamerFirstGiftDialogShow)
                .observe(helper.lifecycleOwner) { showStreamerFirstGiftDialog() }
            LiveDataUtils.toLiveDataStream(mAnimationsViewModel.animationQueueEmpty)
                .observe(helper.lifecycleOwner) { onAnimationQueueEmpty() }
            LiveDataUtils.toLiveDataStream(mOnboardingViewModel.onboardingShown)
                .observe(helper.lifecycleOwner, { })
            LiveDataUtils.toLiveDataStream(mAnimationsViewModel.animations)
                .observe(helper.lifecycleOwner) { animation -> onAnimationReceived(animation) }
            // Battle messages from the animations view model are forwarded one at a time to
            // onBattlesMessage.
            mAnimationsViewModel.battleMessages.observe(helper.lifecycleOwner) { message ->
                onBattlesMessage(
                    message
                )
            }
            // Viewer-only wiring: boss of the week modal, video ad loading, showing and hiding,
            // and VIP upsell. A broadcaster never subscribes to any of these streams.
            if (!mIsBroadcaster) {
                mBotwViewModel.mShowBossOfTheWeekModal.observe(helper.lifecycleOwner) { show -> handleShowBossOfTheWeekModal(show) }
                LiveDataUtils.toLiveDataStream(mVideoAdsViewModel.loadVideoAd)
                    .observe(helper.lifecycleOwner) { (provider, params) -> onLoadVideoAd(provider, params) }
                LiveDataUtils.toLiveDataStream(mVideoAdsViewModel.showVideoAd)
                    .observe(helper.lifecycleOwner) { onShowVideoAd() }
                LiveDataUtils.toLiveDataStream(mVideoAdsViewModel.hideVideoAd)
                    .observe(helper.lifecycleOwner) { onHideVideoAd() }
                LiveDataUtils.toLiveDataStream(mBroadcastViewModel.showVipUpsell).observe(helper.lifecycleOwner, { showVipUpsellDialog() })
            }
            // Broadcaster-only wiring. It initialises streamer views from the streamer config,
            // loads gesture products, attaches BroadcastFragment and sets up the overflow and
            // challenges badge indicators.
            if (mIsBroadcaster) {
                mBroadcastViewModel.streamerConfig.observe(helper.lifecycleOwner) { config ->
                    initStreamerViews(
                        config!!
                    )
                }
                LiveDataUtils.toLiveDataStream(mBroadcastViewModel.gesturesProductsFlowable)
                    .observe(helper.lifecycleOwner) { products -> setGesturesProducts(products) }
                // Finds the BroadcastFragment already in broadcastContainer under the tag
                // "BroadcastFragment" or replaces it with a new one. The result is cast with `as`,
                // so whatever fragment comes back has to be a BroadcastFragment or a
                // ClassCastException is thrown.
                mStreamingFragment = FragmentBuilder
                    .builder(activity)
                    .apply {
                        mFragmentManager = supportFragmentManager
                        mChildFragment = BroadcastFragment()
                        mTag = "BroadcastFragment"
                    }
                    .findOrReplace(R.id.broadcastContainer) as BroadcastFragment
                mBroadcastViewModel.streamerOverflowMenuIconAnimationLiveData.observe(helper.lifecycleOwner) {
                    startOverflowMenuIconFadeAnimation(
                        it
                    )
                }
                mBroadcastViewModel.streamerOverflowIconAnimationEnabledLiveData.observe(helper.lifecycleOwner) {
                    toggleOverflowMenuAnimation(
                        it
                    )
                }
                // Streamer tooltips go through observeDistinct rather than a plain observer.
                LiveDataUtils.observeDistinct(mBroadcastViewModel.streamerTooltips, helper.lifecycleOwner) { showStreamerTooltips(it) }
                // A true value shows the new-badge tooltip for challenges and false hides it. The
                // viewer branch below does the same with the viewer variants.
                LiveDataUtils.toLiveDataStream(mBroadcastViewModel.isNewChallengesAvailable).observe(helper.lifecycleOwner) { newAvailable ->
                    if (newAvailable) {
                        showStreamerChallengesOnboardingNewBadgeTooltip()
                    } else {
                        hideStreamerChallengesOnboardingNewBadgeTooltip()
                    }
                }
            } else {
                // Viewers receive the overflow menu sort order and the viewer icon animation
                // instead of the streamer equivalents.
                mBroadcastViewModel.viewersOverflowMenuSort.observe(helper.lifecycleOwner) { initViewersOverflowMenuSort(it) }
                mBroadcastViewModel.viewerOverflowMenuIconAnimationLiveData.observe(helper.lifecycleOwner) {
                    startOverflowMenuIconFadeAnimation(
                        it
                    )
                }
                LiveDataUtils.toLiveDataStream(mBroadcastViewModel.isNewChallengesAvailable).observe(helper.lifecycleOwner,  { newAvailable ->
                    if (newAvailable) {
                        showViewerChallengesOnboardingNewBadgeTooltip()
                    } else {
                        hideViewerChallengesOnboardingNewBadgeTooltip()
                    }
                })
            }
            // All level wiring is skipped when the LEVELS feature is inactive, so none of these
            // level streams are subscribed then.
            if (mFeatures.isActive(SnsFeature.LEVELS)) {
                // toFlowable with LATEST keeps only the newest enabled flag under backpressure.
                // switchMap then drops the previous level updates each time the flag changes, and
                // flatMapSingle turns each level into a change result. All of this is subscribed
                // on the io scheduler before the LiveData adapter hands results to
                // onViewerLevelChanged.
                mLevelsViewModel.onStreamerLevelChanged.observe(helper.lifecycleOwner) { event ->
                    showStreamerLevelChangedDialog(
                        event
                    )
                }
                (mLevelsViewModel.levelsForViewerEnabled
                        .toFlowable(BackpressureStrategy.LATEST)
                        .switchMap { enabled -> mLevelsViewModel.viewerLevelUpdates(enabled) }
                        .flatMapSingle { level -> mLevelsViewModel.viewerLevelChange(level) }
                        .subscribeOn(Schedulers.io())).toLiveData().observe(helper.lifecycleOwner) { onViewerLevelChanged(it) }
                mLevelsViewModel.showViewerGrantedXpDialog.observe(helper.lifecycleOwner) { event ->
                    showViewerLevelChangedDialog(
                        event
                    )
                }
                LiveDataUtils.toLiveDataStream(mLevelsViewModel.consumablesActiveStreamerFeedback)
                    .observe(helper.lifecycleOwner) { showStreamerFeedback(it) }
                LiveDataUtils.toLiveDataStream(mLevelsViewModel.boostStatusEvent)
                    .observe(helper.lifecycleOwner) { onShowBoostStatus(it) }
            }
            // Requires both viewer role and the REWARDS_MENU feature. Each provider set for
            // placement "live" maps to true only when its reward type is CATEGORY_VIDEO; any other
            // type emits false.
            if (!mIsBroadcaster && mFeatures.isActive(SnsFeature.REWARDS_MENU)) {
                LiveDataUtils.toLiveDataStream(
                    mRewardsViewModel.availableProvidersPerPlacement("live")
                        .flatMapMaybe { rewardedVideoProviderSet ->
                            Maybe.just(
                                RewardType.getTypeFromRewardedVideoProvider(rewardedVideoProviderSet) ==
                                        RewardType.CATEGORY_VIDEO
                            )
                        }
                        .toFlowable()
                ).observe(helper.lifecycleOwner) { isVideoReward: Boolean ->
                    onVideoRewardsEnabled(
                        isVideoReward
                    )
                }
            }

            // Each face effects config triggers updateMetaData on the io scheduler.
            // onErrorComplete turns any failure into completion, so the subscription ends quietly
            // without reaching an error handler. The disposable is handed to addDisposable.
            addDisposable(
                mUnlockablesDiskCacheCleaner.configRepository.faceUnityConfig
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .flatMapCompletable { config -> mUnlockablesDiskCacheCleaner.updateMetaData(config) }
                    .onErrorComplete()
                    .subscribe()
            )

            // Follower blast success and error responses from the followers view model are passed
            // to their own helper handlers.
            mBroadcastViewModel.nextBroadcastEvent.observe(helper.lifecycleOwner, helper::onNextBroadcastEvent)
            LiveDataUtils.toLiveDataStream(mFollowersViewModel.followerBlastResponse).observe(helper.lifecycleOwner, helper::onBlastFollowersSuccessful)
            LiveDataUtils.toLiveDataStream(mFollowersViewModel.followerBlastError).observe(helper.lifecycleOwner, helper::onBlastFollowersError)

            // Only with PROFILE_ROADBLOCK active, the latest answer for "streamInteraction" is
            // stored in mShouldShowRoadblock for other helper code to read. The subscription is
            // added to mDisposables, which onDestroy disposes.
            if (helper.mFeatures.isActive(SnsFeature.PROFILE_ROADBLOCK)) {
                helper.mDisposables += helper.mRoadblockViewModel.useCase.shouldShowRoadblock("streamInteraction")
                    .subscribe { show -> helper.mShouldShowRoadblock = show }
            }

            // The false argument limits the callbacks to fragments added directly to
            // supportFragmentManager, not their child fragments. The same callbacks are
            // unregistered in onDestroy.
            supportFragmentManager.registerFragmentLifecycleCallbacks(helper.mFragmentLifecycleCallbacks, false)

            // The flag is computed off the main thread and delivered on the main thread, because
            // Views.setVisible touches mDiamondCount.
            helper.mDisposables += helper.mBroadcastViewModel.showDiamondView
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { show -> Views.setVisible(show, helper.mDiamondCount) }

            // After recreation the fragment manager restores previously added fragments, so each
            // navigation fragment is added only when none of its class is present. This keeps a
            // second instance from stacking up. commitAllowingStateLoss lets the add proceed even
            // if state has already been saved.
            if (FragmentUtils.getFragmentsOfClass(supportFragmentManager, GuestNavigationFragment::class.java).isEmpty()) {
                supportFragmentManager.beginTransaction()
                    .add(GuestNavigationFragment.newInstance(), "GuestNavigationFragment")
                    .commitAllowingStateLoss()
            }
            if (FragmentUtils.getFragmentsOfClass(supportFragmentManager, NextGuestNavigationFragment::class.java).isEmpty()) {
                supportFragmentManager.beginTransaction()
                    .add(NextGuestNavigationFragment.newInstance(), "NextGuestNavFragment")
                    .commitAllowingStateLoss()
            }

            // Fragment result listeners bound to the activity are delivered only while the
            // activity is at least started, and are removed when it is destroyed. Setting a
            // listener again for the same key replaces the old one.
            supportFragmentManager.setFragmentResultListener("ReportStreamContract:resultKeyReportSuccess", activity, helper::onResultReportSuccess)
            supportFragmentManager.setFragmentResultListener("ReportStreamDetailsFr:resultKeyBack", activity, helper::onResultReportGoBack)
            supportFragmentManager.setFragmentResultListener("requestKey:startNextGuest", activity, helper::onResultStartNextGuest)
            supportFragmentManager.setFragmentResultListener("TagsSelectionFragment.RESULT_TAGS", activity, helper::onResultTagsSelection)
            // Tags are shown only while tagsEnabled is true: false values are filtered out.
            // Because the filter sits before switchMap, a false emission does not cancel an active
            // tagsShow subscription; only a later true value restarts it.
            LiveDataUtils.toLiveDataStream(
                mBroadcastViewModel.tagsEnabled
                    .filter { it }
                    .switchMap { mBroadcastViewModel.tagsShow }
            )
                .observe(helper.lifecycleOwner) { tags -> helper.onSelectedBroadcastTags(tags) }
            // helper.clientRole() is called twice, here and below. Each call gets its own stream,
            // one feeding onClientRoleChanged and the other feeding onPermissionResult.
            LiveDataUtils.toLiveDataStream(helper.clientRole()).observe(helper.lifecycleOwner, { onClientRoleChanged(it) })
            supportFragmentManager.setFragmentResultListener("StreamerEffects:resultEffectSelected", activity, helper::onResultEffectSelected)
            supportFragmentManager.setFragmentResultListener("StreamerTouchUp:stateChanged", activity, helper::onResultStateChanged)
            supportFragmentManager.setFragmentResultListener("StreamerTouchUp:dismissed", activity, helper::onResultDismissed)
            supportFragmentManager.setFragmentResultListener("GesturesDialogFragment:resultDismissed", activity, helper::onResultGestureDismissed)
            supportFragmentManager.setFragmentResultListener("ChallengesOnboardingDialogFragment:resultDismissed", activity, helper::onChallengeOnboardingDialogDismissed)
            supportFragmentManager.setFragmentResultListener("requestKey:newgifterbonus:dismiss", activity, helper::onResultNewGifterBonusDialogDismiss)
            LiveDataUtils.toLiveDataStream(helper.clientRole()).observe(helper.lifecycleOwner, { onPermissionResult(it) })
            supportFragmentManager.setFragmentResultListener("BattlesSkipDialog:resultRequest", activity, helper::onBattleSkipDialogRequest)
            // Runs last, after every observer, fragment and result listener in onCreate has been
            // set up.
            helper.setContentView()
        }
    }

    /**
     * Tears down what onCreate set up. Subscriptions are released, the ad manager's activity and
     * view references are dropped, dialogs are dismissed, timers are cancelled and fragment
     * callbacks are unregistered.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        with(helper) {
            // clear() disposes the current subscriptions but leaves the containers usable.
            // mDisposables is instead disposed, and a disposed CompositeDisposable immediately
            // disposes anything added to it afterwards.
            disposables.clear()
            // Nulling the ad manager's activity here also makes onResume skip its rewarded video
            // reload, because that reload checks manager.mActivity for null first.
            mAdVideoManager?.let { manager ->
                manager.mActivity = null
                manager.mVideoStatusListener = null
                manager.mAdVideoView = null
            }
            mBroadcastActivityModel.disposables.clear()
            mAnimationsManager.destroy()
            mDisposables.dispose()
            mServiceDisposables.clear()
            // The bottom sheet dialog is looked up by tag and dismissed allowing state loss, since
            // state may already have been saved by this point in teardown.
            mLeaderboardBottomSheet?.let { sheet ->
                sheet.currentArgs = null
                (sheet.fm.findFragmentByTag(sheet.tag) as DialogFragment?)?.dismissAllowingStateLoss()
            }
            mLeaderboardBottomSheet = null
            // The tooltip prompt timer is cancelled and dropped here as well as in onPause.
            tooltipPromptTrackTimer?.cancel()
            tooltipPromptTrackTimer = null
            supportFragmentManager.unregisterFragmentLifecycleCallbacks(mFragmentLifecycleCallbacks)
            destroyFragments()
            mActivityActive = false
            mAdapter = null
            mTooltipData = null
            mLiveBroadcastTooltipsHelper.hideAllTooltips()
            mInterruptionView.countDownTimer?.cancel()
            mInterruptionView.countDownTimer = null
        }
        // Removing the observer stops further lifecycle callbacks from reaching this instance and
        // the helper it holds.
        owner.lifecycle.removeObserver(this)
    }

    /**
     * Releases what onResume acquired: the keep-screen-on flag, the keyboard listener and the gift
     * broadcast receiver. It also unbinds the service provider, stops the heart animation and
     * drops every pending handler message.
     */
    override fun onPause(owner: LifecycleOwner) {
        with(helper) {
            val service = mService
            // mEndOnResume is recomputed only while a service is bound; otherwise it keeps its
            // previous value. For example, a broadcaster who is live and in a battle gets true. A
            // viewer always gets false because mIsBroadcaster is false. The flag is saved into the
            // helper state and read back when the activity is recreated.
            if (service != null) {
                // A live broadcaster in one of these modes can't be paused in the background and ends on resume
                mEndOnResume = mIsBroadcaster && service.mStreamer.isLiveBroadcasting &&
                    (isInBattle || currentBroadcastMode is BroadcastMode.NextDate ||
                        hasGuestVideo() || currentBroadcastMode is BroadcastMode.NextGuest ||
                        !mBroadcastViewModel.isBackgroundPauseEnabled)
            }
            mServiceProvider.unbind()
            mAnimationsManager.onPause()
            mActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            mHeartView.stopHearts(true)
            // A null token removes every pending callback and message on mHandler, not only those
            // posted by one caller.
            mHandler.removeCallbacksAndMessages(null)
            onSwipeBetweenBroadcastsEnabled(false)
            KeyboardChangeListener.removeOnKeyboardChangeListener(this)
            LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(mGiftReceiver)
            tooltipPromptTrackTimer?.cancel()
            tooltipPromptTrackTimer = null
            InputHelper.hideSoftInput(mActivity)
        }
    }

    /**
     * Reverses onPause. It marks the activity active, re-enables swiping between broadcasts, and
     * re-registers the keyboard listener and the gift receiver.
     */
    override fun onResume(owner: LifecycleOwner) {
        with(helper) {
            mActivityActive = true
            recreateLiveOptionsMenu()
            onSwipeBetweenBroadcastsEnabled(true)
            handleResume()
            // The screen is kept on only while a broadcast is loaded; the flag is cleared again in
            // every onPause.
            if (broadcast != null) {
                mActivity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
            // Keyboard changes are not tracked in landscape
            if (mActivity.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
                KeyboardChangeListener.addOnKeyboardChangeListener(this, mCoordinatorLayout, mIsKeyboardOpened)
            }
            // Registers for the "action_gift_send" local broadcast. This pairs with the unregister
            // in onPause, so the receiver is registered only while resumed.
            LocalBroadcastManager.getInstance(mActivity).registerReceiver(mGiftReceiver, IntentFilter("action_gift_send"))
            // The rewarded video listener is reattached and loading restarts only while the ad
            // manager still holds an activity, which onDestroy clears.
            mAdVideoManager?.let { manager ->
                if (manager.mActivity != null) {
                    manager.mRewardedVideo.setRewardListener(manager)
                    manager.mRewardedVideo.load()
                }
            }
            mAnimationsManager.onResume()
            // Audio turned off for a rewarded video is restored once. The flag is cleared first,
            // and a finishing activity leaves audio untouched. If no service or streamer exists,
            // the safe calls skip enableAudio.
            if (mAudioDisabledForRewardedVideo && !isFinishing()) {
                mAudioDisabledForRewardedVideo = false
                service?.mStreamer?.enableAudio()
            }
        }
    }

    /**
     * Only marks the activity active. onResume also sets this flag, and onStop and onDestroy set
     * it back to false.
     */
    override fun onStart(owner: LifecycleOwner) {
        helper.mActivityActive = true
    }

    /**
     * Chooses one outcome for the stream when the activity stops. It returns early without a
     * service or broadcast. It ends the stream when mEndOnResume is set or the activity is
     * finishing. Otherwise it hands a broadcaster or streaming guest to a background manager, or,
     * for a plain viewer, tears down guest and next-date participation and posts a background
     * notification.
     */
    override fun onStop(owner: LifecycleOwner) {
        with(helper) {
            // The handler and finishing state are read once up front, before the branches below
            // clear handler messages or stop the service.
            val handler = mHandler
            val finishing = mActivity.isFinishing
            mInputFragment?.isVideoAdShown = false
            mBroadcastTracker.flushEvents()
            mActivityActive = false
            val currentBroadcast = broadcast
            val service = mService
            if (service == null || currentBroadcast == null) {
                return
            }
            // Ending the stream also dismisses any open BattlesChallengesFragment allowing state
            // loss, then drops all pending handler messages before returning.
            if (mEndOnResume || finishing) {
                stopVideoService(true)
                val fragment = supportFragmentManager.findFragmentByTag("BattlesChallengesFragment")
                if (fragment is BattlesChallengesFragment) {
                    fragment.dismissAllowingStateLoss()
                }
                handler.removeCallbacksAndMessages(null)
                return
            }

            // A broadcaster always leaves through this branch: the stream keeps running in the
            // service under a StreamerBackgroundManager built from the current broadcast's id and
            // user details.
            if (mIsBroadcaster) {
                val details = StreamDetails(currentBroadcast.objectId, currentBroadcast.userDetails)
                val manager = StreamerBackgroundManager(
                    mActivity, mImageLoader, mConfigRepository, mAppSpecifics,
                    mVideoRepository, details, mTracker, mSnsClock
                )
                mBackgroundManager = manager
                service.onStreamEnteredBackground(manager)
                return
            }

            // A viewer whose client role is Broadcaster is streaming as a guest. Without a viewer,
            // or, in guest mode, without the user's own guest broadcast, nothing is handed to the
            // service. In next-date or next-guest mode a next-guest background manager is used
            // instead.
            if (role == ClientRole.Broadcaster && !mIsBroadcaster) {
                val viewer = mViewer ?: return
                if (currentBroadcastMode.isGuestMode()) {
                    val guestBroadcast = mGuestViewModel.currentUserBroadcast() ?: return
                    val details = GuestStreamDetails(currentBroadcast.objectId, guestBroadcast.objectId, viewer.userDetails)
                    mViewerBackgroundManager = MultiGuestStreamerBackgroundManager(
                        mActivity, mConfigRepository, mImageLoader, mVideoRepository, mAppSpecifics, details
                    )
                } else if (currentBroadcastMode is BroadcastMode.NextDate || currentBroadcastMode is BroadcastMode.NextGuest) {
                    mViewerBackgroundManager = NextGuestStreamerBackgroundManager(
                        mActivity, mImageLoader, mConfigRepository, mAppSpecifics, viewer.userDetails
                    )
                }
                mViewerBackgroundManager?.let { service.onStreamEnteredBackground(it) }
                return
            }

            // A viewer without an adapter, or whose streamer is not showing the current broadcast,
            // stops the service and clears pending messages, with no background notification.
            if (mAdapter == null || !isVideoStreamerDisplayingCurrentBroadcast()) {
                handler.removeCallbacksAndMessages(null)
                stopVideoService(true)
                return
            }

            // Only a viewer-side next-date helper is handled: its dialogs are dismissed first. A
            // join status of 3 also stops providing contestant video before leaving the date
            // queue, and 2 only leaves the queue; any other status leaves the queue alone.
            val nextDateHelper = mNextDateHelper
            if (nextDateHelper is ViewerNextDateHelper) {
                nextDateHelper.dismissDialogs()
                val viewModel = nextDateHelper.viewModel
                val joinStatus = viewModel.joinStatus.value
                if (joinStatus == 3) {
                    nextDateHelper.nextDateListener.stopProvidingNextGameContestantVideo()
                    viewModel.leaveDateQueue()
                } else if (joinStatus == 2) {
                    viewModel.leaveDateQueue()
                }
            }

            // Acts only on the first BroadcastFragment currently viewing. Setting isViewing to
            // false at the end means a later stop finds no viewing fragment and skips this
            // cleanup.
            FragmentUtils.getFragmentsOfClass(supportFragmentManager, BroadcastFragment::class.java)
                .firstOrNull { it.isViewing }
                ?.let { fragment ->
                    val noGuests = fragment.guestHelper.guestsData.isEmpty()
                    // With guests present, the user first removes their own guest broadcast if
                    // they are one, then the fragment's guest data is cleared. A guest-mode
                    // broadcast with guests also falls back to BroadcastMode.Default.
                    if (!noGuests) {
                        if (mGuestViewModel.isGuestBroadcaster()) {
                            removeSelfAsGuestBroadcaster()
                        }
                        fragment.guestHelper.clearGuestData()
                    }
                    if (currentBroadcastMode.isGuestMode() && !noGuests) {
                        mBroadcastViewModel.updateBroadcastMode(BroadcastMode.Default)
                    }
                    with(mGuestViewModel) {
                        if (isDebugging) {
                            Log.i("GuestViewModel", "onBackgrounding")
                        }
                        // The pending guest request is terminated, the user's own guest broadcast
                        // is ended, and a non-empty active guest list is cleared and reset to an
                        // empty list.
                        terminatePendingRequest(true)
                        if (isGuestBroadcaster()) {
                            terminateOwnGuestBroadcast()
                        }
                        if (activeGuestList.get()!!.isNotEmpty()) {
                            clearGuests()
                            activeGuestList.set(emptyList())
                        }
                    }
                    // A viewer currently streaming as a next-guest contestant stops providing
                    // contestant video.
                    if (!mIsBroadcaster && mNextGuestViewerJoinState is NextGuestJoinState.StreamingNow) {
                        stopProvidingNextGameContestantVideo()
                    }
                    // An ad shown at stop time is hidden and recorded as interrupted by the video
                    // ads tracker.
                    if (isVideoAdShown) {
                        onHideVideoAd()
                        mVideoAdsTracker.onVideoAdInterrupted()
                    }
                    fragment.isViewing = false
                }

            // broadcast is read again here, after the cleanup above. The notification is built
            // only for an active broadcast that has user details.
            val activity = mActivity
            val appSpecifics = mAppSpecifics
            val imageLoader = mImageLoader
            val viewedBroadcast = broadcast
            val userDetails = viewedBroadcast?.userDetails
            if (viewedBroadcast == null || !viewedBroadcast.isActive || userDetails == null) {
                return
            }
            // A foreground service for the background stream needs the permission on API 28+
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&
                !PermissionUtils.hasPermissions(activity, "android.permission.FOREGROUND_SERVICE")
            ) {
                return
            }
            // The background notification needs both a square profile picture and a first name.
            // Without either, the service is not told the stream went to the background.
            if (!Strings.isEmpty(userDetails.profilePicSquare) && !Strings.isEmpty(userDetails.firstName)) {
                val manager = ViewerBackgroundManager(activity, appSpecifics, viewedBroadcast)
                service.onStreamEnteredBackground(manager)
                // The service gets the manager first. The profile image then loads on the io
                // scheduler and updates the large icon on the main thread; load errors are
                // ignored. The subscription is owned by the manager's own disposables.
                manager.disposables += imageLoader.getImageSingle(userDetails.profilePicSquare!!)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ image -> manager.updateLargeIcon(image) }, { })
            }
        }
    }
}
