/*
 * Dagger members injector for LivePreviewConfigProvider that changes nothing; the provider's
 * config repository is assigned by ComponentImpl.inject() in the live preview component.
 */
package io.wondrous.sns.livepreview.common;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class LivePreviewConfigProvider_MembersInjector
    implements MembersInjector<LivePreviewConfigProvider> {
  @Override
  public void injectMembers(LivePreviewConfigProvider instance) {}
}
