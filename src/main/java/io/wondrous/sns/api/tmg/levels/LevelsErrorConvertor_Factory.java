package io.wondrous.sns.api.tmg.levels;

import com.google.gson.Gson;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.Provider;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class LevelsErrorConvertor_Factory implements Factory<LevelsErrorConvertor> {
  private final Provider<Gson> gsonProvider;

  public LevelsErrorConvertor_Factory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public LevelsErrorConvertor get() {
    // Each get() creates a fresh converter. Only the provider is stored, so Gson is resolved on
    // each get() rather than at construction.
    return newInstance(gsonProvider.get());
  }

  public static LevelsErrorConvertor_Factory create(Provider<Gson> gsonProvider) {
    return new LevelsErrorConvertor_Factory(gsonProvider);
  }

  public static LevelsErrorConvertor newInstance(Gson gson) {
    return new LevelsErrorConvertor(gson);
  }
}
