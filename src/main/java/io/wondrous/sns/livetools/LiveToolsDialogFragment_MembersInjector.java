/*
 * Dagger members injector for LiveToolsDialogFragment; its injectMembers sets nothing on the
 * instance it receives.
 */
package io.wondrous.sns.livetools;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class LiveToolsDialogFragment_MembersInjector implements MembersInjector<LiveToolsDialogFragment> {
  @Override
  public void injectMembers(LiveToolsDialogFragment instance) {
  }
}
