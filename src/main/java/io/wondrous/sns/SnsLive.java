/*
 * Wires the SDK's dependency graph. The Builder collects the app's parts, and the constructor
 * first builds a core component from the app specifics, image loader, tracker and context. It then
 * feeds that core component, the data component and the optional feature components into the live
 * component kept in mSnsLiveComponent. The protected copy constructor lets a subclass reuse an
 * already built graph, and snsOnLavExperienceConfigResolved uses the graph to fetch the live
 * config on the io scheduler.
 */
package io.wondrous.sns;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selvetor.sns.features.SnsFeatures;

import io.reactivex.schedulers.Schedulers;
import com.selvetor.sns.features.internal.CompositeSnsFeatures;

import io.wondrous.sns.broadcast.di.StreamServiceComponent;
import io.wondrous.sns.data.di.SnsDataComponent;
import io.wondrous.sns.di.SnsCoreComponent;
import io.wondrous.sns.di.SnsLiveComponent;
import io.wondrous.sns.profile.roadblock.ProfileRoadblockComponent;
import io.wondrous.sns.tracker.SnsTracker;
import io.wondrous.sns.verification.VerificationUiComponent;

import sns.profile.view.formatter.SnsProfileFormattersComponent;
import sns.tags.di.TagsComponent;

/**
 * Main entry-point for SNS Live (the live video component).
 */
public class SnsLive {

    /**
     * Provides access to an instance of {@link SnsLive}
     */
    public interface Provider {
        /**
         * @return an SnsLive instance
         */
        SnsLive provideSnsLive();
    }

    /**
     * The single dependency graph of this instance; it is final and set once by whichever
     * constructor runs.
     */
    public final SnsLiveComponent mSnsLiveComponent;

    /**
     * Mutable holder whose public fields the app fills in before build(). Nullable fields may stay
     * unset, and they then reach the component builders as null.
     */
    public static class Builder {

        public final Application mApplication;
        public SnsAppSpecifics mAppSpecifics;
        /**
         * Handed to the constructor's SnsImageLoader parameter by build().
         */
        public SnsImageLoaderDelegate mImageLoader;
        @Nullable
        public SnsTracker mTracker;
        public SnsDataComponent mDataComponent;
        public SnsEconomyManager mEconomyManager;
        @Nullable
        public CompositeSnsFeatures mFeatures;
        @Nullable
        public StreamServiceComponent mStreamServiceComponent;
        @NonNull
        public SnsLogoutListeners mLogoutListeners = new SnsLogoutListeners();
        @Nullable
        public VerificationUiComponent mVerificationUiComponent;
        @Nullable
        public ProfileRoadblockComponent mProfileRoadblockComponent;
        @Nullable
        public TagsComponent mTagsComponent;
        @Nullable
        public SnsProfileFormattersComponent mProfileFormattersComponent;

        public Builder(@NonNull Application application) {
            mApplication = application;
        }

        /**
         * Builds the SDK from the parts set so far; the data component, app specifics and image
         * loader must be set.
         */
        @NonNull
        public SnsLive build() {
            return new SnsLive(mApplication, mAppSpecifics, mImageLoader, mTracker, mDataComponent,
                    mStreamServiceComponent, mVerificationUiComponent, mProfileRoadblockComponent,
                    mProfileFormattersComponent, mTagsComponent, mFeatures);
        }
    }

    /**
     * Builds the graph in two stages, because the live builder takes the finished core component
     * as a dependency, so the core component must be built first. Nullable parts such as the
     * tracker, stream service or tags component are passed on as given, even when null.
     */
    public SnsLive(@NonNull Application application,
            @NonNull SnsAppSpecifics appSpecifics,
            @NonNull SnsImageLoader imageLoader,
            @Nullable SnsTracker tracker,
            @NonNull SnsDataComponent dataComponent,
            @Nullable StreamServiceComponent streamServiceComponent,
            @Nullable VerificationUiComponent verificationUiComponent,
            @Nullable ProfileRoadblockComponent profileRoadblockComponent,
            @Nullable SnsProfileFormattersComponent profileFormattersComponent,
            @Nullable TagsComponent tagsComponent,
            @Nullable SnsFeatures features) {
        final SnsCoreComponent.Builder coreBuilder = SnsCoreComponent.builder();
        coreBuilder.appSpecifics(appSpecifics);
        coreBuilder.imageLoader(imageLoader);
        coreBuilder.tracker(tracker);
        coreBuilder.appContext(application);
        final SnsCoreComponent coreComponent = coreBuilder.build();

        final SnsLiveComponent.Builder liveBuilder = SnsLiveComponent.builder();
        liveBuilder.snsCoreComponent(coreComponent);
        liveBuilder.dataComponent(dataComponent);
        liveBuilder.appContext(application);
        liveBuilder.streamServiceComponent(streamServiceComponent);
        liveBuilder.features(features);
        liveBuilder.verificationUiComponent(verificationUiComponent);
        liveBuilder.profileRoadblockComponent(profileRoadblockComponent);
        liveBuilder.tagsComponent(tagsComponent);
        liveBuilder.formattersComponent(profileFormattersComponent);
        mSnsLiveComponent = liveBuilder.build();
    }

    /**
     * Shares the components of an SDK instance that is already built.
     */
    protected SnsLive(@NonNull SnsLive built) {
        mSnsLiveComponent = built.mSnsLiveComponent;
    }

    /**
     * Called once the app process is started: resolves the live experience config (the live
     * config) ahead of the first live screen, so the screens find it cached. Failures are dropped;
     * the screens fetch it again.
     */
    public void snsOnLavExperienceConfigResolved() {
        // take(1) completes the stream after the first config arrives, so the subscription does
        // not keep listening for later updates. The success callback is empty because only the
        // fetch's side effect is wanted.
        mSnsLiveComponent.dataComponent().config().getLiveConfig()
                .take(1)
                .subscribeOn(Schedulers.io())
                .subscribe(config -> { }, error -> { });
    }

}
