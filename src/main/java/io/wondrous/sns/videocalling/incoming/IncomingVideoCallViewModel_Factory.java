/*
 * Builds an IncomingVideoCallViewModel on each get call by taking one value from each of seven
 * dependency sources and passing them to the view model's constructor. Six of the sources are
 * Provider instances. The video call data comes from a module factory whose Object result is cast.
 * The class implements raw Factory, so callers receive Object and cast it themselves.
 */
package io.wondrous.sns.videocalling.incoming;

import io.wondrous.sns.SnsAppSpecifics;
import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.RelationsRepository;
import io.wondrous.sns.data.SnsProfileRepository;
import io.wondrous.sns.data.VideoCallRepository;
import io.wondrous.sns.data.model.videocall.VideoCallData;
import io.wondrous.sns.data.rx.RxTransformer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IncomingVideoCallViewModel_Factory implements Factory {
  public final Provider<SnsProfileRepository> profileRepositoryProvider;

  public final Provider<VideoCallRepository> videoCallRepositoryProvider;

  // Typed as the concrete module factory rather than a Provider, so its get result is Object and
  // needs the cast in get below.
  public final IncomingVideoCallModule_ProvidesVideoCallFactory videoCallProvider;

  public final Provider<SnsAppSpecifics> appSpecificsProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  public final Provider<RelationsRepository> relationsRepositoryProvider;

  public final Provider<RxTransformer> rxTransformerProvider;

  public IncomingVideoCallViewModel_Factory(Provider<SnsProfileRepository> profileRepositoryProvider,
      Provider<VideoCallRepository> videoCallRepositoryProvider,
      IncomingVideoCallModule_ProvidesVideoCallFactory videoCallProvider,
      Provider<SnsAppSpecifics> appSpecificsProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<RelationsRepository> relationsRepositoryProvider,
      Provider<RxTransformer> rxTransformerProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.videoCallRepositoryProvider = videoCallRepositoryProvider;
    this.videoCallProvider = videoCallProvider;
    this.appSpecificsProvider = appSpecificsProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.relationsRepositoryProvider = relationsRepositoryProvider;
    this.rxTransformerProvider = rxTransformerProvider;
  }

  // Every call creates a new view model and reads each provider afresh. The argument order must
  // match the constructor's parameter order. The cast throws ClassCastException if the module
  // factory yields anything other than VideoCallData.
  @Override
  public Object get() {
    return new IncomingVideoCallViewModel(profileRepositoryProvider.get(), videoCallRepositoryProvider.get(), (VideoCallData) videoCallProvider.get(), appSpecificsProvider.get(), configRepositoryProvider.get(), relationsRepositoryProvider.get(), rxTransformerProvider.get());
  }
}
