package io.wondrous.sns.marquee;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class LiveMarqueeFragment_MembersInjector implements MembersInjector<LiveMarqueeFragment> {
  /**
   * Nothing is injected here; injectMembers leaves the fragment instance untouched.
   */
  @Override
  public void injectMembers(LiveMarqueeFragment instance) {
  }
}
