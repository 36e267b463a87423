/*
 * Builds the cache holding the list of announcements, using an SnsClock passed to TmgDataModule's
 * static method. The clock comes from its provider on every get and goes through
 * providesAnnouncementsCache. That method throws a NullPointerException if the module returns no
 * cache.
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
public final class TmgDataModule_ProvidesAnnouncementsCacheFactory implements Factory<Cache<List<Announcement>>> {
  private final Provider<SnsClock> clockProvider;

  public TmgDataModule_ProvidesAnnouncementsCacheFactory(Provider<SnsClock> clockProvider) {
    this.clockProvider = clockProvider;
  }

  public static TmgDataModule_ProvidesAnnouncementsCacheFactory create(
      Provider<SnsClock> clockProvider) {
    return new TmgDataModule_ProvidesAnnouncementsCacheFactory(clockProvider);
  }

  public static Cache<List<Announcement>> providesAnnouncementsCache(SnsClock clock) {
    return Preconditions.checkNotNullFromProvides(TmgDataModule.providesAnnouncementsCache(clock));
  }

  @Override
  public Cache<List<Announcement>> get() {
    // This factory keeps no cache instance of its own; each get calls the module again with a
    // freshly resolved clock.
    return providesAnnouncementsCache(clockProvider.get());
  }
}
