/*
 * Hilt entry point installed in the activity component; its single method receives a
 * DebugSettingsComposePreviewActivity so the component can fill it.
 */
package com.rensavik.android.features.debug_settings;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DebugSettingsComposePreviewActivity.class
)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface DebugSettingsComposePreviewActivity_GeneratedInjector {
  void injectDebugSettingsComposePreviewActivity(
      DebugSettingsComposePreviewActivity debugSettingsComposePreviewActivity);
}
