package io.wondrous.sns.economy;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class GiftMenuModule_ProvidesVideoAdsViewModel$sns_core_releaseFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
