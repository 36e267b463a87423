/*
 * Dagger-generated member injector for FansTabFragment; its injectMembers body is empty, so
 * calling it assigns no fields.
 */
package io.wondrous.sns.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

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
