/*
 * Supplies the cache of announcement lists, built by
 * TmgDataModule.Companion.providesAnnouncementsCache from an SnsClock. The clock is the only input
 * and is taken from its provider on each get(). The factory stores nothing, so whether callers see
 * one shared cache or a fresh one each time depends on how the component scopes this binding.
 */
package io.wondrous.sns.data.di;

import com.meetme.util.time.SnsClock;

import io.wondrous.sns.data.model.announcement.Announcement;
import io.wondrous.sns.repo.Cache;

import java.util.List;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TmgDataModule_Companion_ProvidesAnnouncementsCacheFactory implements Factory<Cache<List<Announcement>>> {
  private final Provider<SnsClock> clockProvider;

  public TmgDataModule_Companion_ProvidesAnnouncementsCacheFactory(Provider<SnsClock> clockProvider) {
    this.clockProvider = clockProvider;
  }

  @Override
  public Cache<List<Announcement>> get() {
    return providesAnnouncementsCache(clockProvider.get());
  }

  public static TmgDataModule_Companion_ProvidesAnnouncementsCacheFactory create(
      Provider<SnsClock> clockProvider) {
    return new TmgDataModule_Companion_ProvidesAnnouncementsCacheFactory(clockProvider);
  }

  /**
   * Throws NullPointerException rather than returning a null cache.
   */
  public static Cache<List<Announcement>> providesAnnouncementsCache(SnsClock clock) {
    return Preconditions.checkNotNullFromProvides(TmgDataModule.Companion.providesAnnouncementsCache(clock));
  }
}
