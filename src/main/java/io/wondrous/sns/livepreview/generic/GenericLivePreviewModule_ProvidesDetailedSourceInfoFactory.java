package io.wondrous.sns.livepreview.generic;

import org.jetbrains.annotations.Nullable;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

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
