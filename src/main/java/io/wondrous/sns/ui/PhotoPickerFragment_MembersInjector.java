package io.wondrous.sns.ui;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

/**
 * Dagger injector that sets nothing. onAttach injects through Injector instead.
 */
@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PhotoPickerFragment_MembersInjector implements MembersInjector<PhotoPickerFragment> {
  @Override
  public void injectMembers(PhotoPickerFragment instance) {
  }
}
