/*
 * Assembles a ChannelTokenProducer from a ParseVideoApi, a ParseVideoGuestApi and a
 * VideoGuestRepository. get() resolves them in that order and hands them to
 * ParseDataModule.providesTokenProducer. In the shown code, a VideoGuestRepository is itself built
 * by a sibling factory that depends on a ChannelTokenManager, so requesting a producer can trigger
 * that chain of lookups.
 */
package io.wondrous.sns.data.parse.di;

import com.meetme.broadcast.data.tokens.ChannelTokenProducer;

import io.wondrous.sns.api.parse.ParseVideoApi;
import io.wondrous.sns.api.parse.ParseVideoGuestApi;
import io.wondrous.sns.data.VideoGuestRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ParseDataModule_ProvidesTokenProducerFactory implements Factory<ChannelTokenProducer> {
  private final Provider<ParseVideoApi> videoApiProvider;

  private final Provider<ParseVideoGuestApi> videoGuestApiProvider;

  /**
   * Resolving this provider can build a VideoGuestRepository, and with it the converter, guest API
   * and token manager lookups it needs.
   */
  private final Provider<VideoGuestRepository> videoGuestRepositoryProvider;

  public ParseDataModule_ProvidesTokenProducerFactory(Provider<ParseVideoApi> videoApiProvider,
      Provider<ParseVideoGuestApi> videoGuestApiProvider,
      Provider<VideoGuestRepository> videoGuestRepositoryProvider) {
    this.videoApiProvider = videoApiProvider;
    this.videoGuestApiProvider = videoGuestApiProvider;
    this.videoGuestRepositoryProvider = videoGuestRepositoryProvider;
  }

  public static ParseDataModule_ProvidesTokenProducerFactory create(
      Provider<ParseVideoApi> videoApiProvider, Provider<ParseVideoGuestApi> videoGuestApiProvider,
      Provider<VideoGuestRepository> videoGuestRepositoryProvider) {
    return new ParseDataModule_ProvidesTokenProducerFactory(videoApiProvider, videoGuestApiProvider, videoGuestRepositoryProvider);
  }

  public static ChannelTokenProducer providesTokenProducer(ParseVideoApi videoApi,
      ParseVideoGuestApi guestApi, VideoGuestRepository repository) {
    // Fails with a NullPointerException if the module returns null, so callers always receive a
    // producer or an exception.
    return Preconditions.checkNotNullFromProvides(ParseDataModule.providesTokenProducer(videoApi, guestApi, repository));
  }

  @Override
  public ChannelTokenProducer get() {
    // The three providers are read left to right on every call, and the module method runs again
    // each time.
    return providesTokenProducer(videoApiProvider.get(), videoGuestApiProvider.get(), videoGuestRepositoryProvider.get());
  }
}
