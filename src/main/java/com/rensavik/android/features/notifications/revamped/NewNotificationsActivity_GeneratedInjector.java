/*
 * Empty Hilt entry point in the activity component, used as the cast target for the new
 * notifications activity's component during injection.
 */
package com.rensavik.android.features.notifications.revamped;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = NewNotificationsActivity.class
)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public abstract interface NewNotificationsActivity_GeneratedInjector
{}
