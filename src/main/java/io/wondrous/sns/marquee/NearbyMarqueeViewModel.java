/*
 * Loads the nearby-marquee broadcast list and turns tile clicks into navigation events. Search
 * filters are built once from app specifics; each new filter value re-runs the repository fetch
 * through switchMap, the result feeds mVideos, and mShouldAbort is derived from mVideos. Clicks
 * are pushed into mVideoItemSubject as (list, item) pairs, debounced against mJoinDelay, joined
 * with the latest three decoration flags from live config, and mapped by
 * NearbyMarqueeViewModelFunctions into mBroadcastViewerParams. Each fetch writes mScore and each
 * click reads it, so params carry the score of the most recent page.
 */
package io.wondrous.sns.marquee;

import android.location.Location;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveDataReactiveStreams;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.wondrous.sns.SnsAppSpecifics;
import io.wondrous.sns.androidx.lifecycle.RxViewModel;
import io.wondrous.sns.broadcast.nav.LiveBroadcastParams;
import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.VideoRepository;
import io.wondrous.sns.data.model.LiveDataEvent;
import io.wondrous.sns.data.model.VideoItem;
import io.wondrous.sns.data.model.feed.SnsSearchFilters;
import io.wondrous.sns.data.rx.Result;
import io.wondrous.sns.data.rx.RxTransformer;
import io.wondrous.sns.tracker.SnsTracker;

import java.util.List;

import javax.inject.Inject;

public class NearbyMarqueeViewModel extends RxViewModel {
    @NonNull
    public final MediatorLiveData<List<VideoItem>> mVideos;
    @NonNull
    public final LiveData<Boolean> mShouldAbort;
    /**
     * Read inside the switchMap lambda when a fetch starts, so a change takes effect on the next
     * filter emission, not on the current list.
     */
    public int mPageSize = 10;
    public int mMinSize = 3;
    @Nullable
    public String mScore;

    /**
     * Callers push the current list together with the clicked item; the list lets the params
     * locate the item's position.
     */
    public final PublishSubject<Pair<List<VideoItem>, VideoItem>> mVideoItemSubject = PublishSubject.create();
    @NonNull
    public final VideoRepository mRepo;

    public final MutableLiveData<SnsSearchFilters> mSearchFilters = new MutableLiveData<>();

    @NonNull
    public final LiveData<LiveDataEvent<LiveBroadcastParams>> mBroadcastViewerParams;
    @NonNull
    public final Observable<Long> mJoinDelay;

    @Inject
    public NearbyMarqueeViewModel(
            @NonNull VideoRepository repository,
            @NonNull ConfigRepository configRepository,
            @NonNull RxTransformer rxTransformer,
            @NonNull SnsAppSpecifics appSpecifics,
            @NonNull SnsTracker tracker
    ) {
        mRepo = repository;

        final String genderFilter = appSpecifics.getNearbyMarqueeGenderFilter();
        final Location nearbyMarqueeLocation = appSpecifics.getNearbyMarqueeLocation();
        // A filter object is created only when gender, location or both are configured; otherwise
        // null is posted and the fetch runs without filters.
        if (genderFilter != null || nearbyMarqueeLocation != null) {
            SnsSearchFilters searchFilters = new SnsSearchFilters();
            if (genderFilter != null) {
                searchFilters.setGender(genderFilter);
            }
            if (nearbyMarqueeLocation != null) {
                searchFilters.setLocation(nearbyMarqueeLocation);
            }
            // LiveData.setValue must run on the main thread, so this view model has to be
            // constructed there.
            mSearchFilters.setValue(searchFilters);
        } else {
            mSearchFilters.setValue(null);
        }

        // The lambda ignores its argument and reads mSearchFilters.getValue(), which holds the
        // same value during dispatch. Errors become a failed Result, so the LiveData stream is not
        // terminated.
        LiveData<Result<List<VideoItem>>> searchResults = Transformations.switchMap(mSearchFilters,
                o -> LiveDataReactiveStreams.fromPublisher(mRepo.getNearbyMarqueeBroadcasts(
                        mPageSize, "0", mSearchFilters.getValue())
                        .compose(rxTransformer.composeSchedulers())
                        .map(scoredData -> {
                            mScore = scoredData.score;
                            return Result.success(scoredData.items);
                        })
                        .onErrorReturn(Result::fail))
        );
        mVideos = new MediatorLiveData<>();
        // A null emission is skipped. A failed or data-less result is tracked and posted as null,
        // which mShouldAbort treats the same as an empty list.
        mVideos.addSource(searchResults, nearbyMarquee -> {
            if (nearbyMarquee == null) {
                return;
            }

            if (nearbyMarquee.isSuccess() && nearbyMarquee.data != null) {
                mVideos.setValue(nearbyMarquee.data);
            } else {
                tracker.trackNearbyMarqueeLoadFailure();
                mVideos.setValue(null);
            }
        });

        mShouldAbort = Transformations.map(mVideos, input -> input == null || input.isEmpty());

        // Each decoration flag is a separate stream over live config. withLatestFrom below drops
        // any click that arrives before all three have emitted at least once.
        Flowable<Boolean> nextDateFlowable = configRepository.getLiveConfig()
                .map(liveConfig -> liveConfig.getNearbyMarqueeConfig().getNextDateDecorationEnabled())
                .toFlowable(BackpressureStrategy.LATEST)
                .subscribeOn(Schedulers.io());

        Flowable<Boolean> blindDateFlowable = configRepository.getLiveConfig()
                .map(liveConfig -> liveConfig.getNearbyMarqueeConfig().getBlindDateEnabled())
                .toFlowable(BackpressureStrategy.LATEST)
                .subscribeOn(Schedulers.io());

        Flowable<Boolean> nextGuestFlowable = configRepository.getLiveConfig()
                .map(liveConfig -> liveConfig.getNearbyMarqueeConfig().getNextGuestEnabled())
                .toFlowable(BackpressureStrategy.LATEST)
                .subscribeOn(Schedulers.io());

        // cache() fetches the video config once and replays it to every debounce subscription.
        mJoinDelay = configRepository.getVideoConfig()
                .subscribeOn(Schedulers.io())
                .map(videoConfig -> (long) videoConfig.getJoinPresentationDelayMillis())
                .cache()
                .switchMap(Observable::just);

        // For each click, debounce subscribes to mJoinDelay and forwards the click only when that
        // emits with no newer click in between. fromPublisher subscribes only while the LiveData
        // has active observers.
        mBroadcastViewerParams = LiveDataReactiveStreams.fromPublisher(mVideoItemSubject
                .debounce(item -> mJoinDelay)
                .toFlowable(BackpressureStrategy.LATEST).subscribeOn(Schedulers.computation())
                .withLatestFrom(
                        nextDateFlowable,
                        blindDateFlowable,
                        nextGuestFlowable,
                        new NearbyMarqueeViewModelFunctions(this, 2)
                )
        );
    }
}
