/*
 * Dagger members injector for LiveMarqueeFragment; injectMembers sets nothing on the fragment it
 * is given.
 */
package io.wondrous.sns.marquee;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class LiveMarqueeFragment_MembersInjector implements MembersInjector<LiveMarqueeFragment> {
  @Override
  public void injectMembers(LiveMarqueeFragment instance) {
  }
}
