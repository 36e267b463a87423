/*
 * Builds a TmgEventsTracker for Dagger each time get is called, handing it the EventsRepository
 * that the stored provider returns at that moment.
 */
package io.wondrous.sns.events;

import io.wondrous.sns.data.events.EventsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class TmgEventsTracker_Factory implements Factory<TmgEventsTracker> {
  public final Provider<EventsRepository> eventsRepoProvider;

  public TmgEventsTracker_Factory(Provider<EventsRepository> eventsRepoProvider) {
    this.eventsRepoProvider = eventsRepoProvider;
  }

  @Override
  public TmgEventsTracker get() {
    // The repository is requested here rather than in the constructor, so the provider is not
    // consulted until a tracker is actually built.
    return new TmgEventsTracker(eventsRepoProvider.get());
  }
}
