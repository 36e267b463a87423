/*
 * Dagger factory for the module's answer-calls view model binding; it holds no state and takes no
 * dependencies, exposing only get.
 */
package io.wondrous.sns.videocalling;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class VideoCallModule_ProvidesAnswerCallsViewModelFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
