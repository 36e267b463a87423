/*
 * Builds GenericLivePreviewViewModel instances from seven inputs: the config and events
 * repositories from the root component's providers, a broadcasts use case, and four
 * argument-derived values. Fields are typed as the concrete factory classes rather than Provider,
 * so the constructor accepts only those classes and get() casts their Object results. Each get()
 * resolves every input again, so each view model gets its own new use case and converter.
 */
package io.wondrous.sns.livepreview.generic;

import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.events.EventsRepository;
import io.wondrous.sns.data.events.model.SnsEventLiveViewBroadcastBody;
import io.wondrous.sns.livepreview.common.LivePreviewBroadcastsUseCase;
import io.wondrous.sns.livepreview.common.LivePreviewBroadcastsUseCase_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for the generic preview view model; the four named values come from
 * GenericLivePreviewModule's factories over the bound fragment.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GenericLivePreviewViewModel_Factory
    implements Factory {
  public final Provider<ConfigRepository> configRepositoryProvider;
  public final LivePreviewBroadcastsUseCase_Factory broadcastsUseCaseProvider;
  public final Provider<EventsRepository> eventsRepositoryProvider;
  public final GenericLivePreviewModule_ProvidesDetailedSourceInfoFactory detailedSourceInfoProvider;
  public final GenericLivePreviewModule_ProvidesMaxVideoDurationInSecFactory maxVideoDurationInMsProvider;
  public final GenericLivePreviewModule_ProvidesPreviewTypeFactory previewTypeProvider;
  public final GenericLivePreviewModule_ProvidesPreviewPositionInListFactory previewPositionInListProvider;

  // The two repository providers are raw, matching the root component's raw providers; the
  // unchecked and rawtypes suppression covers these assignments.
  public GenericLivePreviewViewModel_Factory(Provider configRepositoryProvider,
      LivePreviewBroadcastsUseCase_Factory broadcastsUseCaseProvider,
      Provider eventsRepositoryProvider,
      GenericLivePreviewModule_ProvidesDetailedSourceInfoFactory detailedSourceInfoProvider,
      GenericLivePreviewModule_ProvidesMaxVideoDurationInSecFactory maxVideoDurationInMsProvider,
      GenericLivePreviewModule_ProvidesPreviewTypeFactory previewTypeProvider,
      GenericLivePreviewModule_ProvidesPreviewPositionInListFactory previewPositionInListProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.broadcastsUseCaseProvider = broadcastsUseCaseProvider;
    this.eventsRepositoryProvider = eventsRepositoryProvider;
    this.detailedSourceInfoProvider = detailedSourceInfoProvider;
    this.maxVideoDurationInMsProvider = maxVideoDurationInMsProvider;
    this.previewTypeProvider = previewTypeProvider;
    this.previewPositionInListProvider = previewPositionInListProvider;
  }

  @Override
  public Object get() {
    // Three of the fragment values may be null and pass through the casts unchanged: no source
    // info, no duration, no list position. The preview type falls back to an empty string instead.
    // The duration arrives already in milliseconds, so a stored 30 becomes 30000L.
    return new GenericLivePreviewViewModel(configRepositoryProvider.get(),
        (LivePreviewBroadcastsUseCase) broadcastsUseCaseProvider.get(),
        eventsRepositoryProvider.get(),
        (SnsEventLiveViewBroadcastBody.DetailedSourceInfo) detailedSourceInfoProvider.get(),
        (Long) maxVideoDurationInMsProvider.get(),
        (String) previewTypeProvider.get(),
        (Integer) previewPositionInListProvider.get());
  }
}
