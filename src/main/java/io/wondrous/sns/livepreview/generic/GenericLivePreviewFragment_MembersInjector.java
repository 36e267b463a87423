package io.wondrous.sns.livepreview.generic;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

/**
 * injectMembers assigns nothing, so the fragment passed in is left unchanged.
 */
@QualifierMetadata
@DaggerGenerated
public final class GenericLivePreviewFragment_MembersInjector
    implements MembersInjector<GenericLivePreviewFragment> {
  @Override
  public void injectMembers(GenericLivePreviewFragment instance) {}
}
