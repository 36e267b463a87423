/*
 * Dagger members injector for ForYouPreviewFragment; injectMembers accepts an instance and assigns
 * none of its fields.
 */
package io.wondrous.sns.livepreview.foryou;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class ForYouPreviewFragment_MembersInjector
    implements MembersInjector<ForYouPreviewFragment> {
  @Override
  public void injectMembers(ForYouPreviewFragment instance) {}
}
