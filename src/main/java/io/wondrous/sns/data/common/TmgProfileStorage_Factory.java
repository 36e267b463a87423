/*
 * Builds TmgProfileStorage objects from a ProfileDao provider and a TmgConverter provider. Both
 * are resolved only when get runs. Their values go to newInstance, which passes the dao first and
 * the converter second to the constructor.
 */
package io.wondrous.sns.data.common;

import io.wondrous.sns.data.tmg.converter.TmgConverter;

import javax.inject.Provider;

import dagger.internal.Factory;
import sns.data.db.profile.ProfileDao;

public final class TmgProfileStorage_Factory implements Factory<TmgProfileStorage> {
  private final Provider<ProfileDao> profileDaoProvider;

  private final Provider<TmgConverter> converterProvider;

  public TmgProfileStorage_Factory(Provider<ProfileDao> profileDaoProvider,
      Provider<TmgConverter> converterProvider) {
    this.profileDaoProvider = profileDaoProvider;
    this.converterProvider = converterProvider;
  }

  public static TmgProfileStorage_Factory create(Provider<ProfileDao> profileDaoProvider,
      Provider<TmgConverter> converterProvider) {
    return new TmgProfileStorage_Factory(profileDaoProvider, converterProvider);
  }

  public static TmgProfileStorage newInstance(ProfileDao profileDao, TmgConverter converter) {
    return new TmgProfileStorage(profileDao, converter);
  }

  @Override
  public TmgProfileStorage get() {
    // Creates a new storage on every call and asks both providers again each time.
    return newInstance(profileDaoProvider.get(), converterProvider.get());
  }
}
