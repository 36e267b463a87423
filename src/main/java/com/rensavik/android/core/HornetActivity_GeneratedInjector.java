/*
 * Declares an empty entry-point interface installed in the activity component; Hilt_HornetActivity
 * casts its generated component to this type during inject().
 */
package com.rensavik.android.core;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = HornetActivity.class
)
@GeneratedEntryPoint 
@InstallIn(ActivityComponent.class)
public interface HornetActivity_GeneratedInjector {
}
