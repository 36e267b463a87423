package io.wondrous.sns.livepreview.di;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Dagger factory for the module's theme binding; it takes no providers and no state.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class LivePreviewModule_ProvidesSnsThemeFactory implements Factory {
  @Override
  public Object get() {
    throw null;
  }
}
