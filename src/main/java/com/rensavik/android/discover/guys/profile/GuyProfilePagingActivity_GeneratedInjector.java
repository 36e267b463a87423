/*
 * Empty Hilt entry point installed in the activity component. inject in
 * Hilt_GuyProfilePagingActivity casts the generated component to this type, so that component must
 * implement it.
 */
package com.rensavik.android.discover.guys.profile;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = GuyProfilePagingActivity.class)
@GeneratedEntryPoint
public interface GuyProfilePagingActivity_GeneratedInjector {
}
