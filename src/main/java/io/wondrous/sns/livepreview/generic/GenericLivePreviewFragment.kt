/*
 * Shows a muted, low-quality live stream preview inside a fragment and reports its progress to
 * GenericLivePreviewViewModel. Once the view exists, a lifecycle observer on the view's lifecycle
 * connects the streaming service provider to LivePreviewServiceHolder. When the service starts,
 * the holder configures the streamer, subscribes to its events and translates them into view model
 * calls. The current channel is left on pause and when the service stops. Arguments are written by
 * createInstance and read back in onCreateView and onViewCreated.
 */
package io.wondrous.sns.livepreview.generic

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StyleRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.meetme.broadcast.BroadcastService
import com.meetme.broadcast.event.ConnectionStateChangedEvent
import com.meetme.broadcast.event.JoinChannelEvent
import com.meetme.broadcast.event.LeaveChannelEvent
import com.meetme.broadcast.event.RejoinChannelEvent
import com.meetme.broadcast.service.StreamingViewModel
import com.meetme.util.android.os.getParcelableDataExtra
import com.meetme.util.android.os.toParcelableDataArgs
import com.meetme.utils.rxjava.CompletableSubscriber
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.broadcast.service.StreamingServiceHolder
import io.wondrous.sns.broadcast.service.StreamingServiceLifecycleObserver
import io.wondrous.sns.broadcast.service.StreamingServiceProvider
import io.wondrous.sns.broadcast.service.StreamingServiceProviderFactory
import androidx.fragment.app.Fragment
import io.wondrous.sns.data.events.model.SnsEventLiveViewBroadcastBody
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.livepreview.LivePreviewBaseFragment
import io.wondrous.sns.livepreview.LivePreviewController
import io.wondrous.sns.livepreview.LivePreviewDecorationConfig
import io.wondrous.sns.livepreview.LivePreviewStateListener
import io.wondrous.sns.livepreview.di.LivePreviewComponent
import sns.live.preview.R
import javax.inject.Inject

class GenericLivePreviewFragment :
    LivePreviewBaseFragment<GenericLivePreviewFragment>(),
    LivePreviewController.Provider {

    @Inject
    internal lateinit var previewViewModel: GenericLivePreviewViewModel

    @Inject
    internal lateinit var imageLoader: SnsImageLoader

    /**
     * All three are lazy, so they are built on first use in onViewCreated. viewLifecycleOwner is
     * only readable once the view exists, and the fragment must already be attached to an
     * activity.
     */
    private val serviceProvider: StreamingServiceProvider by lazy { createServiceProvider(this) }
    private val serviceHolder: LivePreviewServiceHolder by lazy { LivePreviewServiceHolder(viewLifecycleOwner) }
    private val streamingServiceObserver by lazy { StreamingServiceLifecycleObserver(serviceProvider, serviceHolder) }

    /**
     * Gives the page that holds this preview the fragment, to leave the channel with the page.
     */
    val previewController = GenericLivePreviewController(this)
    var previewStateListener: LivePreviewStateListener? = null
    /**
     * Set in onServiceStarted and nulled in onServiceStopped. While it is null,
     * leaveCurrentChannel does nothing.
     */
    private var streamingViewModel: StreamingViewModel? = null
    /**
     * Passed to setBroadcastParams each time a service starts.
     */
    private val streamQuality = "120P"

    /**
     * Walks from the context's LivePreviewComponent through the fragment factory to the generic
     * subcomponent, which fills previewViewModel and imageLoader.
     */
    override fun createInjector(): SnsInjector<GenericLivePreviewFragment> = SnsInjector {
        LivePreviewComponent.requireComponent(requireContext())
            .fragmentFactory()
            .create(this@GenericLivePreviewFragment)
            .genericLivePreviewComponent()
            .inject(it)
    }

    /**
     * Fire-and-forget: errors are swallowed by onErrorComplete and the work runs on the io
     * scheduler. The subscription is not added to disposables, so clearing them does not cancel a
     * leave already in progress.
     */
    fun leaveCurrentChannel() {
        streamingViewModel?.let { vm ->
            vm.leaveCurrentChannel()
                .toCompletable()
                .onErrorComplete()
                .subscribeOn(Schedulers.io())
                .subscribe(CompletableSubscriber())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // getInt returns 0 when the key is absent, and takeIf turns 0 into null. For example, a
        // fragment created with customContainerStyle = null falls back to
        // Sns_LivePreview_ContainerStyle.
        val customContainerStyle =
            requireArguments().getInt(ARG_CUSTOM_CONTAINER_STYLE).takeIf { it != 0 }
                ?: R.style.Sns_LivePreview_ContainerStyle

        val context: Context = requireContext().let {
            if (customContainerStyle != 0) ContextThemeWrapper(it, customContainerStyle) else it
        }
        // Cloning the inflater with the themed context makes the layout resolve its attributes
        // from the chosen container style.
        val layoutInflater = inflater.cloneInContext(context)

        return layoutInflater.inflate(
            R.layout.sns_generic_live_preview,
            container,
            false
        )
    }

    override fun onPause() {
        super.onPause()
        // Leaving on pause stops the stream while the page is hidden. The holder's onResume
        // observer reports the page visible again.
        leaveCurrentChannel()
    }

    override fun onStop() {
        disposables.run {
            // Drops the event subscriptions made in onServiceStarted before the fragment stops.
            clear()
        }
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reading streamingServiceObserver here creates the provider and the holder. The holder is
        // tied to the view lifecycle, so binding follows the view rather than the fragment.
        viewLifecycleOwner.lifecycle.addObserver(streamingServiceObserver)
        requireArguments().run {
            // Reads the decorations stored by toParcelableDataArgs in createInstance. The cast
            // fails if the arguments hold no LivePreviewDecorationConfig.
            val decorations = getParcelableDataExtra() as LivePreviewDecorationConfig
            // May be null, since createInstance stores the info even when none is given.
            val detailsDataSource =
                getParcelable(ARG_DETAILS_DATA_SOURCE) as SnsEventLiveViewBroadcastBody.DetailedSourceInfo?

            val previewView: GenericLivePreviewView = view.findViewById(R.id.sns_generic_live_preview)
            previewView.init(
                imageLoader,
                decorations,
                previewController,
                DetailsActionListener(this@GenericLivePreviewFragment, detailsDataSource)
            )
        }
    }

    /**
     * Inner class, so it can reach the fragment's view models, disposables and streamingViewModel.
     */
    internal inner class LivePreviewServiceHolder(parent: LifecycleOwner) : StreamingServiceHolder(parent) {

        init {
            parent.lifecycle.addObserver(
                object : DefaultLifecycleObserver {
                    override fun onResume(owner: LifecycleOwner) {
                        // Before a service is bound there is nothing to show. The start path
                        // signals loading through onServiceStarted instead.
                        if (service == null) {
                            return
                        }

                        previewViewModel.onPageVisible()
                    }
                })
        }

        /**
         * Stores the service and its view model first, so leaveCurrentChannel works from then on.
         * It then resets the view model, mutes audio and applies streamQuality before subscribing
         * to anything.
         */
        override fun onServiceStarted(service: BroadcastService) {
            this.service = service
            val viewModel = service.mViewModel
            streamingViewModel = viewModel
            viewModel.clear()
            service.mStreamer.disableAudio()
            service.mStreamer.setBroadcastParams(streamQuality, false)

            val streamingEvents = viewModel.eventsSource.streamingEvents
            // Removes the preview when the view model reports, through onUserLeft(1), that a user
            // left.
            disposables += viewModel
                .onUserLeft(1)
                .subscribe { previewViewModel.removePreview() }

            disposables += streamingEvents.ofType(JoinChannelEvent::class.java)
                .subscribe { }

            disposables += streamingEvents.ofType(LeaveChannelEvent::class.java)
                .subscribe { }

            // A rejoin counts as the page becoming visible again, but only while a service is
            // still held.
            disposables += streamingEvents.ofType(RejoinChannelEvent::class.java)
                .subscribe {
                    if (this@LivePreviewServiceHolder.service != null) {
                        previewViewModel.onPageVisible()
                    }
                }

            // Only the INTERRUPTED reason is forwarded; every other connection state change is
            // ignored.
            disposables += streamingEvents.ofType(ConnectionStateChangedEvent::class.java)
                .subscribe { event ->
                    if (event.reason == ConnectionStateChangedEvent.Reason.INTERRUPTED) {
                        previewViewModel.onInterrupted()
                    }
                }

            // hide() subscribes through a plain Observable view of the subject. onFirstFrame is
            // called for each emission.
            disposables += viewModel.firstFrameSubject.hide().subscribe {
                previewViewModel.onFirstFrame()
            }

            // Called last, after all event subscriptions are in place.
            previewViewModel.onLoadingVideo()
        }

        /**
         * Order matters: leaveCurrentChannel must run before streamingViewModel is nulled, or the
         * leave becomes a no-op.
         */
        override fun onServiceStopped() {
            service = null
            disposables.clear()
            leaveCurrentChannel()
            streamingViewModel = null
        }
    }

    /**
     * Handed to the preview view as its action listener. It carries the fragment and the optional
     * source info from the arguments.
     */
    private class DetailsActionListener(
        private val fragment: GenericLivePreviewFragment,
        private val detailsDataSource: SnsEventLiveViewBroadcastBody.DetailedSourceInfo?
    ) : GenericLivePreviewView.LivePreviewActionListener

    companion object {
        /**
         * Bundle keys shared by createInstance and the readers in onCreateView and onViewCreated.
         */
        private const val ARG_CUSTOM_CONTAINER_STYLE = "GenericLivePreviewFr:args:customContainerStyle"
        private const val ARG_DETAILS_DATA_SOURCE = "GenericLivePreviewFr:args:broadcastSource"
        private const val ARG_MAX_VIDEO_DURATION_IN_MS = "GenericLivePreviewFr:args:maxVideoDurationInMs"
        private const val ARG_PREVIEW_TYPE = "GenericLivePreviewFr:args:previewType"
        private const val ARG_PREVIEW_POSITION_IN_LIST = "GenericLivePreviewFr:args:previewPositionInList"

        /**
         * Nullable numbers are only written when non-null, so a missing value leaves its key
         * absent. Info and preview type are written even when they are null.
         */
        @JvmStatic
        fun createInstance(
            decorations: LivePreviewDecorationConfig,
            @StyleRes customContainerStyle: Int?,
            info: SnsEventLiveViewBroadcastBody.DetailedSourceInfo?,
            maxVideoDurationInMs: Long?,
            previewType: String?,
            previewPositionInList: Int?
        ): GenericLivePreviewFragment = GenericLivePreviewFragment().apply {
            arguments = decorations.toParcelableDataArgs().apply {
                customContainerStyle?.let { putInt(ARG_CUSTOM_CONTAINER_STYLE, it) }
                putParcelable(ARG_DETAILS_DATA_SOURCE, info)
                maxVideoDurationInMs?.let { putLong(ARG_MAX_VIDEO_DURATION_IN_MS, it) }
                putString(ARG_PREVIEW_TYPE, previewType)
                previewPositionInList?.let { putInt(ARG_PREVIEW_POSITION_IN_LIST, it) }
            }
        }
    }
}

/**
 * The streaming service provider of a preview page, from the tree's provider factory (as
 * ForYouPreviewViewModel's serviceProviderFactory creates one for its activity).
 */
private fun createServiceProvider(fragment: Fragment): StreamingServiceProvider =
    StreamingServiceProviderFactory().create(fragment.requireActivity())
