/*
 * Entry-point interface installed in the singleton component, through which the application object
 * receives its injected members.
 */
package com.rensavik.android;

import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = HornetApplication.class
)
@GeneratedEntryPoint
public interface HornetApplication_GeneratedInjector {
  /**
   * Called from Hilt_HornetApplication.onCreate at most once per application instance, before
   * super.onCreate.
   */
  void injectHornetApplication(HornetApplication hornetApplication);
}
