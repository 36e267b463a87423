package com.selvetor.safety;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SafetyPledgeModule_ProvidesViewModelFactory implements Factory<SafetyPledgeViewModel> {
  @Override
  public final SafetyPledgeViewModel get() {
    throw null;
  }
}
