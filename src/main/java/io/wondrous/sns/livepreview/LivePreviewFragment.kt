/*
 * Shows a small live video preview of one broadcast from a fetched list, lets the user step
 * through the list or open a broadcast, and tears itself down when finished. When its view is
 * created, the fragment watches a config flag from its view model. While the flag is on, it loads
 * search filters, fetches preview broadcasts for them, stores the list in the view model, builds
 * the layout picked by the first item's source, and binds the streaming service. When the service
 * starts, ServiceReceiver keeps the streaming view model and streamer and joins the stored
 * channel. The channel field is shared by the listeners, the receiver and the leave and open
 * paths.
 */
package io.wondrous.sns.livepreview

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.meetme.broadcast.BroadcastService
import com.meetme.broadcast.VideoStreamer
import com.meetme.broadcast.event.JoinChannelEvent
import com.meetme.broadcast.event.LeaveChannelEvent
import com.meetme.broadcast.service.StreamingViewModel
import com.meetme.util.android.Bundles
import com.meetme.util.android.Fragments
import com.meetme.util.android.PreferenceHelper
import com.meetme.util.android.Views
import com.meetme.utils.rxjava.CompletableSubscriber
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.broadcast.nav.ViewLiveBroadcastParams
import io.wondrous.sns.broadcast.service.StreamingServiceLifecycleReceiver
import io.wondrous.sns.broadcast.service.StreamingServiceProvider
import io.wondrous.sns.broadcast.service.StreamingServiceProviderFactory
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.events.model.SnsEventLiveViewBroadcast
import io.wondrous.sns.data.events.model.SnsEventLiveViewBroadcastBody
import io.wondrous.sns.data.events.model.SnsEventLiveViewBroadcastBody.DetailedSourceInfo.CardType
import io.wondrous.sns.data.events.model.SnsEventLiveViewBroadcastBody.DetailedSourceInfo.Derivative
import io.wondrous.sns.data.model.feed.LiveFeedTab
import io.wondrous.sns.data.model.hostBroadcastId
import io.wondrous.sns.di.Injector
import io.wondrous.sns.feed2.model.UserVideoFeedItem
import io.wondrous.sns.fragment.SnsFragment
import io.wondrous.sns.logger.SnsLoggedEvent
import io.wondrous.sns.tracker.CompositeSnsTracker
import io.wondrous.sns.tracking.createBroadcastDetailedSourceInfo
import io.wondrous.sns.util.extensions.inflate
import io.wondrous.sns.util.navigation.LiveBroadcastNavigator
import io.wondrous.sns.util.navigation.NavigationController
import io.wondrous.sns.views.NextGameContestantView
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import sns.core.R
import sns.mixins.RxDisposables

/**
 * Subscriptions added to disposables are held by the RxDisposables mixin. The lateinit injected
 * fields are unset until onCreate runs the injector, so nothing may read them before that.
 */
class LivePreviewFragment : SnsFragment(), RxDisposables by RxDisposables.Mixin() {

    @Inject
    lateinit var configRepository: ConfigRepository

    @Inject
    lateinit var imageLoader: SnsImageLoader

    @Inject
    lateinit var navFactory: NavigationController.Factory

    @Inject
    lateinit var snsProfileRepository: SnsProfileRepository

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var liveBroadcastNavigator: LiveBroadcastNavigator

    @Inject
    lateinit var appSpecifics: SnsAppSpecifics

    /**
     * Used only by the lazy serviceProvider, so it must be injected before the first bind or
     * unbind.
     */
    @Inject
    lateinit var serviceProviderFactory: StreamingServiceProviderFactory

    @Inject
    lateinit var tracker: CompositeSnsTracker

    /**
     * Each event is tracked with a one-entry "channel" bundle. eventName is the readable label and
     * symbol is the constant name; CLOSE, for example, gives "Close Live Preview" and "CLOSE".
     */
    enum class Events(private val event: String) : SnsLoggedEvent {
        OPEN("View Live Preview"),
        CLOSE("Close Live Preview"),
        CLICK("Click Live Preview"),
        NEXT("Next Live Preview"),
        DATE("Date Live Preview");

        override val eventName: String get() = event
        override val symbol: String get() = name
    }

    /**
     * Created on first use with requireActivity(). That first use is either the bind in the list
     * observer or the unbind in onPause, and either one must happen while the fragment is
     * attached.
     */
    private val serviceProvider: StreamingServiceProvider by lazy {
        serviceProviderFactory.create(requireActivity())
    }

    /**
     * Scoped to this fragment and built by the injected factory, so injection in onCreate must
     * come before its first use in onViewCreated.
     */
    private val viewModel by viewModels<LivePreviewViewModel> { viewModelFactory }

    /**
     * The same receiver instance is passed to every bind; its onServiceStarted fills
     * streamingViewModel and videoStreamer.
     */
    val serviceReceiver = ServiceReceiver()

    var navigator: NavigationController? = null
    /**
     * Both stay null until the service starts. Each use checks for null, so clicks or pauses
     * before then do no streaming work.
     */
    var streamingViewModel: StreamingViewModel? = null
    var videoStreamer: VideoStreamer? = null
    /**
     * Holds the objectId of the broadcast being shown. It is first set from the list, replaced by
     * a next click, and read by tracking, leaving and opening. When it is null, openBroadcast does
     * nothing and the leave completes at once.
     */
    var channel: String? = null
    /**
     * Set only by the isShowToolTipsEnabled observer in this class.
     */
    var isNueEnabled = true
    var livePreview: LivePreview? = null
    private val liveViewBroadcastCardType = CardType.PREVIEW
    /**
     * A next click sets this to NEXT and a preview click resets it to NONE; openBroadcast sends
     * its name along with the card type. A date click does not reset it, so a next click followed
     * by a date click still reports NEXT.
     */
    private var liveViewBroadcastDerivative = Derivative.NONE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Injector.get(requireContext()).inject(this)
        // The navigator is created here because openTab needs it. If openTab runs before onCreate,
        // it finds null and skips navigation.
        navigator = navFactory.create(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.sns_live_preview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws if the view with this id is not a LivePreview.
        livePreview = view.findViewById<View>(R.id.sns_live_preview) as LivePreview

        // Each true value from the config flag starts a filter-driven fetch. A false value maps to
        // Flowable.empty(), so it delivers nothing and leaves the current preview unchanged.
        viewModel.livePreviewConfigEnabledObservable
            .toFlowable(BackpressureStrategy.LATEST)
            .flatMap {
                if (it) {
                    // switchMap drops any fetch still running for older filters, so only the
                    // newest filter set's broadcasts reach the observer.
                    viewModel.searchRepository.getSearchFilters()
                        .toFlowable(BackpressureStrategy.LATEST)
                        .map { it }
                        .switchMap { filters ->
                            viewModel.videoRepo
                                .getLivePreviewBroadcasts("0", 20, null, filters)
                                .subscribeOn(Schedulers.io())
                                .compose(viewModel.rxTransformer.composeSchedulers())
                                .map(LivePreviewViewModel::applyBroadcastFilter)
                                .doOnNext { }
                                .doOnError {
                                    // A failed fetch is logged and flagged to the view model, then
                                    // replaced by an empty list. The observer treats that empty
                                    // list as end of line and closes the preview.
                                    Log.e(LivePreviewViewModel.TAG, "Unable to fetch broadcast list: ${it.localizedMessage}")
                                    viewModel.isBroadcastFetchErrorSubject.onNext(true)
                                }
                                .onErrorReturn { mutableListOf<UserVideoFeedItem>() }
                        }
                } else {
                    Flowable.empty()
                }
            }
            .onErrorReturn {
                // Errors before the fetch, such as from the flag or the filters, also become an
                // empty list and close the preview, but they do not set the error flag.
                mutableListOf<UserVideoFeedItem>()
            }
            .toObservable()
            .observe(viewLifecycleOwner) { list: MutableList<UserVideoFeedItem> ->
                livePreview?.videoItemListIndex = 0
                // A non-empty list replaces videoList and restarts at index 0. An empty list
                // closes the preview; onEndOfLineClick then opens a feed tab only if an earlier
                // list left items in videoList.
                if (!list.isNullOrEmpty()) {
                    viewModel.videoListIndex = 0
                    with(viewModel.videoList) {
                        clear()
                        addAll(list)
                        channel = list.first().video.objectId
                        // When the first item's id is null or blank, there is no tracking, view
                        // setup or service binding for this list.
                        if (!channel.isNullOrBlank()) {
                            channel = list.first().video.objectId
                            if (channel != null) {
                                tracker.track(Events.OPEN, Bundles.singleton("channel", channel))
                            }
                            // The source of the view model's current item decides which layout is
                            // inflated and wired by id below.
                            val videoFeedItem = viewModel.currentVideoItem
                            livePreview?.let { livePreview ->
                                livePreview.initView(configRepository, imageLoader, list)
                                // Favorites and nearby-dates inflate their own layouts.
                                // "livePreviewHotDates" and every unknown source fall back to
                                // initViewHotDates.
                                when (videoFeedItem.metadata.source) {
                                    "livePreviewFavorites" -> {
                                        livePreview.inflate(R.layout.sns_live_preview_favorites_view, true)
                                        livePreview.initLivePreviewCommonViews()
                                        livePreview.livePreviewStreamerName = livePreview.findViewById(R.id.sns_live_preview_name)
                                        livePreview.livePreviewLoadingContainer = livePreview.findViewById(R.id.sns_live_preview_loading)
                                        livePreview.favoritesTitle = livePreview.findViewById(R.id.sns_live_preview_favorites_title)
                                        // Tapping the favorites title counts as end of line: the
                                        // preview closes and the Following tab opens.
                                        livePreview.favoritesTitle.setOnClickListener {
                                            livePreview.livePreviewListener?.onBroadcastLivePreviewUserEndOfLineClick()
                                        }
                                        livePreview.livePreviewExitBtn.setOnClickListener {
                                            livePreview.livePreviewListener?.onBroadcastLivePreviewUserClose()
                                        }
                                    }
                                    "livePreviewNearbyDates" -> {
                                        livePreview.inflate(R.layout.sns_live_preview_nearby_dates_view, true)
                                        livePreview.initLivePreviewCommonViews()
                                        livePreview.livePreviewLoadingContainer = livePreview.findViewById(R.id.sns_live_preview_loading)
                                        livePreview.nearbyDatesTitle = livePreview.findViewById(R.id.sns_live_preview_nearby_dates_title)
                                        livePreview.nearbyDatesLiveDistance = livePreview.findViewById(R.id.sns_live_preview_live_distance)
                                        livePreview.livePreviewFrameHeartsLeft = livePreview.findViewById(R.id.sns_next_date_hearts_left)
                                        livePreview.livePreviewFrameHeartsRight = livePreview.findViewById(R.id.sns_next_date_hearts_right)
                                        livePreview.livePreviewExitBtn.setOnClickListener {
                                            livePreview.livePreviewListener?.onBroadcastLivePreviewUserClose()
                                        }
                                    }
                                    "livePreviewHotDates" -> {
                                        livePreview.initViewHotDates()
                                    }
                                    else -> {
                                        livePreview.initViewHotDates()
                                    }
                                }
                                // The preview stays in LOADING until loadBroadcastView receives
                                // decoded video. The listener is attached after the layout so that
                                // clicks reach NextDateLivePreviewListener.
                                livePreview.setVisibility(View.VISIBLE)
                                livePreview.setContentState(NextGameContestantView.ContentState.LOADING)
                                livePreview.livePreviewListener = NextDateLivePreviewListener()
                            }
                            // Binding leads to ServiceReceiver.onServiceStarted, which joins the
                            // channel stored above. Every non-blank list binds again with the same
                            // receiver.
                            serviceProvider.bind(serviceReceiver)
                        }
                    }
                } else {
                    onEndOfLineClick()
                }
            }

        viewModel.isBroadcastFetchErrorResult.observe(viewLifecycleOwner) { isError: Boolean ->
            if (isError) {
                appSpecifics
            }
        }

        viewModel.isShowToolTipsEnabled.observe(viewLifecycleOwner) { isEnabled: Boolean ->
            isNueEnabled = isEnabled
        }

    }

    /**
     * Leaves the current channel and unbinds. onResume does not bind again; binding happens only
     * in the list observer.
     */
    override fun onPause() {
        super.onPause()
        streamingViewModel?.let {
            leaveBroadcastView(it)
        }
        serviceProvider.unbind()
    }

    override fun onResume() {
        super.onResume()
        // reset last seen time
        with(System.currentTimeMillis()) {
            // Each resume writes the current epoch milliseconds under "live_preview_last_seen".
            PreferenceHelper.getPrefs(activity)
                .edit()
                .putLong("live_preview_last_seen", this)
                .apply()
        }
    }

    /**
     * Called on close, end of line, open, load failure and broadcaster departure. The leave
     * subscription is not added to disposables, so it keeps running after the fragment is removed.
     */
    fun endBroadcast() {
        streamingViewModel?.let {
            leaveBroadcastView(it)
        }
        Fragments.remove(parentFragmentManager, this@LivePreviewFragment)
    }

    /**
     * The preview ends before the tab opens. The tab comes from the current item's source; for
     * example, "livePreviewFavorites" leads to FOLLOWING.
     */
    fun onEndOfLineClick() {
        endBroadcast()
        if (viewModel.videoList.isNotEmpty()) {
            openTab(viewModel.currentVideoItem.metadata.source)
        }
    }

    private fun leaveBroadcastView(streamingViewModel: StreamingViewModel) {
        leaveChannelCompletable(streamingViewModel, channel)
            .subscribe(CompletableSubscriber())
    }

    /**
     * A null channel completes immediately. Otherwise it leaves the named channel, then the
     * current one, and drops the emitted value. onErrorComplete covers the whole chain, so callers
     * such as the next-click handler always go on to their next step.
     */
    private fun leaveChannelCompletable(streamingViewModel: StreamingViewModel, channel: String?): Completable =
        channel?.let { channel ->
            // The channel's cached frame wait is dropped first (as ForYouPreviewViewModel leaves).
            Completable.fromAction { streamingViewModel.leaveChannel(channel) }
                .andThen(streamingViewModel.leaveCurrentChannel())
                .ignoreElement()
                .onErrorComplete()
        } ?: Completable.complete()

    /**
     * Joins the channel if needed, then waits up to MAX_BROADCAST_TIME_FOR_LIVE_PREVIEW seconds
     * for the broadcaster's video to decode. A broadcaster who takes 11 seconds triggers a timeout
     * error, which is tracked and ends the preview. Results come back on the main thread because
     * they touch views.
     */
    private fun loadBroadcastView(streamingViewModel: StreamingViewModel, videoStreamer: VideoStreamer, channel: String) {
        disposables +=
            streamingViewModel
                .joinIfNeeded(channel, false)
                .flatMap {
                    streamingViewModel.waitForBroadcasterVideoDecoding()
                        .timeout(MAX_BROADCAST_TIME_FOR_LIVE_PREVIEW, TimeUnit.SECONDS)
                        .toMaybe()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // The video surface is added only while the preview view exists.
                        if (livePreview != null) {
                            // The broadcaster's remote view (uid 1) is shown in the preview.
                            livePreview?.addVideoView(videoStreamer.createRemoteSurfaceView(1, channel))
                            livePreview?.setContentState(NextGameContestantView.ContentState.CONTENT_SHOWN)
                        }
                    }, {
                        tracker.trackException(it)
                        endBroadcast()
                    })
    }

    /**
     * Turns LivePreview callbacks into fragment actions: tracking, moving to the next channel,
     * opening or closing.
     */
    inner class NextDateLivePreviewListener : LivePreview.LivePreviewListener {
        override fun onBroadcastLivePreviewUserClick() {
            onPreviewClick()
        }

        override fun onBroadcastLivePreviewUserClose() {
            channel?.let {
                tracker.track(Events.CLOSE, Bundles.singleton("channel", channel))
            }
            endBroadcast()
        }

        /**
         * Tracks DATE and opens the broadcast. Unlike a preview click, it does not enable audio or
         * reset the derivative.
         */
        override fun onBroadcastLivePreviewUserDateClick() {
            channel?.let {
                tracker.track(Events.DATE, Bundles.singleton("channel", channel))
            }
            activity?.run {
                appSpecifics.getLiveBroadcastActivityIntent(applicationContext)
                openBroadcast()
            }
        }

        override fun onBroadcastLivePreviewUserEndOfLineClick() {
            onEndOfLineClick()
        }

        /**
         * The derivative becomes NEXT even before the service starts, but channel switching
         * happens only once both streamingViewModel and videoStreamer exist. The old channel is
         * saved before being overwritten so that it can be left. With list ids a, b, c, next "c"
         * gives index 2; next "z" gives index 0 while channel becomes "z". A null channel shows
         * the end-of-line state and leaves the field null.
         */
        override fun onBroadcastLivePreviewUserNextClick(channel: String?) {
            liveViewBroadcastDerivative = Derivative.NEXT
            streamingViewModel?.let { streamingViewModel ->
                videoStreamer?.let { videoStreamer ->
                    val previousChannel = this@LivePreviewFragment.channel
                    this@LivePreviewFragment.channel = channel
                    channel?.let {
                        tracker.track(Events.NEXT, Bundles.singleton("channel", this@LivePreviewFragment.channel))
                    }
                    channel?.let {
                        with(viewModel) {
                            val index = videoList.indexOfFirst { it.video.objectId == channel }
                            videoListIndex = if (index != -1) index else 0
                        }
                        livePreview?.setContentState(NextGameContestantView.ContentState.LOADING)
                        // The new channel is loaded only after the old one has been left, and that
                        // happens on the main thread.
                        disposables += leaveChannelCompletable(streamingViewModel, previousChannel)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe { loadBroadcastView(streamingViewModel, videoStreamer, channel) }
                    } ?: run {
                        if (livePreview != null) {
                            livePreview?.setContentState(NextGameContestantView.ContentState.LIVE_PREVIEW_END_OF_LINE)
                        }
                    }
                }
            }
        }
    }

    /**
     * Enables audio and opens the current broadcast.
     */

    fun onPreviewClick() {
        // Nothing after the tracking runs once the fragment has no activity. Audio is enabled only
        // if the streamer already exists.
        liveViewBroadcastDerivative = Derivative.NONE
        channel?.let { channel ->
            tracker.track(Events.CLICK, Bundles.singleton("channel", channel))
        }
        activity?.run {
            videoStreamer?.enableAudio()

            appSpecifics.getLiveBroadcastActivityIntent(applicationContext)
            openBroadcast()
        }
    }

    /**
     * Builds the view params for the current broadcast and navigates to it.
     */
    fun openBroadcast() {
        // Runs only when a channel is set. It detaches the video view, maps the item source to a
        // source name (for example, "livePreviewNearbyDates" becomes "live_preview_nearbyDates"),
        // builds the params, opens the matching tab, navigates, and finally removes this fragment.
        val responseVideoFeedItem = viewModel.currentVideoItem
        channel?.let {
            livePreview?.let {
                it.setContentState(NextGameContestantView.ContentState.LOADING)
                Views.removeFromParent(it.videoView)
            }
            val source = when (responseVideoFeedItem.metadata.source) {
                "livePreviewFavorites" -> {
                    "live_preview_favorites"
                }
                "livePreviewNearbyDates" -> {
                    "live_preview_nearbyDates"
                }
                "livePreviewHotDates" -> {
                    "live_preview_hotDates"
                }
                else -> "live_preview"
            }
            // The event carries the current item's objectId and detailed source info built from
            // the mapped source, the PREVIEW card type and the current derivative name.
            val viewBroadcastParams = ViewLiveBroadcastParams(
                responseVideoFeedItem.metadata.hostBroadcastId,
                source,
                null,
                null,
                SnsEventLiveViewBroadcast(
                    SnsEventLiveViewBroadcastBody.BroadcastInfo(viewModel.currentVideoItem.video.objectId),
                    createBroadcastDetailedSourceInfo(viewModel.currentVideoItem,
                        source,
                        liveViewBroadcastCardType.cardTypeName,
                        liveViewBroadcastDerivative.derivativeName)
                )
            )
            openTab(viewModel.currentVideoItem.metadata.source)
            liveBroadcastNavigator.navigateToBroadcast(requireContext(), viewBroadcastParams)
            endBroadcast()
        }
    }

    /**
     * Runs on the service lifecycle and shares the fragment's fields and disposables.
     */
    inner class ServiceReceiver : StreamingServiceLifecycleReceiver(this@LivePreviewFragment) {
        override fun onServiceStarted(service: BroadcastService) {
            service.let { broadcastService ->
                streamingViewModel = service.getViewModel()
                val streamer = broadcastService.getStreamer()
                videoStreamer = streamer
                streamer?.let {
                    if (!it.isInitialized()) {
                        return
                    }
                    it.setBroadcastParams("120P", false)
                    // Audio starts off, so the preview is silent until onPreviewClick enables it.
                    it.disableAudio()
                    disposables += service.getViewModel().eventsSource.streamingEvents
                        .ofType(JoinChannelEvent::class.java).subscribe { }
                    disposables += service.getViewModel().eventsSource.streamingEvents
                        .ofType(LeaveChannelEvent::class.java).subscribe { }
                    // When user 1 leaves, the preview ends. That is the same uid whose surface
                    // loadBroadcastView shows.
                    disposables +=
                        service.getViewModel().onUserLeft(1)
                            .subscribe {
                                endBroadcast()
                            }
                    // Without a channel, nothing loads until a next click supplies one.
                    channel?.let { channel ->
                        loadBroadcastView(service.getViewModel(), it, channel)
                    }
                }
            }
        }

        /**
         * Does nothing, so streamingViewModel and videoStreamer keep the stopped service's
         * objects.
         */
        override fun onServiceStopped() {
        }
    }

    fun openTab(tabEnum: String?) {
        // "livePreviewFavorites" maps to FOLLOWING, the two for-you sources map to FOR_YOU, and
        // anything else, including null, maps to NEXT_DATE.
        val tab = when (tabEnum) {
            "livePreviewFavorites" -> LiveFeedTab.FOLLOWING
            "forYouPreviewFallback", "forYouPreviewRecommended" -> LiveFeedTab.FOR_YOU
            else -> LiveFeedTab.NEXT_DATE
        }
        navigator?.navigateToBrowseBroadcastsTab(tab)
    }

    companion object {
        /**
         * Number of seconds loadBroadcastView waits for decoded broadcaster video before giving up
         * and ending the preview.
         */
        private const val MAX_BROADCAST_TIME_FOR_LIVE_PREVIEW = 10L
    }
}
