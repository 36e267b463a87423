/*
 * Builds a VideoGuestRepository from a ParseConverter, a ParseVideoGuestApi and a
 * ChannelTokenManager through ParseDataModule.providesVideoGuestRepository. The token manager it
 * receives is the non-null result that ParseDataModule_ProvidesTokenManagerFactory returns, when
 * that factory is the one bound to this provider. Dependencies stay unresolved until get() is
 * called.
 */
package io.wondrous.sns.data.parse.di;

import com.meetme.broadcast.data.tokens.ChannelTokenManager;

import io.wondrous.sns.api.parse.ParseVideoGuestApi;
import io.wondrous.sns.data.VideoGuestRepository;
import io.wondrous.sns.data.parse.converters.ParseConverter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ParseDataModule_ProvidesVideoGuestRepositoryFactory implements Factory<VideoGuestRepository> {
  private final Provider<ParseConverter> converterProvider;

  private final Provider<ParseVideoGuestApi> guestApiProvider;

  /**
   * Supplies the ChannelTokenManager passed as the third module argument; the module method
   * receives whatever this provider returns.
   */
  private final Provider<ChannelTokenManager> managerProvider;

  public ParseDataModule_ProvidesVideoGuestRepositoryFactory(
      Provider<ParseConverter> converterProvider, Provider<ParseVideoGuestApi> guestApiProvider,
      Provider<ChannelTokenManager> managerProvider) {
    this.converterProvider = converterProvider;
    this.guestApiProvider = guestApiProvider;
    this.managerProvider = managerProvider;
  }

  public static ParseDataModule_ProvidesVideoGuestRepositoryFactory create(
      Provider<ParseConverter> converterProvider, Provider<ParseVideoGuestApi> guestApiProvider,
      Provider<ChannelTokenManager> managerProvider) {
    return new ParseDataModule_ProvidesVideoGuestRepositoryFactory(converterProvider, guestApiProvider, managerProvider);
  }

  public static VideoGuestRepository providesVideoGuestRepository(ParseConverter converter,
      ParseVideoGuestApi guestApi, ChannelTokenManager manager) {
    // Converts a null module result into a NullPointerException, so injection sites never see a
    // null repository.
    return Preconditions.checkNotNullFromProvides(ParseDataModule.providesVideoGuestRepository(converter, guestApi, manager));
  }

  @Override
  public VideoGuestRepository get() {
    // The converter is resolved first, then the guest API, then the token manager. Each call
    // repeats all three lookups and the module call.
    return providesVideoGuestRepository(converterProvider.get(), guestApiProvider.get(), managerProvider.get());
  }
}
