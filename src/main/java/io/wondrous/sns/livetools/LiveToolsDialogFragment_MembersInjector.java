package io.wondrous.sns.livetools;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class LiveToolsDialogFragment_MembersInjector implements MembersInjector<LiveToolsDialogFragment> {
  /**
   * Nothing is injected here; injectMembers leaves the fragment instance untouched.
   */
  @Override
  public void injectMembers(LiveToolsDialogFragment instance) {
  }
}
