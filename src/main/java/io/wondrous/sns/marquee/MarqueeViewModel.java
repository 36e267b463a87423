package io.wondrous.sns.marquee;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveDataReactiveStreams;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.wondrous.sns.SnsAppSpecifics;
import io.wondrous.sns.androidx.lifecycle.RxViewModel;
import io.wondrous.sns.broadcast.nav.LiveBroadcastParams;
import io.wondrous.sns.broadcast.nav.ViewLiveBroadcastInListParams;
import io.wondrous.sns.broadcast.nav.ViewLiveBroadcastParams;
import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.VideoRepository;
import io.wondrous.sns.data.events.model.SnsEventLiveViewBroadcast;
import io.wondrous.sns.data.events.model.SnsEventLiveViewBroadcastBody;
import io.wondrous.sns.data.model.LiveDataEvent;
import io.wondrous.sns.data.model.VideoItem;
import io.wondrous.sns.data.model.VideoItemKt;
import io.wondrous.sns.data.model.feed.SnsSearchFilters;
import io.wondrous.sns.data.rx.Result;
import io.wondrous.sns.data.rx.RxTransformer;
import io.wondrous.sns.tracker.SnsTracker;
import io.wondrous.sns.tracking.BroadcastViewSourceTrackingKt;
import io.wondrous.sns.util.ImpressionsManager;

import java.util.List;

import javax.inject.Inject;

/**
 * Loads one page of live streams for the live marquee and turns a tile click into navigation
 * params for the broadcast viewer (the nearby marquee's model does the same for nearby streams).
 */
public class MarqueeViewModel extends RxViewModel {
    private static final String SOURCE = "marquee";

    @NonNull
    public final MediatorLiveData<List<VideoItem>> mVideos = new MediatorLiveData<>();
    @NonNull
    public final LiveData<Boolean> mShouldAbort;
    /** Read each time a request is built, so a change affects only later requests. */
    public int mPageSize = 10;
    public int mMinSize = 3;
    /** Score returned with the last page; sent back with the next request. */
    @Nullable
    public String mScore;

    public final PublishSubject<VideoItem> mVideoItemSubject = PublishSubject.create();
    public final MutableLiveData<SnsSearchFilters> mSearchFilters = new MutableLiveData<>();
    @NonNull
    public final ImpressionsManager mImpressionsManager;
    @NonNull
    public final LiveData<LiveDataEvent<LiveBroadcastParams>> mBroadcastViewerParams;
    @NonNull
    public final Observable<Long> mJoinDelay;

    @NonNull
    public final VideoRepository mRepo;

    @Inject
    public MarqueeViewModel(
            @NonNull VideoRepository repository,
            @NonNull ConfigRepository configRepository,
            @NonNull RxTransformer rxTransformer,
            @NonNull SnsAppSpecifics appSpecifics,
            @NonNull SnsTracker tracker
    ) {
        mRepo = repository;
        mImpressionsManager = new ImpressionsManager(tracker);
        // A value is set even without filters, so that the switchMap issues the first request.
        mSearchFilters.setValue(null);

        LiveData<Result<List<VideoItem>>> results = Transformations.switchMap(mSearchFilters,
                filters -> LiveDataReactiveStreams.fromPublisher(mRepo.getMarqueeBroadcasts(
                        mPageSize, mScore == null ? "" : mScore, filters)
                        .map(scored -> {
                            mScore = scored.score;
                            return Result.success(scored.items);
                        })
                        .doOnError(tracker::trackException)
                        .compose(rxTransformer.composeSchedulers())
                        .onErrorReturn(Result::fail)));
        // A failure or a page too small to show publishes null, which makes mShouldAbort true.
        mVideos.addSource(results, result -> {
            if (result == null) {
                return;
            }
            List<VideoItem> items = result.isSuccess() ? result.data : null;
            mVideos.setValue(items != null && items.size() >= mMinSize ? items : null);
        });
        mShouldAbort = Transformations.map(mVideos, input -> input == null || input.isEmpty());

        // cache() shares one video-config subscription across every click.
        mJoinDelay = configRepository.getVideoConfig()
                .subscribeOn(Schedulers.io())
                .map(videoConfig -> (long) videoConfig.getJoinPresentationDelayMillis())
                .cache()
                .switchMap(Observable::just);

        // Each click is held for the join delay; a newer click arriving first replaces it.
        mBroadcastViewerParams = LiveDataReactiveStreams.fromPublisher(mVideoItemSubject
                .debounce(item -> mJoinDelay)
                .map(this::toViewerParams)
                .toFlowable(BackpressureStrategy.LATEST)
                .subscribeOn(Schedulers.computation()));
    }

    /** Opens the clicked broadcast inside the marquee's list where it is one of its hosts. */
    @NonNull
    LiveDataEvent<LiveBroadcastParams> toViewerParams(@NonNull VideoItem item) {
        SnsEventLiveViewBroadcastBody.BroadcastInfo broadcastInfo =
                new SnsEventLiveViewBroadcastBody.BroadcastInfo(item.video.getObjectId());
        SnsEventLiveViewBroadcastBody.DetailedSourceInfo sourceInfo = BroadcastViewSourceTrackingKt.createBroadcastDetailedSourceInfo(item,
                SOURCE, SnsEventLiveViewBroadcastBody.DetailedSourceInfo.CardType.NONE.getCardTypeName(),
                SnsEventLiveViewBroadcastBody.DetailedSourceInfo.Derivative.NONE.getDerivativeName());
        SnsEventLiveViewBroadcast broadcast = new SnsEventLiveViewBroadcast(broadcastInfo, sourceInfo);
        List<VideoItem> videos = mVideos.getValue();
        String broadcastId = VideoItemKt.getHostBroadcastId(item);
        List<String> hostIds = videos == null ? null : VideoItemKt.getHostIds(videos);
        int index = hostIds == null ? -1 : hostIds.indexOf(broadcastId);
        if (index >= 0) {
            return new LiveDataEvent<>(new ViewLiveBroadcastInListParams(hostIds, index, SOURCE, mScore,
                    mSearchFilters.getValue(), broadcast, Bundle.EMPTY));
        }
        return new LiveDataEvent<>(new ViewLiveBroadcastParams(broadcastId, SOURCE, mScore,
                mSearchFilters.getValue(), broadcast, Bundle.EMPTY));
    }
}
