/*
 * Hilt entry point installed in the activity component; its method fills a
 * DebugMembershipActivity, and Hilt_DebugMembershipActivity calls it once, when the context
 * becomes available.
 */
package com.rensavik.android.features.debug_settings;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DebugMembershipActivity.class
)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface DebugMembershipActivity_GeneratedInjector {
  void injectDebugMembershipActivity(DebugMembershipActivity debugMembershipActivity);
}
