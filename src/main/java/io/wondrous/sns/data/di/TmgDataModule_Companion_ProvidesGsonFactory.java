/*
 * Builds the Gson instance from two inputs: a set of type adapter factories and one further
 * factory, both resolved through Dagger providers on every get. The static providesGson does the
 * actual work by delegating to the companion module and rejecting a null result. get only resolves
 * the providers and forwards their values.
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
public final class TmgDataModule_Companion_ProvidesGsonFactory implements Factory<Gson> {
  /**
   * Resolved once per get call, and the whole set is passed to the module as one argument.
   */
  private final Provider<Set<TypeAdapterFactory>> realtimeMessageTypeAdapterFactoriesProvider;

  private final Provider<TypeAdapterFactory> applicationTypeAdapterFactoriesProvider;

  public TmgDataModule_Companion_ProvidesGsonFactory(
      Provider<Set<TypeAdapterFactory>> realtimeMessageTypeAdapterFactoriesProvider,
      Provider<TypeAdapterFactory> applicationTypeAdapterFactoriesProvider) {
    this.realtimeMessageTypeAdapterFactoriesProvider = realtimeMessageTypeAdapterFactoriesProvider;
    this.applicationTypeAdapterFactoriesProvider = applicationTypeAdapterFactoriesProvider;
  }

  public static TmgDataModule_Companion_ProvidesGsonFactory create(
      Provider<Set<TypeAdapterFactory>> realtimeMessageTypeAdapterFactoriesProvider,
      Provider<TypeAdapterFactory> applicationTypeAdapterFactoriesProvider) {
    return new TmgDataModule_Companion_ProvidesGsonFactory(realtimeMessageTypeAdapterFactoriesProvider, applicationTypeAdapterFactoriesProvider);
  }

  public static Gson providesGson(
      Set<TypeAdapterFactory> realtimeMessageTypeAdapterFactories,
      TypeAdapterFactory applicationTypeAdapterFactories) {
    return Preconditions.checkNotNullFromProvides(TmgDataModule.Companion.providesGson(realtimeMessageTypeAdapterFactories, applicationTypeAdapterFactories));
  }

  @Override
  public Gson get() {
    // Java evaluates arguments left to right, so the set provider is resolved before the single
    // factory provider.
    return providesGson(realtimeMessageTypeAdapterFactoriesProvider.get(), applicationTypeAdapterFactoriesProvider.get());
  }
}
