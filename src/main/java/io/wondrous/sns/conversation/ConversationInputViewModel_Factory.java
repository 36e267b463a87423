/*
 * Builds a ConversationInputViewModel from the gifts and config repositories, the feature flags
 * and three preferences: video chat tooltip, video call chat callout and gift icon animation. Each
 * get resolves every input and constructs a new view model.
 */
package io.wondrous.sns.conversation;

import com.selvetor.sns.features.SnsFeatures;

import io.wondrous.sns.SnsAppSpecifics;
import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.GiftsRepository;
import io.wondrous.sns.videocalling.VideoCallChatCalloutPreference;
import io.wondrous.sns.videocalling.VideoCallChatCalloutPreference_Factory;
import io.wondrous.sns.videocalling.VideoChatTooltipPreference;
import io.wondrous.sns.videocalling.VideoChatTooltipPreference_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConversationInputViewModel_Factory implements Factory {
  public final Provider<GiftsRepository> giftRepositoryProvider;

  public final Provider<SnsAppSpecifics> appSpecificsProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  public final Provider<SnsFeatures> featuresProvider;

  /**
   * The three preference sources are held as concrete generated factories, not typed Providers.
   * Their get returns Object, so the values are cast before use.
   */
  public final VideoChatTooltipPreference_Factory videoChatTooltipPreferenceProvider;

  public final VideoCallChatCalloutPreference_Factory videoCallChatCalloutPreferenceProvider;

  public final ChatGiftsIconAnimatePreference_Factory animatePreferenceProvider;

  /**
   * Raw Provider parameters are stored in typed fields without a check, so a wrong type surfaces
   * only inside get.
   */
  public ConversationInputViewModel_Factory(Provider giftRepositoryProvider,
      Provider appSpecificsProvider,
      Provider configRepositoryProvider, Provider featuresProvider,
      VideoChatTooltipPreference_Factory videoChatTooltipPreferenceProvider,
      VideoCallChatCalloutPreference_Factory videoCallChatCalloutPreferenceProvider,
      ChatGiftsIconAnimatePreference_Factory animatePreferenceProvider) {
    this.giftRepositoryProvider = giftRepositoryProvider;
    this.appSpecificsProvider = appSpecificsProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.featuresProvider = featuresProvider;
    this.videoChatTooltipPreferenceProvider = videoChatTooltipPreferenceProvider;
    this.videoCallChatCalloutPreferenceProvider = videoCallChatCalloutPreferenceProvider;
    this.animatePreferenceProvider = animatePreferenceProvider;
  }

  @Override
  public final Object get() {
    // Fetched first, into a local, so the gifts repository is resolved before the app specifics
    // provider runs. The remaining inputs are then resolved left to right in the constructor call.
    GiftsRepository giftRepository = giftRepositoryProvider.get();
    // resolved, but not passed to the view model
    appSpecificsProvider.get();
    // Each cast throws ClassCastException if a preference factory returns another type. The view
    // model receives the six values in this exact parameter order.
    return new ConversationInputViewModel(giftRepository, configRepositoryProvider.get(), featuresProvider.get(), (VideoChatTooltipPreference) videoChatTooltipPreferenceProvider.get(), (VideoCallChatCalloutPreference) videoCallChatCalloutPreferenceProvider.get(), (ChatGiftsIconAnimatePreference) animatePreferenceProvider.get());
  }
}
