/*
 * Entry-point interface installed in ActivityComponent. Hilt_SettingsHubActivity's listener casts
 * its generatedComponent to this type and calls injectSettingsHubActivity.
 */
package com.rensavik.feature.settings.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = SettingsHubActivity.class
)
@GeneratedEntryPoint
public interface SettingsHubActivity_GeneratedInjector {
  void injectSettingsHubActivity(SettingsHubActivity settingsHubActivity);
}
