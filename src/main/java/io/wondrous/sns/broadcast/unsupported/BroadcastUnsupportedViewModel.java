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
import io.wondrous.sns.botw.BotwViewModel$$ExternalSyntheticLambda0;
import io.wondrous.sns.chat.ChatViewModelKt$$ExternalSyntheticLambda68;
import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.SnsProfileRepository;
import io.wondrous.sns.data.VideoRepository;
import io.wondrous.sns.data.model.LiveDataEvent;
import io.wondrous.sns.data.model.SnsUserDetails;

import javax.inject.Inject;

import sns.file.loader.SnsFileLoader$$ExternalSyntheticLambda2;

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
        LiveData userDetailsFromBroadcastId = Transformations.switchMap(mUserDetails, new ChatViewModelKt$$ExternalSyntheticLambda68(this, 7));
        mVideoRepository = videoRepository;
        mSnsProfileRepository = snsProfileRepository;
        mConfigRepository = configRepository;

        // Config is read on the io scheduler and delivered on the main thread. LATEST keeps only
        // the newest value if the observer falls behind.
        LiveData chatConfig = LiveDataReactiveStreams.fromPublisher(mConfigRepository.getLiveConfig()
                .map(new BotwViewModel$$ExternalSyntheticLambda0(5))
                .toFlowable(BackpressureStrategy.LATEST)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        );

        // The action button state is recomputed whenever any of the combined sources changes
        mActionButtonType = new CompositeLiveData<>(
                new SnsFileLoader$$ExternalSyntheticLambda2(new BotwViewModel$$ExternalSyntheticLambda0(6),
                        mIsFollowing, userDetailsFromBroadcastId, mChatSent, chatConfig)
        );
        // This registers the same four sources that were handed to the combiner, so the action
        // button type reacts to a change in any of them.
        mActionButtonType.addSources(true,
                mIsFollowing, userDetailsFromBroadcastId, mChatSent, chatConfig);
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        // clear() disposes the pending subscriptions but leaves the container usable, unlike
        // dispose().
        mDisposables.clear();
    }
}
