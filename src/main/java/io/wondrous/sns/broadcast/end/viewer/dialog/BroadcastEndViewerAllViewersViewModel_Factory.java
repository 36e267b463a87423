/*
 * Builds a BroadcastEndViewerAllViewersViewModel from two values supplied by module factories, a
 * broadcast id and a streamer id. The constructor only stores both factories. Each get call asks
 * each factory once, casts both results to String and passes them to the view model.
 */
package io.wondrous.sns.broadcast.end.viewer.dialog;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BroadcastEndViewerAllViewersViewModel_Factory implements Factory<BroadcastEndViewerAllViewersViewModel> {
  public final BroadcastEndViewerAllViewersModule_ProvidesBroadcastIdFactory broadcastIdProvider;

  public final BroadcastEndViewerAllViewersModule_ProvidesStreamerIdFactory streamerIdProvider;

  public BroadcastEndViewerAllViewersViewModel_Factory(
      BroadcastEndViewerAllViewersModule_ProvidesBroadcastIdFactory broadcastIdProvider,
      BroadcastEndViewerAllViewersModule_ProvidesStreamerIdFactory streamerIdProvider) {
    this.broadcastIdProvider = broadcastIdProvider;
    this.streamerIdProvider = streamerIdProvider;
  }

  @Override
  public BroadcastEndViewerAllViewersViewModel get() {
    // The order is broadcast id first, then streamer id. Both are plain Strings, so swapping the
    // providers would compile and silently swap the ids. A non-String result would fail the cast
    // with ClassCastException.
    return new BroadcastEndViewerAllViewersViewModel((String) broadcastIdProvider.get(), (String) streamerIdProvider.get());
  }
}
