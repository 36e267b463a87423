/*
 * Dagger members injector for ChatMessagesFragment. It keeps eleven providers, and injectMembers
 * reads each one once, in a fixed order, writing each value into the matching fragment field
 * through a static setter. Six of the setters, all for view-model fields, carry the @ViewModel
 * annotation, and the others carry none. Each setter is a direct field write, so it can be called
 * on its own with any instance.
 */
package io.wondrous.sns.ui;

import com.selvetor.di.viewmodel.ViewModel;
import com.selvetor.sns.features.SnsFeatures;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsAppSpecifics;
import io.wondrous.sns.SnsImageLoader;
import io.wondrous.sns.battles.BattlesViewModel;
import io.wondrous.sns.broadcast.BroadcastAnimationsViewModel;
import io.wondrous.sns.broadcast.BroadcastViewModel;
import io.wondrous.sns.broadcast.guest.GuestViewModel;
import io.wondrous.sns.chat.ChatViewModel;
import io.wondrous.sns.profile.roadblock.ProfileRoadblockTriggerViewModel;
import io.wondrous.sns.tracker.CompositeSnsTracker;
import io.wondrous.sns.util.ConfigurableMiniProfileFragmentManager;
import javax.inject.Provider;

/**
 * Sets the @Inject members of ChatMessagesFragment.
 */
@DaggerGenerated
@QualifierMetadata
public final class ChatMessagesFragment_MembersInjector implements MembersInjector<ChatMessagesFragment> {
  private final Provider<SnsFeatures> mSnsFeaturesProvider;

  private final Provider<ChatViewModel> mViewModelProvider;

  private final Provider<GuestViewModel> mGuestViewModelProvider;

  private final Provider<ProfileRoadblockTriggerViewModel> mRoadblockViewModelProvider;

  private final Provider<BroadcastViewModel> mBroadcastViewModelProvider;

  private final Provider<BattlesViewModel> mBattlesViewModelProvider;

  private final Provider<ConfigurableMiniProfileFragmentManager> mMiniProfileManagerProvider;

  /**
   * The key is the exact type CompositeSnsTracker, so the graph must bind that type itself and not
   * only a supertype.
   */
  private final Provider<CompositeSnsTracker> mTrackerProvider;

  private final Provider<SnsImageLoader> mImageLoaderProvider;

  private final Provider<SnsAppSpecifics> mAppSpecificsProvider;

  private final Provider<BroadcastAnimationsViewModel> mAnimationsViewModelProvider;

  /**
   * Keeps all eleven providers without resolving any of them; nothing is obtained from the graph
   * until injectMembers runs.
   */
  public ChatMessagesFragment_MembersInjector(Provider<SnsFeatures> mSnsFeaturesProvider, Provider<ChatViewModel> mViewModelProvider, Provider<GuestViewModel> mGuestViewModelProvider, Provider<ProfileRoadblockTriggerViewModel> mRoadblockViewModelProvider, Provider<BroadcastViewModel> mBroadcastViewModelProvider, Provider<BattlesViewModel> mBattlesViewModelProvider, Provider<ConfigurableMiniProfileFragmentManager> mMiniProfileManagerProvider, Provider<CompositeSnsTracker> mTrackerProvider, Provider<SnsImageLoader> mImageLoaderProvider, Provider<SnsAppSpecifics> mAppSpecificsProvider, Provider<BroadcastAnimationsViewModel> mAnimationsViewModelProvider) {
    this.mSnsFeaturesProvider = mSnsFeaturesProvider;
    this.mViewModelProvider = mViewModelProvider;
    this.mGuestViewModelProvider = mGuestViewModelProvider;
    this.mRoadblockViewModelProvider = mRoadblockViewModelProvider;
    this.mBroadcastViewModelProvider = mBroadcastViewModelProvider;
    this.mBattlesViewModelProvider = mBattlesViewModelProvider;
    this.mMiniProfileManagerProvider = mMiniProfileManagerProvider;
    this.mTrackerProvider = mTrackerProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppSpecificsProvider = mAppSpecificsProvider;
    this.mAnimationsViewModelProvider = mAnimationsViewModelProvider;
  }

  /**
   * Static equivalent of the constructor that forwards the providers unchanged and in the same
   * order.
   */
  public static MembersInjector<ChatMessagesFragment> create(Provider<SnsFeatures> mSnsFeaturesProvider, Provider<ChatViewModel> mViewModelProvider, Provider<GuestViewModel> mGuestViewModelProvider, Provider<ProfileRoadblockTriggerViewModel> mRoadblockViewModelProvider, Provider<BroadcastViewModel> mBroadcastViewModelProvider, Provider<BattlesViewModel> mBattlesViewModelProvider, Provider<ConfigurableMiniProfileFragmentManager> mMiniProfileManagerProvider, Provider<CompositeSnsTracker> mTrackerProvider, Provider<SnsImageLoader> mImageLoaderProvider, Provider<SnsAppSpecifics> mAppSpecificsProvider, Provider<BroadcastAnimationsViewModel> mAnimationsViewModelProvider) {
    return new ChatMessagesFragment_MembersInjector(mSnsFeaturesProvider, mViewModelProvider, mGuestViewModelProvider, mRoadblockViewModelProvider, mBroadcastViewModelProvider, mBattlesViewModelProvider, mMiniProfileManagerProvider, mTrackerProvider, mImageLoaderProvider, mAppSpecificsProvider, mAnimationsViewModelProvider);
  }

  @Override
  public void injectMembers(ChatMessagesFragment instance) {
    // Runs top to bottom with one get per provider; an exception from any get stops here and
    // leaves the later fields as they were.
    injectMSnsFeatures(instance, mSnsFeaturesProvider.get());
    injectMViewModel(instance, mViewModelProvider.get());
    injectMGuestViewModel(instance, mGuestViewModelProvider.get());
    injectMRoadblockViewModel(instance, mRoadblockViewModelProvider.get());
    injectMBroadcastViewModel(instance, mBroadcastViewModelProvider.get());
    injectMBattlesViewModel(instance, mBattlesViewModelProvider.get());
    injectMMiniProfileManager(instance, mMiniProfileManagerProvider.get());
    injectMTracker(instance, mTrackerProvider.get());
    injectMImageLoader(instance, mImageLoaderProvider.get());
    injectMAppSpecifics(instance, mAppSpecificsProvider.get());
    // The animations view model is assigned last, only after every earlier provider has returned.
    injectMAnimationsViewModel(instance, mAnimationsViewModelProvider.get());
  }

  /**
   * Direct write with no null check; a null argument clears the fragment's features field.
   */
  public static void injectMSnsFeatures(ChatMessagesFragment instance, SnsFeatures mSnsFeatures) {
    instance.mSnsFeatures = mSnsFeatures;
  }

  @ViewModel
  public static void injectMViewModel(ChatMessagesFragment instance, ChatViewModel mViewModel) {
    instance.mViewModel = mViewModel;
  }

  @ViewModel
  public static void injectMGuestViewModel(ChatMessagesFragment instance, GuestViewModel mGuestViewModel) {
    instance.mGuestViewModel = mGuestViewModel;
  }

  @ViewModel
  public static void injectMRoadblockViewModel(ChatMessagesFragment instance, ProfileRoadblockTriggerViewModel mRoadblockViewModel) {
    instance.mRoadblockViewModel = mRoadblockViewModel;
  }

  @ViewModel
  public static void injectMBroadcastViewModel(ChatMessagesFragment instance, BroadcastViewModel mBroadcastViewModel) {
    instance.mBroadcastViewModel = mBroadcastViewModel;
  }

  @ViewModel
  public static void injectMBattlesViewModel(ChatMessagesFragment instance, BattlesViewModel mBattlesViewModel) {
    instance.mBattlesViewModel = mBattlesViewModel;
  }

  public static void injectMMiniProfileManager(ChatMessagesFragment instance, ConfigurableMiniProfileFragmentManager mMiniProfileManager) {
    instance.mMiniProfileManager = mMiniProfileManager;
  }

  /**
   * Overwrites any tracker already on the fragment with the one passed in.
   */
  public static void injectMTracker(ChatMessagesFragment instance, CompositeSnsTracker mTracker) {
    instance.mTracker = mTracker;
  }

  public static void injectMImageLoader(ChatMessagesFragment instance, SnsImageLoader mImageLoader) {
    instance.mImageLoader = mImageLoader;
  }

  /**
   * Plain assignment of the app specifics with no further setup.
   */
  public static void injectMAppSpecifics(ChatMessagesFragment instance, SnsAppSpecifics mAppSpecifics) {
    instance.mAppSpecifics = mAppSpecifics;
  }

  @ViewModel
  public static void injectMAnimationsViewModel(ChatMessagesFragment instance, BroadcastAnimationsViewModel mAnimationsViewModel) {
    instance.mAnimationsViewModel = mAnimationsViewModel;
  }
}
