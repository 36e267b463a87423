package com.selvetor.safety;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SafetyPledgeModule_ProvidesViewModelFactory implements Factory<SafetyPledgeViewModel> {
  @Override
  public final SafetyPledgeViewModel get() {
    throw null;
  }
}
