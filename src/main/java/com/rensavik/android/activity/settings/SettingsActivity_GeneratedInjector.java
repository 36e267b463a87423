/*
 * Empty Hilt entry point installed in the activity component. Hilt_SettingsActivity.inject casts
 * its component to this interface, so the component must implement it.
 */
package com.rensavik.android.activity.settings;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = SettingsActivity.class
)
@GeneratedEntryPoint
public interface SettingsActivity_GeneratedInjector {
}
