/*
 * Supplies LevelsErrorConvertor objects to Dagger, constructing each one from a Gson obtained from
 * the held provider at get() time; the factory stores only that provider, so every get() produces
 * a new convertor.
 */
package io.wondrous.sns.api.tmg.levels;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class LevelsErrorConvertor_Factory implements Factory<LevelsErrorConvertor> {
  /**
   * Asked for a Gson on each get() call.
   */
  private final Provider<Gson> gsonProvider;

  public LevelsErrorConvertor_Factory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public LevelsErrorConvertor get() {
    return newInstance(gsonProvider.get());
  }

  public static LevelsErrorConvertor_Factory create(Provider<Gson> gsonProvider) {
    return new LevelsErrorConvertor_Factory(gsonProvider);
  }

  /**
   * Builds a convertor from an existing Gson with no provider lookup.
   */
  public static LevelsErrorConvertor newInstance(Gson gson) {
    return new LevelsErrorConvertor(gson);
  }
}
