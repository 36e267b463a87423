package io.wondrous.sns.ui;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

/**
 * Dagger injector; injectMembers sets nothing on the fragment.
 */
@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FansTabFragment_MembersInjector implements MembersInjector<FansTabFragment> {
  @Override
  public void injectMembers(FansTabFragment instance) {
  }
}
