/*
 * Creates a BroadcastContestPreviewViewModel from several inputs. Three values come from
 * BroadcastTimedIconModule factories: the user id, whether the banner was clicked by a viewer, and
 * the icon placement. These are combined with the contests and config repositories, a contest view
 * model and a clock. Each get() resolves all seven dependencies in constructor order and
 * constructs a new view model.
 */
package io.wondrous.sns.broadcast.contest;

import com.meetme.util.time.SnsClock;

import io.wondrous.sns.broadcast.BroadcastContestViewModel;
import io.wondrous.sns.broadcast.BroadcastContestViewModel_Factory;
import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.ContestsRepository;
import io.wondrous.sns.data.model.SnsTimedIconPlacement;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BroadcastContestPreviewViewModel_Factory implements Factory {
  /**
   * Held as concrete module factory types whose get() returns Object, which is why get() below
   * casts to String, Boolean and SnsTimedIconPlacement.
   */
  public final BroadcastTimedIconModule_ProvidesUserIdFactory userIdProvider;

  public final BroadcastTimedIconModule_ProvidesIsBannerClickedByViewerFactory isBannerClickedByViewerProvider;

  public final BroadcastTimedIconModule_ProvidesTimedIconPlacementFactory iconPlacementProvider;

  public final Provider<ContestsRepository> contestsRepositoryProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  /**
   * Typed as the contest view model's own factory rather than a Provider, so its result is cast to
   * BroadcastContestViewModel.
   */
  public final BroadcastContestViewModel_Factory contestsViewModelProvider;

  public final Provider<SnsClock> clockProvider;

  public BroadcastContestPreviewViewModel_Factory(BroadcastTimedIconModule_ProvidesUserIdFactory userIdProvider,
      BroadcastTimedIconModule_ProvidesIsBannerClickedByViewerFactory isBannerClickedByViewerProvider,
      BroadcastTimedIconModule_ProvidesTimedIconPlacementFactory iconPlacementProvider,
      Provider contestsRepositoryProvider,
      Provider configRepositoryProvider,
      BroadcastContestViewModel_Factory contestsViewModelProvider,
      Provider clockProvider) {
    this.userIdProvider = userIdProvider;
    this.isBannerClickedByViewerProvider = isBannerClickedByViewerProvider;
    this.iconPlacementProvider = iconPlacementProvider;
    this.contestsRepositoryProvider = contestsRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.contestsViewModelProvider = contestsViewModelProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public final Object get() {
    // Each cast is checked at runtime, so a module factory returning another type would raise a
    // ClassCastException here. Whether the Boolean may be null depends on that factory.
    return new BroadcastContestPreviewViewModel((String) userIdProvider.get(), (Boolean) isBannerClickedByViewerProvider.get(), (SnsTimedIconPlacement) iconPlacementProvider.get(), contestsRepositoryProvider.get(), configRepositoryProvider.get(), (BroadcastContestViewModel) contestsViewModelProvider.get(), clockProvider.get());
  }
}
