/*
 * Fills in a HornetApplication's SDK helper fields through its setters, creating a new NimbusSDK
 * and AppLovingSDKHelper on every call.
 */
package com.rensavik.android;

import com.rensavik.android.ads.providers.nimbus.NimbusSDK;
import com.rensavik.android.features.sdk.AppLovingSDKHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Implements MembersInjector for HornetApplication.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HornetApplication_MembersInjector implements MembersInjector<HornetApplication> {
  /** Sets the application's SDK handles, as the singleton component's injectHornetApplication does. */
  @Override
  public void injectMembers(HornetApplication instance) {
    // New helper objects are passed to the setters on each call, so nothing is shared between
    // separate injections.
    instance.setNimbusSDK(new NimbusSDK());
    instance.setApplovin(new AppLovingSDKHelper());
  }
}
