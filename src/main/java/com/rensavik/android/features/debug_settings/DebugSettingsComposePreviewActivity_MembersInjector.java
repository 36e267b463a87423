/*
 * Dagger members injector for DebugSettingsComposePreviewActivity; injectMembers has an empty
 * body, so the instance is left as it was, and no qualifiers are recorded.
 */
package com.rensavik.android.features.debug_settings;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DebugSettingsComposePreviewActivity_MembersInjector implements MembersInjector<DebugSettingsComposePreviewActivity> {
  @Override
  public void injectMembers(DebugSettingsComposePreviewActivity instance) {
  }
}
