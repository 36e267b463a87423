package com.selvetor.safety;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class SafetyPledgeFragment_MembersInjector implements MembersInjector<SafetyPledgeFragment> {
  /**
   * No fields to inject; the instance is left unchanged.
   */
  @Override
  public void injectMembers(SafetyPledgeFragment instance) {
  }
}
