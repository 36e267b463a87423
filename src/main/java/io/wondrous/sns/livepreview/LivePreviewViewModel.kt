/*
 * Exposes the live preview switches from the config repository as two boolean streams, keeps the
 * list of preview feed items with a cursor into it, and relays broadcast fetch error flags to
 * subscribers. Both flag streams map the same live preview config, one to its enabled flag and one
 * to its Nue flag. Callers fill videoList and move videoListIndex before reading currentVideoItem.
 */
package io.wondrous.sns.livepreview

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.androidx.lifecycle.RxViewModel
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.SearchRepository
import io.wondrous.sns.data.VideoRepository
import io.wondrous.sns.data.rx.RxTransformer
import io.wondrous.sns.feed2.model.UserVideoFeedItem
import io.wondrous.sns.data.ScoredCollection
import io.wondrous.sns.data.model.VideoItem
import javax.inject.Inject

class LivePreviewViewModel @Inject constructor(
        val videoRepo: VideoRepository,
        private val appSpecifics: SnsAppSpecifics,
        val searchRepository: SearchRepository,
        private val configRepository: ConfigRepository,
        val rxTransformer: RxTransformer
) : RxViewModel() {

    val livePreviewConfigEnabledObservable: Observable<Boolean>

    /**
     * Flags pushed here reach only those subscribers of isBroadcastFetchErrorResult that are
     * already subscribed, since a PublishSubject keeps no earlier value.
     */
    val isBroadcastFetchErrorSubject = PublishSubject.create<Boolean>()

    /**
     * Returns 'true' if Nue is enabled in the live preview config.
     */
    val isShowToolTipsEnabled: Observable<Boolean>

    init {
        // Both flags are read from the same live preview config stream
        val livePreviewConfigs = configRepository.liveConfig
                .map { liveConfig -> liveConfig.livePreviewConfig }
        livePreviewConfigEnabledObservable = livePreviewConfigs
                .map { livePreviewConfig -> livePreviewConfig.enabled }
        isShowToolTipsEnabled = livePreviewConfigs
                .map { livePreviewConfig -> livePreviewConfig.isNueEnabled }
    }

    val videoList = arrayListOf<UserVideoFeedItem>()
    /**
     * Must stay within videoList's bounds: with an empty list or an index past the end,
     * currentVideoItem throws IndexOutOfBoundsException.
     */
    var videoListIndex: Int = 0

    val currentVideoItem: UserVideoFeedItem
        get() = videoList[videoListIndex]

    /**
     * Declared after the subject so that property initialization order gives it a non-null source;
     * delivery then moves to the io scheduler.
     */
    val isBroadcastFetchErrorResult: Observable<Boolean> = isBroadcastFetchErrorSubject
            .observeOn(Schedulers.io())

    companion object {
        val TAG = LivePreviewViewModel::class.simpleName

        /**
         * The preview's list from a page of live-preview broadcasts: one feed item per broadcast,
         * in the page's order.
         */
        @JvmStatic
        fun applyBroadcastFilter(collection: ScoredCollection<VideoItem>): MutableList<UserVideoFeedItem> =
            collection.items.map { UserVideoFeedItem(it.video, it.metadata) }.toMutableList()
    }

}
