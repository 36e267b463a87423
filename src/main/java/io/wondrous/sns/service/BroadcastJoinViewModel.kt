/*
 * Reads video config once on the io scheduler and shares it to derive two flags: preemptive join
 * and preemptive video. Videos passed to onVideoSelected reach itemForPreemptiveJoin only while
 * preemptive join is enabled and the video is not a battle. Each video is wrapped as an event for
 * the holder to consume. Callers attach behaviour by passing a StreamingServiceHolder to
 * configurePreemptOnNavigate and configureService.
 */
package io.wondrous.sns.service

import androidx.lifecycle.LiveData
import com.meetme.util.androidx.lifecycle.LiveDataUtils
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.androidx.lifecycle.RxViewModel
import io.wondrous.sns.broadcast.service.StreamingServiceHolder
import io.wondrous.sns.broadcast.service.StreamingServiceLifecycleObserver
import io.wondrous.sns.broadcast.service.StreamingServiceProviderFactory
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.model.LiveDataEvent
import io.wondrous.sns.data.model.VideoMetadata
import io.wondrous.sns.fragment.SnsFragment
import javax.inject.Inject

class BroadcastJoinViewModel @Inject constructor(
    configRepository: ConfigRepository,
    private val serviceProviderFactory: StreamingServiceProviderFactory
) : RxViewModel() {

    /**
     * share() lets both flag streams use a single upstream subscription to the config instead of
     * one each.
     */
    private val videoConfig = configRepository.videoConfig
        .subscribeOn(Schedulers.io())
        .share()

    private val preemptiveJoinEnabled: Observable<Boolean> = videoConfig
        .map { it.isPreemptiveJoinEnabled }
        .distinctUntilChanged()

    val isPreemptiveJoinEnabled: LiveData<Boolean> = LiveDataUtils.toLiveData(preemptiveJoinEnabled)

    private val isPreemptiveVideoEnabled: LiveData<Boolean> = LiveDataUtils.toLiveData(
        videoConfig
            .map { it.isPreemptiveVideoEnabled }
            .distinctUntilChanged()
    )

    /**
     * A PublishSubject does not replay, so a selection made while nothing is subscribed is lost.
     */
    private val _selectedItem = PublishSubject.create<VideoMetadata>()

    val itemForPreemptiveJoin: LiveData<LiveDataEvent<VideoMetadata>> = LiveDataUtils.toLiveData(
        preemptiveJoinEnabled
            .switchMap { isEnabled ->
                if (isEnabled) {
                    _selectedItem
                } else {
                    Observable.never()
                }
            }
            .filter { !it.isBattle }
            .map { LiveDataEvent(it) }
    )

    fun bindServiceWithLifecycle(fragment: SnsFragment, holder: StreamingServiceHolder) {
        val provider = serviceProviderFactory.create(fragment.requireActivity())
        val lifecycleObserver = StreamingServiceLifecycleObserver(provider, holder)
        // The observer follows the fragment's user-visible lifecycle, not its plain lifecycle.
        fragment.getUserVisibleLifecycle().addObserver(lifecycleObserver)
    }

    fun configurePreemptOnNavigate(serviceHolder: StreamingServiceHolder) {
        // The holder is the LifecycleOwner here, so this observation ends with the holder's
        // lifecycle.
        itemForPreemptiveJoin.observe(serviceHolder) {
            it.getContentIfNotHandled()?.let { video ->
                if (serviceHolder.isServiceProvided) {
                    serviceHolder.service?.preemptNavigateTo(video)
                } else {
                    // Service isn't ready yet; join once it is provided
                    serviceHolder.joinBroadcastWhenReady = video
                }
            }
        }
    }

    fun configureService(serviceHolder: StreamingServiceHolder) {
        isPreemptiveVideoEnabled.observe(serviceHolder) {
            // Each distinct config value is copied onto the holder.
            serviceHolder.isPreemptiveVideoEnabled = it
        }
    }

    fun onVideoSelected(metadata: VideoMetadata) {
        _selectedItem.onNext(metadata)
    }
}
