/*
 * Dagger-generated member injector for PhotoPickerFragment; its injectMembers body is empty, so it
 * does not assign the @Inject field mImageLoader.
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
public final class PhotoPickerFragment_MembersInjector implements MembersInjector<PhotoPickerFragment> {
  @Override
  public void injectMembers(PhotoPickerFragment instance) {
  }
}
