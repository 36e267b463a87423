/*
 * Builds the Gson instance through TmgDataModule.providesGson from two inputs. The first is a set
 * of TypeAdapterFactory objects for realtime messages. The second is one further
 * TypeAdapterFactory for the application. Both are taken from their providers on every get(). The
 * resulting Gson is the type consumed by the gift order error converter factory in this package.
 */
package io.wondrous.sns.data.di;

import com.google.gson.Gson;
import com.google.gson.TypeAdapterFactory;

import java.util.Set;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TmgDataModule_ProvidesGsonFactory implements Factory<Gson> {
  private final Provider<Set<TypeAdapterFactory>> realtimeMessageTypeAdapterFactoriesProvider;

  /**
   * Supplies a single TypeAdapterFactory, not a set, even though the field name is plural.
   */
  private final Provider<TypeAdapterFactory> applicationTypeAdapterFactoriesProvider;

  public TmgDataModule_ProvidesGsonFactory(
      Provider<Set<TypeAdapterFactory>> realtimeMessageTypeAdapterFactoriesProvider,
      Provider<TypeAdapterFactory> applicationTypeAdapterFactoriesProvider) {
    this.realtimeMessageTypeAdapterFactoriesProvider = realtimeMessageTypeAdapterFactoriesProvider;
    this.applicationTypeAdapterFactoriesProvider = applicationTypeAdapterFactoriesProvider;
  }

  @Override
  public Gson get() {
    // The set is resolved before the single factory; a null Gson from the module method is
    // rejected inside providesGson.
    return providesGson(realtimeMessageTypeAdapterFactoriesProvider.get(), applicationTypeAdapterFactoriesProvider.get());
  }

  public static TmgDataModule_ProvidesGsonFactory create(
      Provider<Set<TypeAdapterFactory>> realtimeMessageTypeAdapterFactoriesProvider,
      Provider<TypeAdapterFactory> applicationTypeAdapterFactoriesProvider) {
    return new TmgDataModule_ProvidesGsonFactory(realtimeMessageTypeAdapterFactoriesProvider, applicationTypeAdapterFactoriesProvider);
  }

  public static Gson providesGson(Set<TypeAdapterFactory> realtimeMessageTypeAdapterFactories,
      TypeAdapterFactory applicationTypeAdapterFactories) {
    return Preconditions.checkNotNullFromProvides(TmgDataModule.providesGson(realtimeMessageTypeAdapterFactories, applicationTypeAdapterFactories));
  }
}
