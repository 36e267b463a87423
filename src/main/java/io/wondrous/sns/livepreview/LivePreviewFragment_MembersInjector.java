/*
 * Dagger members injector for LivePreviewFragment; injectMembers accepts an instance and assigns
 * none of its fields.
 */
package io.wondrous.sns.livepreview;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class LivePreviewFragment_MembersInjector
    implements MembersInjector<LivePreviewFragment> {
  @Override
  public void injectMembers(LivePreviewFragment instance) {}
}
