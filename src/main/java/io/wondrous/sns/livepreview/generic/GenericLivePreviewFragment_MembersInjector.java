package io.wondrous.sns.livepreview.generic;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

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
