/*
 * Declares an empty Hilt entry point installed in the activity component, to which the debug
 * screens activity base casts its component during injection.
 */
package com.rensavik.android.features.debug_settings.screens;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DebugScreensActivity.class
)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public abstract interface DebugScreensActivity_GeneratedInjector
{}
