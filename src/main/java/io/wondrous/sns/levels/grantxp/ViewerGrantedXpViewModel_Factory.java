/*
 * Builds a ViewerGrantedXpViewModel for Dagger each time get() is called from six constructor
 * arguments. Four are values from module factories: streamer id, level badge, granted XP amount
 * and background color. The other two are repositories obtained from Providers. The module
 * factories are held by their concrete types but their get() returns Object, so each result is
 * cast before use. Arguments are fetched and passed positionally in constructor order, so any
 * change to the view model constructor needs a matching change here.
 */
package io.wondrous.sns.levels.grantxp;

import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.SnsProfileRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class ViewerGrantedXpViewModel_Factory implements Factory {
  // These public final fields are set once in the constructor and read on every get().
  public final ViewerGrantedXpModule_ProvidesStreamerIdFactory streamerIdProvider;

  public final ViewerGrantedXpModule_ProvidesLevelBadgeFactory streamerLevelBadgeProvider;

  public final ViewerGrantedXpModule_ProvidesGrantedXpFactory grantedXpProvider;

  public final ViewerGrantedXpModule_ProvidesGrantedXpBgColorFactory grantedXpBgColorProvider;

  public final Provider<SnsProfileRepository> profileRepositoryProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  public ViewerGrantedXpViewModel_Factory(ViewerGrantedXpModule_ProvidesStreamerIdFactory streamerIdProvider,
      ViewerGrantedXpModule_ProvidesLevelBadgeFactory streamerLevelBadgeProvider,
      ViewerGrantedXpModule_ProvidesGrantedXpFactory grantedXpProvider,
      ViewerGrantedXpModule_ProvidesGrantedXpBgColorFactory grantedXpBgColorProvider,
      Provider<SnsProfileRepository> profileRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    this.streamerIdProvider = streamerIdProvider;
    this.streamerLevelBadgeProvider = streamerLevelBadgeProvider;
    this.grantedXpProvider = grantedXpProvider;
    this.grantedXpBgColorProvider = grantedXpBgColorProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public final Object get() {
    String streamerId = (String) streamerIdProvider.get();
    String streamerLevelBadge = (String) streamerLevelBadgeProvider.get();
    // The cast yields a Long that Java unboxes into a primitive long, so a null from the factory
    // throws NullPointerException here; the Integer color on the next line is unboxed the same
    // way.
    long grantedXp = (Long) grantedXpProvider.get();
    int grantedXpBgColor = (Integer) grantedXpBgColorProvider.get();
    SnsProfileRepository profileRepository = profileRepositoryProvider.get();
    ConfigRepository configRepository = configRepositoryProvider.get();
    // A new view model is constructed on every call; nothing in this factory caches it.
    return new ViewerGrantedXpViewModel(streamerId, streamerLevelBadge, grantedXp, grantedXpBgColor, profileRepository, configRepository);
  }
}
