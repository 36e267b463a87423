/*
 * Entry point installed in the activity component for WebscreenActivity; Hilt_WebscreenActivity
 * casts its component to this type to inject.
 */
package com.rensavik.android.features.webscreen;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = WebscreenActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface WebscreenActivity_GeneratedInjector {
  /**
   * Called from the context-available listener, which runs it at most once per activity.
   */
  void injectWebscreenActivity(WebscreenActivity webscreenActivity);
}
