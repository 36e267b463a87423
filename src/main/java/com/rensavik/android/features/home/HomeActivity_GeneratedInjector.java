/*
 * Empty Hilt entry point installed in the activity component; the home activity base casts its
 * component to this type when injecting.
 */
package com.rensavik.android.features.home;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = HomeActivity.class)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public abstract interface HomeActivity_GeneratedInjector
{}
