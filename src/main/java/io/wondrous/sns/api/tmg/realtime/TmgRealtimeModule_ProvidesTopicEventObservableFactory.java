/*
 * Dagger-generated factory for the TopicEvent observable binding. It fetches a possibly null
 * observable from its provider and delegates to TmgRealtimeModule.providesTopicEventObservable,
 * which swaps in an empty observable when none is bound. The binding is unscoped, so every get()
 * repeats that lookup.
 */
package io.wondrous.sns.api.tmg.realtime;

import androidx.annotation.Nullable;

import io.reactivex.Observable;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TmgRealtimeModule_ProvidesTopicEventObservableFactory implements Factory<Observable<TopicEvent>> {
  private final Provider<Observable<TopicEvent>> topicEventProvider;

  public TmgRealtimeModule_ProvidesTopicEventObservableFactory(
      Provider<Observable<TopicEvent>> topicEventProvider) {
    this.topicEventProvider = topicEventProvider;
  }

  @Override
  public Observable<TopicEvent> get() {
    // A null from the provider is valid here, because the module method turns it into an empty
    // stream.
    return providesTopicEventObservable(topicEventProvider.get());
  }

  public static TmgRealtimeModule_ProvidesTopicEventObservableFactory create(
      Provider<Observable<TopicEvent>> topicEventProvider) {
    return new TmgRealtimeModule_ProvidesTopicEventObservableFactory(topicEventProvider);
  }

  public static Observable<TopicEvent> providesTopicEventObservable(
      @Nullable Observable<TopicEvent> eventObservable) {
    Observable<TopicEvent> observable = TmgRealtimeModule.providesTopicEventObservable(eventObservable);
    // Because of the fallback to an empty stream, this check only fails if the module method
    // changes.
    Preconditions.checkNotNullFromProvides(observable);
    return observable;
  }
}
