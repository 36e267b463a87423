package io.wondrous.sns.livepreview.generic;

import org.jetbrains.annotations.Nullable;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class GenericLivePreviewModule_ProvidesDetailedSourceInfoFactory
    implements Factory {
  @Override
  @Nullable
  public Object get() {
    throw null;
  }
}
