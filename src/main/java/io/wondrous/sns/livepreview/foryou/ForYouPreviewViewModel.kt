/*
 * Holds state for For You previews. It exposes the For You config stream, a preemptive-video flag,
 * a subject for broadcaster-offline events, and a mutable list of feed items with the current
 * index. The companion builds a Completable that leaves a broadcast channel through the streaming
 * service's view model.
 */
package io.wondrous.sns.livepreview.foryou

import androidx.lifecycle.LiveData
import com.meetme.broadcast.event.UserOfflineEvent
import com.meetme.util.androidx.lifecycle.LiveDataUtils
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.androidx.lifecycle.RxViewModel
import io.wondrous.sns.broadcast.service.StreamingServiceHolder
import io.wondrous.sns.broadcast.service.StreamingServiceProvider
import io.wondrous.sns.broadcast.service.StreamingServiceProviderFactory
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.VideoRepository
import io.wondrous.sns.feed2.model.UserVideoFeedItem
import javax.inject.Inject

class ForYouPreviewViewModel @Inject constructor(
        private val configRepository: ConfigRepository,
        val serviceProviderFactory: StreamingServiceProviderFactory,
        private val videoRepository: VideoRepository):RxViewModel() {
    var videoListIndex: Int = 0
    val hasBroadcasterLeftSubject: PublishSubject<UserOfflineEvent> = PublishSubject.create()
    /**
     * Subscribers receive offline events on an io thread, whatever thread calls onNext.
     */
    val hasBroadcasterLeftResult: Observable<UserOfflineEvent> = hasBroadcasterLeftSubject.observeOn(Schedulers.io())
    val isPreemptiveVideoEnabled: LiveData<Boolean>
    private val DEFAULT_VIDEO_QUALITY = "120P"
    val streamQuality: String = DEFAULT_VIDEO_QUALITY
    var serviceProvider: StreamingServiceProvider? = null
    val videoList: ArrayList<Any> = ArrayList<Any>()
    /**
     * Throws when videoListIndex is outside videoList, or when that element is not a
     * UserVideoFeedItem. Callers must keep the index valid.
     */
    val currentVideoItem: UserVideoFeedItem
        get() = videoList.get(videoListIndex) as UserVideoFeedItem

    /**
     * replay().refCount() shares one upstream subscription and replays earlier configs to late
     * subscribers; upstream is disposed when the last subscriber leaves.
     */
    val forYouPreviewConfigObservable = configRepository.liveConfig
            .map { it.forYouConfig }
            .subscribeOn(Schedulers.io())
            .replay()
            .refCount()

    init {
        // distinctUntilChanged makes the LiveData update only when the flag actually flips, not on
        // every config emission.
        isPreemptiveVideoEnabled = LiveDataUtils.toLiveData(
                configRepository.videoConfig
                        .subscribeOn(Schedulers.io())
                        .share()
                        .map { it.isPreemptiveVideoEnabled }
                        .distinctUntilChanged())
    }

    companion object {
        val TAG: String? = ForYouPreviewViewModel::class.simpleName

        @JvmStatic
        fun leaveBroadcastObservable(serviceHolder: StreamingServiceHolder, broadcastId: String): Completable {
            val service = serviceHolder.service
            // Without a running service there is nothing to leave, so the result completes
            // immediately.
            return if (service != null) {
                val viewModel = service.mViewModel
                // Leaves the given channel and then the current one. Errors are swallowed so the
                // result always completes, and completion is delivered on the main thread.
                Completable.fromAction { viewModel.leaveChannel(broadcastId) }
                        .andThen(viewModel.leaveCurrentChannel())
                        .ignoreElement()
                        .onErrorComplete()
                        .observeOn(AndroidSchedulers.mainThread())
            } else {
                Completable.complete()
            }
        }
    }
}
