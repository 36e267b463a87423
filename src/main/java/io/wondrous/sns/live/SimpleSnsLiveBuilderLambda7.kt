/*
 * Implements one function object whose behaviour is chosen by an integer case id and two captured
 * values. Callers build an instance with a case id and the values it needs, then pass it wherever
 * a one-argument function is expected. invoke casts the captured values and the argument to the
 * types that case expects, so a wrong pairing fails with ClassCastException. The cases cover
 * profile loading for the live builder, leaderboard loading and contest grouping, level progress
 * updates, live filter buttons, onboarding, video preview attachment, marquee loading, gift dialog
 * state, and the next-date and next-guest flows. Some cases build further instances: case 0 falls
 * back to case 9, case 2 maps through case 3, case 12 switches into case 13, and case 25 maps
 * through case 26.
 */
package io.wondrous.sns.live

import androidx.lifecycle.toLiveData
import android.content.Context
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.chip.`Chip$$ExternalSyntheticLambda0`
import com.meetme.broadcast.BroadcastUtils
import com.meetme.broadcast.VideoStreamer
import com.meetme.broadcast.event.VideoStateChangedEvent
import com.meetme.util.android.Threads
import com.meetme.util.android.Views
import com.meetme.util.android.ui.TooltipHelper
import com.meetme.util.time.SnsClock
import com.meetme.utils.rxjava.toResult
import com.squareup.phrase.Phrase

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.observers.LambdaObserver
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.androidx.core.longToast
import io.wondrous.sns.broadcast.service.StreamingServiceHolder
import io.wondrous.sns.broadcast.video.RxVideoEventsLambda4
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.PromotionRepository
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.events.model.SnsEventLiveViewBroadcastBody
import io.wondrous.sns.data.model.LiveDataEvent
import io.wondrous.sns.data.model.Profile
import io.wondrous.sns.data.model.ProfileBuilder
import io.wondrous.sns.data.model.SnsLeaderboardType
import io.wondrous.sns.data.model.TmgUserId
import io.wondrous.sns.data.model.feed.SnsSearchFilters
import io.wondrous.sns.data.model.leaderboard.GetLeaderboardResponse
import io.wondrous.sns.data.model.liveonboarding.OnboardingType
import io.wondrous.sns.data.model.nextdate.SnsBlindDateBlurData
import io.wondrous.sns.data.model.nextdate.SnsNextDateGameData
import io.wondrous.sns.data.model.nextdate.canAnyoneJoin
import io.wondrous.sns.data.realtime.MessageType
import io.wondrous.sns.data.realtime.RealtimeMessage
import io.wondrous.sns.data.rx.Result
import io.wondrous.sns.data.rx.RxTransformer
import io.wondrous.sns.fans.FansViewModelLambda18
import io.wondrous.sns.leaderboard.LeaderboardSlice
import io.wondrous.sns.leaderboard.LeaderboardSpinnerItem
import io.wondrous.sns.leaderboard.LeaderboardSpinnerItemCurrentComparator
import io.wondrous.sns.leaderboard.LeaderboardSpinnerItemRecentComparator
import io.wondrous.sns.leaderboard.fragment.LeaderboardPresenter
import io.wondrous.sns.leaderboard.fragment.source.LeaderboardGlobalSource
import io.wondrous.sns.leaderboard.main.LeaderboardMainViewModel
import io.wondrous.sns.levels.grantxp.ViewerGrantedXpViewModelLambda11
import io.wondrous.sns.levels.progress.common.AbsLevelProgressFragment
import io.wondrous.sns.levels.progress.streamer.LevelStreamerProgressFragment
import io.wondrous.sns.levels.progress.streamer.LevelStreamerProgressSource
import io.wondrous.sns.levels.progress.viewer.LevelViewerProgressSource
import io.wondrous.sns.live.filters.LiveFiltersFragment
import io.wondrous.sns.livebonus.LiveBonusViewModel
import io.wondrous.sns.livebonus.LiveBonusViewModelLambda2
import io.wondrous.sns.liveonboarding.LiveOnboardingCacheUseCase
import io.wondrous.sns.liveonboarding.LiveOnboardingCacheUseCaseLambda2
import io.wondrous.sns.liveonboarding.LiveOnboardingViewModelLambda1
import io.wondrous.sns.livepreview.LivePreviewLambda0
import io.wondrous.sns.livepreview.LivePreviewFragment
import io.wondrous.sns.livepreview.foryou.ForYouPreviewFragment
import io.wondrous.sns.livepreview.foryou.ForYouPreviewFragmentLambda22
import io.wondrous.sns.livepreview.foryou.ForYouPreviewFragmentLambda5
import io.wondrous.sns.livepreview.foryou.ForYouPreviewViewModel
import io.wondrous.sns.livepreview.foryou.ForYouPreviewViewModelLambda5
import io.wondrous.sns.marquee.MarqueeViewModelLambda12
import io.wondrous.sns.marquee.NearbyMarqueeViewModel
import io.wondrous.sns.marquee.NearbyMarqueeViewModelLambda6
import io.wondrous.sns.mysterywheel.GameGiftDialog
import io.wondrous.sns.nextdate.NextDateListener
import io.wondrous.sns.nextdate.NextDateUserRoleLambda0
import io.wondrous.sns.nextdate.NextDateViewModel
import io.wondrous.sns.nextdate.ReportInfo
import io.wondrous.sns.nextdate.streamer.StreamerNextDateViewModel
import io.wondrous.sns.nextdate.streamer.StreamerNextDateViewModelLambda1
import io.wondrous.sns.nextdate.util.NextDateRoadblock
import io.wondrous.sns.nextdate.viewer.ViewerNextDateHelper
import io.wondrous.sns.nextdate.viewer.ViewerNextDateHelperLambda22
import io.wondrous.sns.nextdate.viewer.ViewerNextDateViewModel
import io.wondrous.sns.nextdate.viewer.ViewerNextDateViewModelLambda1
import io.wondrous.sns.nextdate.viewer.ViewerNextDateViewModelLambda22
import io.wondrous.sns.nextguest.NextGuestContestantViewLambda1
import io.wondrous.sns.nextguest.NextGuestLiveViewModel
import io.wondrous.sns.nextguest.NextGuestLiveViewModelLambda29
import io.wondrous.sns.nextguest.NextGuestLiveViewModelLambda293
import io.wondrous.sns.nextguest.NextGuestState
import io.wondrous.sns.preference.BooleanPreference
import io.wondrous.sns.theme.resolveColor
import io.wondrous.sns.ui.adapters.TextViewRecyclerAdapter
import io.wondrous.sns.views.NextGameContestantView

import it.sephiroth.android.library.tooltip.Tooltip

import java.text.NumberFormat
import java.util.concurrent.TimeUnit

import kotlin.math.roundToInt

import sns.option.Option
import sns.option.firstOption
import sns.option.toOption

/**
 * Shared function object; [caseId] selects which behaviour [invoke] runs on the two captured values.
 */
class SimpleSnsLiveBuilderLambda7(
    val caseId: Int,
    val captured0: Any?,
    val captured1: Any?,
) : (Any?) -> Any? {

    /**
     * Builds case 15, storing the holder as captured0 and the fragment as captured1, which is the
     * order case 15 casts them in.
     */
    constructor(holder: StreamingServiceHolder, fragment: ForYouPreviewFragment, s: String) :
        this(15, holder, fragment)

    /**
     * Builds case 9 with the id string as captured0 and the builder as captured1. This reverses
     * the parameter order because case 9 reads captured0 as the user id and captured1 as the
     * builder.
     */
    constructor(builder: SimpleSnsLiveBuilder, s: String) : this(9, s, builder)

    /**
     * Each case casts captured0, captured1 and the argument to the types it expects. Cases that
     * only change state return Unit; the others return the stream, list or value the caller
     * consumes.
     */
    override fun invoke(argument: Any?): Any? {
        // Any caseId not matched below, including 29 and above and negative ids, runs the final
        // else branch for the next-guest round.
        when (caseId) {
            0 -> {
                val repository = captured0 as SnsProfileRepository
                val builder = captured1 as SimpleSnsLiveBuilder
                val userId = argument as String
                // Loads the profile for the argument's user id. On error, the first fallback wraps
                // case 9 for the same builder and id, which builds a ProfileBuilder from that id.
                return repository.getProfile(userId).toObservable()
                    .map(SimpleSnsLiveBuilderLambda8(BaseSnsLiveBuilderKtLambda0(19), 17))
                    .onErrorReturn(SimpleSnsLiveBuilderLambda8(SimpleSnsLiveBuilderLambda7(builder, userId), 18))
                    .onErrorReturn(SimpleSnsLiveBuilderLambda8(SimpleSnsLiveBuilderLambda11(builder, 2), 19))
            }
            1 -> {
                val presenter = captured0 as LeaderboardPresenter
                val view = presenter.view
                val url = captured1 as String
                // A true argument always opens the modal. Otherwise the browser opens only when
                // the model reports the banner was clicked by the viewer; in every other case
                // nothing happens.
                if (argument as Boolean) {
                    view.navigateToModal(url)
                } else if (presenter.model.isBannerClickedByViewer()) {
                    view.navigateToBrowser(url)
                }
                return Unit
            }
            2 -> {
                val source = captured0 as LeaderboardGlobalSource
                val slice = captured1 as LeaderboardSlice
                val profile = argument as Profile
                val leaderboardType = source.leaderboardType
                // Only the network-diamonds leaderboard is filtered by the profile's social
                // network name; every other leaderboard passes null.
                val socialNetwork = when (leaderboardType.leaderboardId) {
                    SnsLeaderboardType.NETWORK_DIAMONDS -> profile.socialNetwork.name
                    else -> null
                }
                // The second map runs case 3 with the same source and profile, so each response
                // becomes a list of items and also updates source.selfUserPosition.
                return source.leaderboardRepository
                    .getLeaderboard(leaderboardType.leaderboardId, slice.period(), source.offset, socialNetwork)
                    .map(ViewerGrantedXpViewModelLambda11(FansViewModelLambda18(source, 27), 7))
                    .map(ViewerGrantedXpViewModelLambda11(SimpleSnsLiveBuilderLambda7(3, source, profile), 6))
            }
            3 -> {
                val source = captured0 as LeaderboardGlobalSource
                val profile = captured1 as Profile
                val response = argument as GetLeaderboardResponse
                val selfUserPosition = response.selfUserPosition
                // The self position is stored on the source before the list is returned. It is
                // reset to null when the response has none, so a value from an earlier response is
                // overwritten on every call.
                source.selfUserPosition = selfUserPosition?.let { source.convertToItem(it, profile.tmgUserId) }
                // Each leader is converted with the viewing profile's user id; an empty leaders
                // list yields an empty result.
                return response.leaders.map { source.convertToItem(it, profile.tmgUserId) }
            }
            4 -> {
                val model = captured0 as LeaderboardMainViewModel
                val clock = captured1 as SnsClock
                val contests = argument as List<*>
                // Contests ending at or after the current clock time count as current. For
                // example, with the clock at 1000, a contest ending at 1000 is current and one
                // ending at 999 is recent.
                val current = contests
                    .filter { (it as LeaderboardSpinnerItem.Contest).snsContest.endTimeMs >= clock.currentTime() }
                    .sortedWith(LeaderboardSpinnerItemCurrentComparator())
                // When the default-active-contest option is set, the first current contest after
                // sorting is pushed as the user's selection. The comparator order therefore
                // decides which contest is preselected.
                if (model.args.isDefaultActiveContestEnabled) {
                    model.userSelectedType.onNext(current.firstOption())
                }
                val currentSection = LeaderboardMainViewModel.addHeaderIfNotEmpty(
                    sns.core.R.string.sns_leaderboard_type_current_contests_name,
                    current,
                )
                val recent = contests
                    .filter { (it as LeaderboardSpinnerItem.Contest).snsContest.endTimeMs < clock.currentTime() }
                    .sortedWith(LeaderboardSpinnerItemRecentComparator())
                // Current contests come before recent ones. The final filter drops any section
                // that is empty, so the result holds zero, one or two sections.
                return listOf(
                    currentSection,
                    LeaderboardMainViewModel.addHeaderIfNotEmpty(
                        sns.core.R.string.sns_leaderboard_type_recent_contests_name,
                        recent,
                    ),
                ).filter { it.isNotEmpty() }
            }
            5 -> {
                val adapter = captured0 as TextViewRecyclerAdapter
                val fragment = captured1 as AbsLevelProgressFragment
                val text = argument as String
                // The emitted level group text fills the level_group placeholder of the header
                // format. Row 0 is the only row refreshed after the adapter text changes.
                val phrase = Phrase.from(fragment.requireContext(), sns.core.R.string.sns_level_rewards_header_format)
                phrase.put("level_group", text)
                adapter.text = phrase.format()
                adapter.notifyItemChanged(0)
                return Unit
            }
            6 -> {
                val fragment = captured0 as LevelStreamerProgressFragment
                val view = captured1 as ImageView
                val badgeUrl = argument as String
                // Loads the emitted badge URL into the captured image view using the fragment's
                // badge options.
                fragment.imageLoader.loadImage(badgeUrl, view, fragment.badgeImageOptions)
                return Unit
            }
            7 -> {
                val source = captured0 as LevelStreamerProgressSource
                val userId = captured1 as String
                val message = argument as RealtimeMessage
                // Only a streamer-level-changed message reloads the level for the captured user.
                // Any other message type maps to an empty Observable, so nothing is emitted for
                // it.
                return when (message.type) {
                    MessageType.LEVELS_STREAMER_LEVEL_CHANGED -> source.loadUserLevel(userId)
                    else -> Observable.empty<Any>()
                }
            }
            8 -> {
                val source = captured0 as LevelViewerProgressSource
                val userId = captured1 as String
                val message = argument as RealtimeMessage
                // Works like case 7 but reacts only to viewer-level-changed messages.
                return when (message.type) {
                    MessageType.LEVELS_VIEWER_LEVEL_CHANGED -> source.loadUserLevel(userId)
                    else -> Observable.empty<Any>()
                }
            }
            9 -> {
                val builder = captured1 as SimpleSnsLiveBuilder
                val userId = captured0 as String
                builder.appSpecifics
                // The !! throws NullPointerException when TmgUserId.from returns null for the id,
                // so the id must be in a form TmgUserId accepts.
                return ProfileBuilder.of(TmgUserId.from(userId)!!)
            }
            10 -> {
                val fragment = captured0 as LiveFiltersFragment
                val root = captured1 as View
                @Suppress("UNCHECKED_CAST")
                val (genders, defaultGender) = argument as Pair<List<String>, String>
                // The container is shown first. Each button is then made visible only if its
                // gender appears in the list; buttons for unlisted genders are not touched here.
                fragment.genderPreferenceRadioGroupContainer.visibility = View.VISIBLE
                for (gender in genders) {
                    // Any value other than female or male maps to the all button. For example,
                    // genders [female, other] reveals the women and all buttons.
                    val buttonId = when (gender) {
                        "female" -> sns.core.R.id.sns_live_filters_gender_preference_radio_button_women
                        "male" -> sns.core.R.id.sns_live_filters_gender_preference_radio_button_men
                        else -> sns.core.R.id.sns_live_filters_gender_preference_radio_button_all
                    }
                    root.findViewById<View>(buttonId).visibility = View.VISIBLE
                }
                // A gender already saved in the search filters takes precedence over the default.
                // The same mapping as above picks which button is checked.
                val selectedGender = fragment.searchFilters.gender ?: defaultGender
                val checkedId = when (selectedGender) {
                    "female" -> sns.core.R.id.sns_live_filters_gender_preference_radio_button_women
                    "male" -> sns.core.R.id.sns_live_filters_gender_preference_radio_button_men
                    else -> sns.core.R.id.sns_live_filters_gender_preference_radio_button_all
                }
                fragment.genderPreferenceRadioGroup.check(checkedId)
                return Unit
            }
            11 -> {
                val delayPopup = captured0 as Boolean
                val model = captured1 as LiveBonusViewModel
                val promotionInfo = argument as LiveDataEvent<*>
                // With delayPopup true, the promotion info is re-emitted through
                // popupDelayObservable via switchMap, so a newer delay emission replaces a pending
                // one. Otherwise the info is emitted at once.
                return if (delayPopup) {
                    model.popupDelayObservable.switchMap(
                        LiveBonusViewModelLambda2(SimpleSnsLiveBuilderLambda9(promotionInfo, 7), 17)
                    )
                } else {
                    Observable.just(promotionInfo)
                }
            }
            12 -> {
                val cacheUseCase = captured0 as LiveOnboardingCacheUseCase
                val repository = captured1 as PromotionRepository
                val type = argument as OnboardingType
                // Maps each current-user cache emission with the onboarding type, then switches
                // into case 13. As a result, each emission records that this type's onboarding was
                // shown.
                return cacheUseCase.currentUserCache
                    .map(LiveBonusViewModelLambda2(LiveOnboardingCacheUseCaseLambda2(cacheUseCase, type, 1), 25))
                    .switchMap(LiveOnboardingViewModelLambda1(SimpleSnsLiveBuilderLambda7(13, repository, type), 13))
            }
            13 -> {
                val repository = captured0 as PromotionRepository
                val type = captured1 as OnboardingType
                // Runs on the io scheduler, and any error is dropped by onErrorComplete.
                // toObservable of a Completable emits no items, so downstream only sees
                // completion.
                return repository.onOnboardingShown(type)
                    .subscribeOn(Schedulers.io())
                    .onErrorComplete()
                    .toObservable<Any>()
            }
            14 -> {
                val fragment = captured0 as LivePreviewFragment
                val streamer = captured1 as VideoStreamer
                val event = argument as VideoStateChangedEvent
                val uid = event.uid
                fragment.isDebugging()
                // Off the main thread, an IllegalThreadStateException is built and reported to the
                // tracker but not thrown, so the view work below still runs.
                if (!Threads.isOnMainThread()) {
                    val e = IllegalThreadStateException(
                        "Expecting to be on the main thread. Current thread: " + Thread.currentThread()
                    )
                    fragment.appSpecifics
                    fragment.tracker.trackException(e)
                }
                // Nothing is attached when the fragment has no activity, or when the streamer
                // returns no view for this uid and its current channel.
                if (fragment.activity != null) {
                    val videoView = streamer.createRemoteSurfaceView(uid, streamer.mCurrentChannel)
                    if (videoView != null) {
                        fragment.isDebugging()
                        videoView.setOnClickListener(LivePreviewLambda0(fragment, 8))
                        (videoView as? SurfaceView)?.setZOrderMediaOverlay(true)
                        val livePreview = fragment.livePreview
                        if (livePreview != null) {
                            livePreview.setContentState(NextGameContestantView.ContentState.CONTENT_SHOWN)
                            livePreview.addVideoView(videoView)
                            livePreview.visibility = View.VISIBLE
                            val context: Context = livePreview.context
                            // The first-use tooltip is considered only when the fragment's NUE
                            // flag is on. It is shown at most once: the preference is checked
                            // first and set to true right after the tooltip is shown.
                            if (fragment.isNueEnabled) {
                                val preference = BooleanPreference(
                                    context.getSharedPreferences("PreferenceHelper", 0),
                                    "live_preview_tooltip_nue_viewed",
                                )
                                if (!preference.get()) {
                                    val builder = TooltipHelper().createTooltipBuilder()
                                    builder.withStyleId(sns.core.R.style.Sns_TooltipLayout_Pink_LivePreview)
                                    builder.anchor(livePreview.livePreview, Tooltip.Gravity.LEFT)
                                    builder.text(
                                        livePreview.resources,
                                        sns.core.R.string.sns_live_preview_tooltip_nue_message,
                                    )
                                    builder.floatingAnimation(null)
                                    val policy = Tooltip.ClosePolicy()
                                    policy.insidePolicy(true, true)
                                    policy.outsidePolicy(true, false)
                                    // The tooltip closes on touches as the policy allows, or after
                                    // the 5000 millisecond timeout.
                                    builder.closePolicy(policy, 5000L)
                                    builder.build()
                                    Tooltip.make(context, builder).show()
                                    preference.set(true)
                                }
                            }
                        }
                    }
                }
                return Unit
            }
            15 -> {
                val holder = captured0 as StreamingServiceHolder
                val fragment = captured1 as ForYouPreviewFragment
                val event = argument as VideoStateChangedEvent
                // Does nothing beyond a debug check when the streaming service is not bound.
                if (holder.service != null) {
                    fragment.isDebugging()
                    val streamer = holder.service!!.streamer
                    val uid = event.uid
                    fragment.isDebugging()
                    // As in case 14, being on the wrong thread is reported to the tracker, not
                    // thrown.
                    if (!Threads.isOnMainThread()) {
                        val e = IllegalThreadStateException(
                            "Expecting to be on the main thread. Current thread: " + Thread.currentThread()
                        )
                        fragment.appSpecifics
                        fragment.tracker.trackException(e)
                    }
                    val videoView = streamer.createRemoteSurfaceView(uid, streamer.mCurrentChannel)
                    fragment.isDebugging()
                    videoView.setOnClickListener(ForYouPreviewFragmentLambda22(fragment))
                    if (videoView is SurfaceView) {
                        videoView.setZOrderMediaOverlay(true)
                    }
                    val livePreview = fragment.livePreview
                    if (livePreview != null) {
                        val state = NextGameContestantView.ContentState.CONTENT_SHOWN
                        val currentVideoItem = fragment.viewModel.currentVideoItem
                        // The content state is set together with the view model's current video
                        // item.
                        fragment.livePreview?.setViewerContentStateForYou(state, currentVideoItem)
                        val displayMetrics = fragment.resources.displayMetrics
                        // Sizes the video to the full display, taking width and height in pixels
                        // from the current display metrics.
                        val params = ViewGroup.LayoutParams(displayMetrics.widthPixels, displayMetrics.heightPixels)
                        // A different view replaces the old one, which is released first through
                        // BroadcastUtils. If the streamer returned the same view, it is kept as
                        // is.
                        if (livePreview.videoView != videoView) {
                            BroadcastUtils.releaseVideoView(livePreview.videoView)
                            livePreview.videoView = videoView
                        }
                        // The view is moved only when its parent is not the container. Index 0
                        // places it before existing children, so they draw over it.
                        if (videoView.parent != livePreview.livePreviewVideoContainer) {
                            Views.removeFromParent(videoView)
                            livePreview.livePreviewVideoContainer.addView(videoView, 0, params)
                        }
                        livePreview.visibility = View.VISIBLE
                    }
                    // Runs whether or not a preview view exists, marking the live-view source as
                    // having no derivative.
                    fragment.liveViewBroadcastDerivative =
                        SnsEventLiveViewBroadcastBody.DetailedSourceInfo.Derivative.NONE
                } else {
                    fragment.isDebugging()
                }
                return Unit
            }
            16 -> {
                val holder = captured0 as StreamingServiceHolder
                val model = captured1 as ForYouPreviewViewModel
                // The argument is ignored; without a bound service nothing happens.
                val service = holder.service
                if (service != null) {
                    // Audio is muted and broadcast params are reset to the model's stream quality
                    // before leaving. The subscription to the leave result is handed to the
                    // model's addDisposable.
                    service.streamer.disableAudio()
                    service.streamer.setBroadcastParams(model.streamQuality, false)
                    val userLeft = service.mViewModel.onUserLeft(1)
                    model.addDisposable(
                        userLeft.subscribe(ForYouPreviewFragmentLambda5(ForYouPreviewViewModelLambda5(model, 0), 8))
                    )
                }
                return Unit
            }
            17 -> {
                val model = captured0 as NearbyMarqueeViewModel
                val transformer = captured1 as RxTransformer
                val filters = argument as SnsSearchFilters
                // Requests broadcasts with the model's page size, page argument "0" and the given
                // filters. The model's hooks run on subscribe, error and complete, and schedulers
                // come from the transformer. An error after mapping resumes with Result.fail()
                // before the stream is converted to LiveData.
                return (model.mRepo.getNearbyMarqueeBroadcasts(model.mPageSize, "0", filters)
                        .doOnSubscribe(NearbyMarqueeViewModelLambda6(model, 3))
                        .doOnError(NearbyMarqueeViewModelLambda6(model, 4))
                        .doOnComplete(MarqueeViewModelLambda12(model, 1))
                        .compose(transformer.composeSchedulers())
                        .map(NearbyMarqueeViewModelLambda6(model, 1))
                        .onErrorResumeNext(Result.fail())).toLiveData()
            }
            18 -> {
                val dialog = captured0 as GameGiftDialog
                val listener = captured1 as `Chip$$ExternalSyntheticLambda0`
                val checked = argument as Boolean
                // Update the checkbox without notifying the listener
                dialog.doNotShowAgainView.setOnCheckedChangeListener(null)
                dialog.doNotShowAgainView.isChecked = checked
                // Reattaching the captured listener afterwards keeps later user toggles reported.
                dialog.doNotShowAgainView.setOnCheckedChangeListener(listener)
                return Unit
            }
            19 -> {
                val dialog = captured0 as GameGiftDialog
                val view = captured1 as ImageView
                val limited = argument as Boolean
                // A limited count tints the icon with the secondary colour and shows the count
                // label. Otherwise the icon uses the iconTint attribute and the label is GONE.
                val colorAttr = if (limited) {
                    com.google.android.material.R.attr.colorSecondary
                } else {
                    androidx.appcompat.R.attr.iconTint
                }
                view.setColorFilter(resolveColor(colorAttr, 0, dialog.requireContext()))
                dialog.giftSendLimit.visibility = if (limited) View.VISIBLE else View.GONE
                return Unit
            }
            20 -> {
                val format = captured0 as NumberFormat
                val dialog = captured1 as GameGiftDialog
                val count = argument as Int
                // Formats with the captured NumberFormat before inserting into the count-left
                // string; for example, 1234 becomes 1,234 in an English-US format.
                val formatted = format.format(count)
                dialog.giftSendLimit.text = dialog.getString(sns.core.R.string.sns_gift_dialog_count_left, formatted)
                return Unit
            }
            21 -> {
                val info = captured0 as ReportInfo
                val model = captured1 as NextDateViewModel
                val parseUserId = argument as String
                // The provider maps the Parse user id to a chat participant id. When it yields
                // null, the report is not sent and the Completable fails with
                // IllegalArgumentException.
                val participantId = info.chatParticipantIdProvider(parseUserId)
                return if (participantId == null) {
                    Completable.error(IllegalArgumentException())
                } else {
                    model.nextDateRepository.reportContestant(
                        info.broadcastId,
                        info.networkUserId,
                        participantId,
                        info.streamClientId,
                    )
                }
            }
            22 -> {
                val listener = captured0 as NextDateListener
                val activity = captured1 as AppCompatActivity
                val name = argument as String
                // Loading is hidden before the toast, which puts the name argument into the
                // duplicates error string.
                listener.hideNextDateContestantDateLoading()
                activity.longToast(
                    activity.getString(sns.core.R.string.sns_next_date_streamer_date_duplicates_error, name)
                )
                return Unit
            }
            23 -> {
                val repository = captured0 as ConfigRepository
                val model = captured1 as StreamerNextDateViewModel
                // Filters, flatMaps and maps the next-date config, wraps each outcome with
                // toResult, and subscribes on the io scheduler.
                return repository.nextDateConfig
                    .filter(ViewerNextDateHelperLambda22(NextDateUserRoleLambda0(16), 16))
                    .flatMap(ViewerNextDateHelperLambda22(StreamerNextDateViewModelLambda1(model, 8), 17))
                    .map(ViewerNextDateHelperLambda22(NextDateUserRoleLambda0(17), 18))
                    .toResult()
                    .subscribeOn(Schedulers.io())
            }
            24 -> {
                val helper = captured0 as ViewerNextDateHelper
                val activity = captured1 as AppCompatActivity
                // The argument is ignored; the toast text includes the app's name from
                // appSpecifics.
                activity.longToast(
                    activity.getString(
                        sns.core.R.string.sns_next_date_join_unsupported_feature_error_message,
                        helper.appSpecifics.appDefinition.appName,
                    )
                )
                return Unit
            }
            25 -> {
                val roadblocks = captured0 as Observable<*>
                val model = captured1 as ViewerNextDateViewModel
                val gameData = argument as SnsNextDateGameData
                // Each roadblock emission is mapped by case 26 against this game data, so the
                // result follows the roadblocks stream.
                return roadblocks.map(
                    NextGuestContestantViewLambda1(SimpleSnsLiveBuilderLambda7(26, model, gameData), 11)
                )
            }
            26 -> {
                val gameData = captured1 as SnsNextDateGameData
                val roadblock = argument as NextDateRoadblock
                // The stream-interaction check wins: when both conditions hold, 5 is chosen. When
                // neither holds, null is passed to toOption.
                val result: Int? = if (roadblock.streamInteraction && gameData.canAnyoneJoin()) {
                    5
                } else if (roadblock.nextDateFiltered && gameData.isAnyFiltersEnabled()) {
                    6
                } else {
                    null
                }
                return result.toOption()
            }
            27 -> {
                val model = captured0 as ViewerNextDateViewModel
                val streamer = captured1 as VideoStreamer
                val data = argument as SnsBlindDateBlurData
                // The full radius is applied to the streamer immediately. Any earlier fade held in
                // blindDateBlurDisposable is disposed and cleared before a new one is scheduled.
                streamer.applyVideoPixelationEffect(data.blurRadius)
                model.blindDateBlurDisposable?.dispose()
                model.blindDateBlurDisposable = null
                val roundTimeLeft = data.roundTimeLeft
                val blurFadeOutDuration = data.blurFadeOutDuration
                // Seconds until the blur starts fading out, and the radius removed per second while fading
                val fadeDelay = roundTimeLeft - blurFadeOutDuration
                // Expects a positive blurFadeOutDuration. Example: blurRadius 20,
                // blurFadeOutDuration 5 and roundTimeLeft 12 give fadeDelay 7 and radiusStep 4, so
                // 20 is posted and ticks begin after 7 seconds. With roundTimeLeft 3, fadeDelay is
                // -2 and the start radius is 3 × 4 = 12.
                val radiusStep = (data.blurRadius.toFloat() / blurFadeOutDuration).roundToInt()
                val blurRadius = if (fadeDelay > 0L) {
                    data.blurRadius
                } else {
                    roundTimeLeft.toInt() * radiusStep
                }
                model._applyVideoPixelation.postValue(blurRadius)
                val scheduler = Schedulers.computation()
                // Ticks every second on the computation scheduler after fadeDelay seconds;
                // RxJava's interval treats a negative initial delay as zero. Each tick is mapped
                // with the starting radius and step, the stream runs while its takeWhile test
                // passes, and results are delivered on the main thread.
                val disposable = Observable.interval(fadeDelay, 1L, TimeUnit.SECONDS, scheduler)
                    .map(NextGuestContestantViewLambda1(RxVideoEventsLambda4(blurRadius, radiusStep, 4), 19))
                    .takeWhile(NextGuestContestantViewLambda1(NextDateUserRoleLambda0(21), 20))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(scheduler)
                    .subscribe(
                        NextGuestContestantViewLambda1(ViewerNextDateViewModelLambda1(model, 10), 21),
                        NextGuestContestantViewLambda1(ViewerNextDateViewModelLambda1(model, 11), 22),
                        ViewerNextDateViewModelLambda22(model, 1),
                    )
                model.addDisposable(disposable)
                // The subscription is added to the model's disposables and also kept in
                // blindDateBlurDisposable, so the next blur event can dispose it. The cast relies
                // on subscribe with these three callbacks returning a LambdaObserver.
                model.blindDateBlurDisposable = disposable as LambdaObserver<*>
                return Unit
            }
            28 -> {
                val repository = captured0 as SnsProfileRepository
                val model = captured1 as NextGuestLiveViewModel
                val broadcastId = argument as String
                // Each current-user id emission is switched into the model's lambda for this
                // broadcast id, so a new id replaces the previous inner stream. The chain
                // subscribes on the io scheduler.
                return repository.currentUserId()
                    .switchMap(NextGuestLiveViewModelLambda29(NextGuestLiveViewModelLambda293(model, broadcastId, 0), 7))
                    .subscribeOn(Schedulers.io())
            }
            else -> {
                val model = captured0 as NextGuestLiveViewModel
                val loading = captured1 as NextGuestState.Loading
                val broadcastIdOptional = argument as Option<*>
                // An empty option gives a null id.
                val broadcastId = broadcastIdOptional.orNull() as String?
                val completable = if (model.isBroadcaster && broadcastId != null) {
                    model.gameController.nextGuestRepository.acceptRound(broadcastId, loading.gameId)
                } else {
                    Completable.complete()
                }
                // The loading state is emitted at once. The stream completes when the completable
                // does, and an error from acceptRound reaches the subscriber.
                return Observable.just(loading).mergeWith(completable)
            }
        }
    }
}
