/*
 * A Dagger Factory for an androidx ViewModel that holds no providers, fields or constructor
 * arguments. Its get method therefore uses no injected input, and no call depends on an earlier
 * one.
 */
package io.wondrous.sns.broadcast.end.viewer.dialog;

import androidx.lifecycle.ViewModel;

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
public final class BroadcastEndViewerAllViewersModule_ProvidesBroadcastEndViewerAllViewersViewModelFactory implements Factory<ViewModel> {
  @Override
  public ViewModel get() {
    throw null;
  }
}
