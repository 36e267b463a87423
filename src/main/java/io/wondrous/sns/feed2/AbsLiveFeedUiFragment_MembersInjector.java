/*
 * MembersInjector for the generic AbsLiveFeedUiFragment, whose T is the fragment's own type.
 * injectMembers is empty, so an instance passed in is left unchanged.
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
public final class AbsLiveFeedUiFragment_MembersInjector<T extends AbsLiveFeedUiFragment<T>> implements MembersInjector<AbsLiveFeedUiFragment<T>> {
  public AbsLiveFeedUiFragment_MembersInjector() {
  }

  @Override
  public void injectMembers(AbsLiveFeedUiFragment<T> instance) {
  }
}
