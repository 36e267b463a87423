/*
 * Plays a live preview of broadcasts taken from the shared for-you feed and opens the full
 * broadcast when the preview is tapped. onViewCreated wires the view model's service provider, its
 * preemptive video flag and the preview size, then onResume calls resumeBroadcasts, which starts
 * the streaming service, waits for the service holder's lifecycle and subscribes to the feed. Each
 * new list is copied into viewModel.videoList and its first channel is joined through
 * loadBroadcastView. LivePreview callbacks then step to another channel, end the line or navigate
 * away. The fields channel, videoListIndex and liveViewBroadcastDerivative carry that state
 * between calls, and onPause undoes everything through pauseBroadcasts.
 */
package io.wondrous.sns.livepreview.foryou

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.toPublisher
import com.meetme.util.android.Views
import com.meetme.util.androidx.fragment.sharedViewModels
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.broadcast.nav.ViewLiveBroadcastParams
import io.wondrous.sns.broadcast.service.StreamingServiceHolder
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.events.model.SnsEventLiveViewBroadcast
import io.wondrous.sns.data.events.model.SnsEventLiveViewBroadcastBody
import io.wondrous.sns.data.model.hostBroadcastId
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.feed2.LiveFeedTabsViewModel
import io.wondrous.sns.fragment.SnsDaggerFragment
import io.wondrous.sns.livepreview.LivePreview
import io.wondrous.sns.livepreview.PreviewSizeMode
import io.wondrous.sns.tracker.CompositeSnsTracker
import io.wondrous.sns.tracking.createBroadcastDetailedSourceInfo
import io.wondrous.sns.util.navigation.LiveBroadcastNavigator
import io.wondrous.sns.util.navigation.NavigationController
import io.wondrous.sns.views.NextGameContestantView
import io.wondrous.sns.feed2.model.UserVideoFeedItem
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import sns.core.R

class ForYouPreviewFragment : SnsDaggerFragment<ForYouPreviewFragment>() {

    companion object {

        /**
         * True only for screens taller than 1.8 times their width, e.g. 1080x2340 gives about 2.17
         * and passes, while 1080x1920 gives about 1.78 and fails; in landscape the ratio is below
         * 1.
         */
        fun allowLongPreviewSizeForScreen(context: Context): Boolean {
            val displayMetrics = context.resources.displayMetrics
            return (displayMetrics.heightPixels.toFloat() / displayMetrics.widthPixels) > 1.8f
        }
    }

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    val viewModel by viewModels<ForYouPreviewViewModel> { viewModelFactory }
    private val tabsViewModel by sharedViewModels<LiveFeedTabsViewModel> { viewModelFactory }

    /**
     * Guards pauseBroadcasts and resumeBroadcasts so repeated lifecycle calls start or stop the
     * service and feed subscription only once.
     */
    var broadcastsRunning: Boolean = false
    var channel: String? = null
    var livePreview: LivePreview? = null
    @Inject
    internal lateinit var navFactory: NavigationController.Factory
    internal var navigator: NavigationController? = null
    /**
     * Replaced on each resume, because a disposed CompositeDisposable immediately disposes
     * anything added to it later.
     */
    var forYouDataDisposable = CompositeDisposable()
    private var previewSizeMode = PreviewSizeMode.MID
    @Inject
    internal lateinit var configRepository: ConfigRepository
    @Inject
    internal lateinit var tracker: CompositeSnsTracker
    @Inject
    internal lateinit var snsProfileRepository: SnsProfileRepository
    @Inject
    internal lateinit var imageLoader: SnsImageLoader
    @Inject
    internal lateinit var liveBroadcastNavigator: LiveBroadcastNavigator
    @Inject
    internal lateinit var appSpecifics: SnsAppSpecifics

    /**
     * Created on first use; it serves both as the service binding target and as the lifecycle
     * owner for the waits below.
     */
    private val serviceHolder by lazy { StreamingServiceHolder(this) }

    /**
     * Starts as NONE and becomes AUTONEXT after any automatic advance; nothing in this class sets
     * it back, and it is read when building tracking info on tap.
     */
    internal var liveViewBroadcastDerivative = SnsEventLiveViewBroadcastBody.DetailedSourceInfo.Derivative.NONE
    internal val liveViewBroadcastCardType = SnsEventLiveViewBroadcastBody.DetailedSourceInfo.CardType.PREVIEW

    override fun createInjector() = SnsInjector<ForYouPreviewFragment> { snsComponent().feedComponent().inject(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navigator = navFactory.create(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        isDebugging()
        return inflater.inflate(R.layout.sns_live_preview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        isDebugging()
        super.onViewCreated(view, savedInstanceState)
        // Must run before onResume, since resumeBroadcasts and pauseBroadcasts dereference
        // serviceProvider with !!.
        viewModel.serviceProvider = viewModel.serviceProviderFactory.create(requireActivity())
        viewModel.isPreemptiveVideoEnabled.observe(serviceHolder) { enabled ->
            serviceHolder.isPreemptiveVideoEnabled = enabled
        }
        // The broadcaster leaving advances to the next stream and marks later navigation as an
        // automatic advance.
        viewModel.hasBroadcasterLeftResult.observe(viewLifecycleOwner) {
            isDebugging()
            livePreview?.viewNextStream()
            liveViewBroadcastDerivative = SnsEventLiveViewBroadcastBody.DetailedSourceInfo.Derivative.AUTONEXT
        }

        if (allowLongPreviewSizeForScreen(view.context)) {
            // Only the exact string "long" selects LONG; any other value falls back to MID, and
            // the mode is applied when the next video list arrives.
            viewModel.forYouPreviewConfigObservable.observe(viewLifecycleOwner) {
                previewSizeMode =
                    if (it.previewSizeMode == "long") {
                        PreviewSizeMode.LONG
                    } else {
                        PreviewSizeMode.MID
                    }
            }
        } else {
            previewSizeMode = PreviewSizeMode.MID
        }

        // The cast throws if the inflated layout's view with this id is not a LivePreview.
        livePreview = view.findViewById<View>(R.id.sns_live_preview) as LivePreview
    }

    override fun onResume() {
        isDebugging()
        super.onResume()
        resumeBroadcasts()
    }

    override fun onPause() {
        isDebugging()
        pauseBroadcasts()
        super.onPause()
    }

    override fun onDestroy() {
        isDebugging()
        super.onDestroy()
    }

    fun pauseBroadcasts() {
        isDebugging()
        if (broadcastsRunning) {
            broadcastsRunning = false
            leaveBroadcastView()
            // Leaves the channel first, then unbinds and stops the service the resume started.
            viewModel.serviceProvider!!.unbind().stop()
            forYouDataDisposable.dispose()
        }
    }

    fun resumeBroadcasts() {
        isDebugging()
        if (!broadcastsRunning) {
            broadcastsRunning = true
            // Starts and binds the service before the feed subscription, so a service can be
            // present when loadBroadcastView runs.
            viewModel.serviceProvider!!.start().bind(serviceHolder)
            forYouDataDisposable = CompositeDisposable()
            forYouDataDisposable += waitUntilActivityResumed()
                .andThen(Flowable.defer { tabsViewModel.forYouData.toFlowable(BackpressureStrategy.LATEST) })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnNext { result -> result.error?.let { throw it } }
                .map { result -> result.getOrThrow() }
                .subscribe({ videoList ->
                    livePreview?.videoItemListIndex = 0
                    isDebugging()
                    // An empty list ends the preview; a non-empty one resets the index to 0 and
                    // replaces the view model's list contents.
                    if (videoList.isNotEmpty()) {
                        viewModel.videoListIndex = 0
                        viewModel.videoList.clear()
                        viewModel.videoList.addAll(videoList)
                        channel = videoList.first().video.objectId
                        isDebugging()
                        // A blank first objectId leaves the preview untouched without ending the
                        // line.
                        if (!channel.isNullOrBlank()) {
                            isDebugging()
                            livePreview?.let { livePreviewNonNull ->
                                livePreviewNonNull.videoItemListIndex = 0
                                livePreviewNonNull.initView(
                                    configRepository,
                                    imageLoader,
                                    videoList
                                )
                                livePreviewNonNull.initViewForYou(previewSizeMode)
                                livePreviewNonNull.visibility = View.VISIBLE
                                livePreview?.setViewerContentStateForYou(
                                    NextGameContestantView.ContentState.LOADING,
                                    viewModel.currentVideoItem
                                )
                                // A new listener is attached for every list that arrives.
                                livePreviewNonNull.livePreviewListener = NextDateLivePreviewListener()
                            }

                            // The !! cannot fail here because the blank check above already
                            // excluded null.
                            loadBroadcastView(serviceHolder, channel!!)
                        }
                    } else {
                        onEndOfLineBroadcasts()
                    }
                }, {
                    // Any feed error ends this subscription until the next resume; it is rethrown
                    // only while debugging and otherwise dropped.
                    if (appSpecifics.isDebugging) {
                        throw it
                    }
                })
        }
    }

    fun loadBroadcastView(serviceHolder: StreamingServiceHolder, broadcastId: String) {
        isDebugging()
        // With no bound service the chain is Maybe.empty, which completes without calling either
        // callback, so the preview stays in its loading state.
        disposables += (serviceHolder.service
            ?.let { service ->
                service.mViewModel
                    .joinIfNeeded(broadcastId, false)
                    // The broadcaster's video must start decoding within 10 seconds (the tree's
                    // ForYouPreviewViewModelFunction form).
                    .flatMap { _ -> service.mViewModel.waitForBroadcasterVideoDecoding().timeout(10, TimeUnit.SECONDS).toMaybe() }
                    .observeOn(AndroidSchedulers.mainThread())
            } ?: Maybe.empty())
            .subscribe({ videoResult ->
                livePreview?.showBroadcastVideo(serviceHolder, broadcastId, videoResult)
            }, {
                // Errors, including the decoding timeout, are logged and tracked, then the preview
                // moves on to the next stream.
                Log.e("ForYouPreviewFragment", it.toString(), it)
                tracker.trackException(it)
                isDebugging()
                livePreview?.viewNextStream()
                liveViewBroadcastDerivative = SnsEventLiveViewBroadcastBody.DetailedSourceInfo.Derivative.AUTONEXT
            })
    }

    fun leaveBroadcastView() {
        isDebugging()
        channel?.let {
            // Waits for the lifecycle before leaving, then resets the preview and shows the
            // end-of-line state.
            disposables += waitUntilActivityResumed().andThen(ForYouPreviewViewModel.leaveBroadcastObservable(serviceHolder, it))
                .subscribe {
                    isDebugging()
                    livePreview?.initViewForYou(previewSizeMode)
                    livePreview?.setViewerContentStateForYou(
                        NextGameContestantView.ContentState.LIVE_PREVIEW_END_OF_LINE,
                        null
                    )
                }
        }
    }

    /**
     * Completes once the service holder's lifecycle is active, i.e. as soon as a LiveData
     * observed with it delivers its value.
     */
    private fun waitUntilActivityResumed(): Completable = Completable.defer {
        // The deferred LiveData already holds a value, so its first emission marks the moment the
        // owner becomes active.
        Flowable.fromPublisher(MutableLiveData(true).toPublisher(serviceHolder))
            .firstOrError()
            .ignoreElement()
    }

    /**
     * The isInitialized check lets this run before injection without an
     * UninitializedPropertyAccessException.
     */
    fun isDebugging(): Boolean = ::appSpecifics.isInitialized && appSpecifics.isDebugging

    fun onPreviewBroadcastSelected() {
        isDebugging()
        appSpecifics.getLiveBroadcastActivityIntent(requireContext())
        isDebugging()
        // Does nothing until a channel has been set by a video list or by the next-click listener.
        channel?.let {
            livePreview?.let { preview ->
                livePreview?.setViewerContentStateForYou(
                    NextGameContestantView.ContentState.LOADING,
                    viewModel.currentVideoItem
                )
                Views.removeFromParent(preview.videoView)
            }
            val metadata = viewModel.currentVideoItem.metadata
            val isRecommendation = metadata.isRecommendation
            val isFavorite = metadata.isFollowing.isTrue
            // The two flags pick one of four sources, e.g. a recommended item not followed gives
            // "forYouPreviewRecommended", which maps below to "for_you_preview_recommended".
            val source: String = if (isRecommendation && isFavorite) {
                "forYouPreviewRecommendedFavorite"
            } else if (isRecommendation && !isFavorite) {
                "forYouPreviewRecommended"
            } else if (!isRecommendation && isFavorite) {
                "forYouPreviewFallbackFavorite"
            } else {
                "forYouPreviewFallback"
            }
            isDebugging()
            // The else branch also covers "forYouPreviewFallback".
            val sourceType = when (source) {
                "forYouPreviewRecommended" -> "for_you_preview_recommended"
                "forYouPreviewFallbackFavorite" -> "for_you_preview_fallback_favorite"
                "forYouPreviewRecommendedFavorite" -> "for_you_preview_recommended_favorite"
                else -> "for_you_preview_fallback"
            }
            isDebugging()
            val viewBroadcastParams =
                ViewLiveBroadcastParams(
                    viewModel.currentVideoItem.metadata.hostBroadcastId, sourceType, null, null, SnsEventLiveViewBroadcast(
                        SnsEventLiveViewBroadcastBody.BroadcastInfo(viewModel.currentVideoItem.video.objectId),
                        createBroadcastDetailedSourceInfo(
                            viewModel.currentVideoItem,
                            "for_you",
                            liveViewBroadcastCardType.cardTypeName,
                            liveViewBroadcastDerivative.derivativeName
                        )
                    )
                )
            liveBroadcastNavigator.navigateToBroadcast(
                requireContext(),
                viewBroadcastParams
            )
            isDebugging()
            // Set on the shared tabs view model, so other users of that model see it.
            tabsViewModel.previewTemporarilyDisallowed = true
            isDebugging()
            // Leaves the preview channel after navigation has been started.
            leaveBroadcastView()
        }
    }

    /**
     * Hides the preview, flags it on the shared tabs view model and leaves the current channel.
     */
    fun onEndOfLineBroadcasts() {
        isDebugging()
        isDebugging()
        tabsViewModel.previewTemporarilyDisallowed = true
        livePreview?.visibility = View.GONE
        isDebugging()
        leaveBroadcastView()
    }

    internal inner class NextDateLivePreviewListener : LivePreview.LivePreviewListener {
        override fun onBroadcastLivePreviewUserNextClick(filteredChannelName: String?) {
            isDebugging()
            if (filteredChannelName != null) {
                // Example: for objectIds [a, b, c], "c" gives index 2, while an unknown name gives
                // -1 and falls back to 0; items that are not UserVideoFeedItem make the cast
                // throw.
                viewModel.videoListIndex =
                    viewModel.videoList.indexOfFirst { filteredChannelName == (it as UserVideoFeedItem).video.objectId }.takeIf { index -> index != -1 } ?: 0

                livePreview?.setViewerContentStateForYou(
                    NextGameContestantView.ContentState.LOADING,
                    viewModel.currentVideoItem
                )

                // channel is switched before the old one is left, and the new one loads only after
                // that leave completes.
                channel?.let { ch ->
                    channel = filteredChannelName
                    disposables += waitUntilActivityResumed().andThen(ForYouPreviewViewModel.leaveBroadcastObservable(serviceHolder, ch)).subscribe({ loadBroadcastView(serviceHolder, filteredChannelName) })
                }
            } else if (livePreview != null) {
                onEndOfLineBroadcasts()
            }
        }

        override fun onBroadcastLivePreviewUserEndOfLineClick() {
            onEndOfLineBroadcasts()
        }

        override fun onBroadcastLivePreviewUserClick() {
            onPreviewBroadcastSelected()
        }

        override fun onBroadcastLivePreviewUserClose() {
        }

        override fun onBroadcastLivePreviewUserDateClick() {
        }
    }
}
