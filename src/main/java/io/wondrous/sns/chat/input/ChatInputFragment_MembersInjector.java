/*
 * Fills the injected fields of a ChatInputFragment. The constructor stores eight Providers.
 * injectMembers pulls one value from each Provider and hands it to a matching public static
 * setter, and each setter assigns a single field on the fragment. Callers can also use those
 * setters on their own to set one field without building the whole injector. Each Provider's get
 * runs once per injectMembers call, so whether the fragment gets a fresh or a shared object
 * depends on how that Provider is bound, not on this class. The four view-model setters carry the
 * ViewModel annotation.
 */
package io.wondrous.sns.chat.input;

import androidx.lifecycle.ViewModelProvider;
import com.selvetor.di.viewmodel.ViewModel;
import com.selvetor.sns.features.SnsFeatures;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.LiveBroadcastTooltipsHelper;
import io.wondrous.sns.SnsAppSpecifics;
import io.wondrous.sns.battles.BattlesViewModel;
import io.wondrous.sns.broadcast.BroadcastViewModel;
import io.wondrous.sns.broadcast.ads.VideoAdsViewModel;
import javax.inject.Provider;

/**
 * Sets the @Inject members of ChatInputFragment.
 */
@DaggerGenerated
@QualifierMetadata
public final class ChatInputFragment_MembersInjector implements MembersInjector<ChatInputFragment> {
  private final Provider<BroadcastViewModel> broadcastViewModelProvider;

  private final Provider<BattlesViewModel> battlesViewModelProvider;

  private final Provider<ChatInputViewModel> chatInputViewModelProvider;

  private final Provider<VideoAdsViewModel> videoAdsViewModelProvider;

  private final Provider<SnsFeatures> snsFeaturesProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<LiveBroadcastTooltipsHelper> liveBroadcastTooltipsHelperProvider;

  private final Provider<SnsAppSpecifics> snsAppSpecificsProvider;

  /**
   * Only stores the Providers and calls none of them, so building the injector resolves nothing. A
   * null Provider is not noticed here; it surfaces as a NullPointerException when injectMembers
   * reaches it.
   */
  public ChatInputFragment_MembersInjector(Provider<BroadcastViewModel> broadcastViewModelProvider, Provider<BattlesViewModel> battlesViewModelProvider, Provider<ChatInputViewModel> chatInputViewModelProvider, Provider<VideoAdsViewModel> videoAdsViewModelProvider, Provider<SnsFeatures> snsFeaturesProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<LiveBroadcastTooltipsHelper> liveBroadcastTooltipsHelperProvider, Provider<SnsAppSpecifics> snsAppSpecificsProvider) {
    this.broadcastViewModelProvider = broadcastViewModelProvider;
    this.battlesViewModelProvider = battlesViewModelProvider;
    this.chatInputViewModelProvider = chatInputViewModelProvider;
    this.videoAdsViewModelProvider = videoAdsViewModelProvider;
    this.snsFeaturesProvider = snsFeaturesProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.liveBroadcastTooltipsHelperProvider = liveBroadcastTooltipsHelperProvider;
    this.snsAppSpecificsProvider = snsAppSpecificsProvider;
  }

  /**
   * Same as the constructor, but returns the injector typed as the MembersInjector interface, so
   * callers depend only on that interface.
   */
  public static MembersInjector<ChatInputFragment> create(Provider<BroadcastViewModel> broadcastViewModelProvider, Provider<BattlesViewModel> battlesViewModelProvider, Provider<ChatInputViewModel> chatInputViewModelProvider, Provider<VideoAdsViewModel> videoAdsViewModelProvider, Provider<SnsFeatures> snsFeaturesProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<LiveBroadcastTooltipsHelper> liveBroadcastTooltipsHelperProvider, Provider<SnsAppSpecifics> snsAppSpecificsProvider) {
    return new ChatInputFragment_MembersInjector(broadcastViewModelProvider, battlesViewModelProvider, chatInputViewModelProvider, videoAdsViewModelProvider, snsFeaturesProvider, viewModelFactoryProvider, liveBroadcastTooltipsHelperProvider, snsAppSpecificsProvider);
  }

  /**
   * Resolves the dependencies one after another in the order shown, from the broadcast view model
   * to the app specifics. If one Provider throws, the fields assigned before it stay set and the
   * later ones are left untouched.
   */
  @Override
  public void injectMembers(ChatInputFragment instance) {
    injectBroadcastViewModel(instance, broadcastViewModelProvider.get());
    injectBattlesViewModel(instance, battlesViewModelProvider.get());
    injectChatInputViewModel(instance, chatInputViewModelProvider.get());
    injectVideoAdsViewModel(instance, videoAdsViewModelProvider.get());
    injectSnsFeatures(instance, snsFeaturesProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectLiveBroadcastTooltipsHelper(instance, liveBroadcastTooltipsHelperProvider.get());
    injectSnsAppSpecifics(instance, snsAppSpecificsProvider.get());
  }

  /**
   * Writes the fragment field directly, so that field in ChatInputFragment must be visible from
   * this package and cannot be private.
   */
  @ViewModel
  public static void injectBroadcastViewModel(ChatInputFragment instance, BroadcastViewModel broadcastViewModel) {
    instance.broadcastViewModel = broadcastViewModel;
  }

  @ViewModel
  public static void injectBattlesViewModel(ChatInputFragment instance, BattlesViewModel battlesViewModel) {
    instance.battlesViewModel = battlesViewModel;
  }

  @ViewModel
  public static void injectChatInputViewModel(ChatInputFragment instance, ChatInputViewModel chatInputViewModel) {
    instance.chatInputViewModel = chatInputViewModel;
  }

  @ViewModel
  public static void injectVideoAdsViewModel(ChatInputFragment instance, VideoAdsViewModel videoAdsViewModel) {
    instance.videoAdsViewModel = videoAdsViewModel;
  }

  public static void injectSnsFeatures(ChatInputFragment instance, SnsFeatures snsFeatures) {
    instance.snsFeatures = snsFeatures;
  }

  /**
   * This factory is injected as a separate value from the four view models above; nothing in this
   * class ties them together.
   */
  public static void injectViewModelFactory(ChatInputFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectLiveBroadcastTooltipsHelper(ChatInputFragment instance, LiveBroadcastTooltipsHelper liveBroadcastTooltipsHelper) {
    instance.liveBroadcastTooltipsHelper = liveBroadcastTooltipsHelper;
  }

  /**
   * Last step of injectMembers, so this field is the last one set on a fragment.
   */
  public static void injectSnsAppSpecifics(ChatInputFragment instance, SnsAppSpecifics snsAppSpecifics) {
    instance.snsAppSpecifics = snsAppSpecifics;
  }
}
