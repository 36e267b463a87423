/*
 * Dagger factory for ReceivedGiftViewModel that, on every get(), reads the dialog arguments and
 * the profile and gifts repositories from its providers and passes them to a new view model.
 */
package sns.bingo.receivedgift;

import io.wondrous.sns.data.GiftsRepository;
import io.wondrous.sns.data.SnsProfileRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReceivedGiftViewModel_Factory implements Factory {
  // Held as the concrete args factory, so each view model takes the arguments of whatever Fragment
  // that factory's instance provider holds.
  public final ReceivedGiftDialogModule_ProvidesArgsFactory argsProvider;

  public final Provider<SnsProfileRepository> profileRepositoryProvider;

  public final Provider<GiftsRepository> giftsRepositoryProvider;

  public ReceivedGiftViewModel_Factory(ReceivedGiftDialogModule_ProvidesArgsFactory argsProvider,
      Provider profileRepositoryProvider,
      Provider giftsRepositoryProvider) {
    this.argsProvider = argsProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.giftsRepositoryProvider = giftsRepositoryProvider;
  }

  @Override
  public final Object get() {
    // The cast is needed because the args factory's get() returns Object.
    return new ReceivedGiftViewModel((ReceivedGiftInfoArgs) argsProvider.get(), profileRepositoryProvider.get(), giftsRepositoryProvider.get());
  }
}
