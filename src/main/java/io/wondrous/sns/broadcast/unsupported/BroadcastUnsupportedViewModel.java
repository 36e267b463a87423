package io.wondrous.sns.broadcast.unsupported;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveDataReactiveStreams;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import io.reactivex.BackpressureStrategy;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.wondrous.sns.androidx.lifecycle.CompositeLiveData;
import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.SnsProfileRepository;
import io.wondrous.sns.data.VideoRepository;
import io.wondrous.sns.data.config.LiveConfig;
import io.wondrous.sns.data.model.LiveDataEvent;
import io.wondrous.sns.data.model.SnsUserDetails;

import javax.inject.Inject;

/**
 * This view model holds the state for the unsupported-broadcast screen. Rx subscriptions added to
 * mDisposables live until onCleared.
 */
public class BroadcastUnsupportedViewModel extends ViewModel {

    public final MutableLiveData<SnsUserDetails> mUserDetails = new MutableLiveData<>();
    public final MutableLiveData<Throwable> mUserDetailsError = new MutableLiveData<>();
    public final MutableLiveData<Boolean> mIsFollowing = new MutableLiveData<>();
    public final MutableLiveData<Boolean> mChatSent = new MutableLiveData<>();
    public final CompositeLiveData mActionButtonType;
    public final MutableLiveData<LiveDataEvent<SnsUserDetails>> mSayHi = new MutableLiveData<>();

    public final VideoRepository mVideoRepository;
    public final SnsProfileRepository mSnsProfileRepository;
    public final ConfigRepository mConfigRepository;

    public String mBroadcastId;

    public final CompositeDisposable mDisposables = new CompositeDisposable();

    @Inject
    public BroadcastUnsupportedViewModel(
            VideoRepository videoRepository,
            SnsProfileRepository snsProfileRepository,
            ConfigRepository configRepository) {
        // The switchMap runs before the repositories are assigned, but its function runs only once
        // mUserDetails has a value while the result is observed.
        // Whether the host app allows chat actions (say hi) with a user of that network; a failed
        // config read counts as false.
        LiveData<Boolean> userDetailsFromBroadcastId = Transformations.switchMap(mUserDetails, details ->
                LiveDataReactiveStreams.fromPublisher(configRepository.getCrossNetworkCompatibilityConfig()
                        .map(config -> config.isMiniProfileChatActionsEnabled(details.getSocialNetwork().getName()))
                        .onErrorReturnItem(false)
                        .toFlowable(BackpressureStrategy.BUFFER)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())));
        mVideoRepository = videoRepository;
        mSnsProfileRepository = snsProfileRepository;
        mConfigRepository = configRepository;

        // Config is read on the io scheduler and delivered on the main thread. LATEST keeps only
        // the newest value if the observer falls behind.
        LiveData<Boolean> chatConfig = LiveDataReactiveStreams.fromPublisher(mConfigRepository.getLiveConfig()
                .map(LiveConfig::isSayHiEnabled)
                .onErrorReturnItem(false)
                .toFlowable(BackpressureStrategy.LATEST)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        );

        // The action button state is recomputed whenever any of the combined sources changes
        mActionButtonType = new CompositeLiveData<Integer>(() -> actionButtonType(
                mIsFollowing.getValue(), userDetailsFromBroadcastId.getValue(), mChatSent.getValue(), chatConfig.getValue()));
        // This registers the same four sources that were handed to the combiner, so the action
        // button type reacts to a change in any of them.
        mActionButtonType.addSources(true,
                mIsFollowing, userDetailsFromBroadcastId, mChatSent, chatConfig);
    }

    /**
     * FOLLOW until the user is followed; then SAY_HI where saying hi is on and the user's network
     * allows chat actions, SAY_HI_READY once the message is sent; null (no button) while the
     * follow state is unknown or no action is left.
     */
    static Integer actionButtonType(Boolean isFollowing, Boolean chatActionsEnabled, Boolean chatSent, Boolean sayHiEnabled) {
        if (isFollowing == null) {
            return null;
        }
        if (!isFollowing) {
            return ActionButtonType.FOLLOW;
        }
        if (Boolean.TRUE.equals(sayHiEnabled) && Boolean.TRUE.equals(chatActionsEnabled)) {
            return Boolean.TRUE.equals(chatSent) ? ActionButtonType.SAY_HI_READY : ActionButtonType.SAY_HI;
        }
        return null;
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        // clear() disposes the pending subscriptions but leaves the container usable, unlike
        // dispose().
        mDisposables.clear();
    }
}
