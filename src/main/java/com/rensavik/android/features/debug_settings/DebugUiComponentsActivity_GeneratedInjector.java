/*
 * Hilt entry point installed in the activity component; its single method receives a
 * DebugUiComponentsActivity so the component can fill it.
 */
package com.rensavik.android.features.debug_settings;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DebugUiComponentsActivity.class
)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface DebugUiComponentsActivity_GeneratedInjector {
  void injectDebugUiComponentsActivity(DebugUiComponentsActivity debugUiComponentsActivity);
}
