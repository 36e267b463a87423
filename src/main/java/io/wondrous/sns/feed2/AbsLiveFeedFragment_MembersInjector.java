/*
 * MembersInjector for the generic AbsLiveFeedFragment. injectMembers does nothing, so passing an
 * instance leaves it unchanged. T is the fragment's own type and U its LiveFeedViewModel type.
 */
package io.wondrous.sns.feed2;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class AbsLiveFeedFragment_MembersInjector<T extends AbsLiveFeedFragment<T, U>, U extends LiveFeedViewModel> implements MembersInjector<AbsLiveFeedFragment<T, U>> {
  public AbsLiveFeedFragment_MembersInjector() {
  }

  @Override
  public void injectMembers(AbsLiveFeedFragment<T, U> instance) {
  }
}
