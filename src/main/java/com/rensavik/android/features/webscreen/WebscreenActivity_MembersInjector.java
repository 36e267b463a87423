/*
 * MembersInjector for WebscreenActivity whose injectMembers does nothing, so no fields or methods
 * of the activity are injected through it.
 */
package com.rensavik.android.features.webscreen;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class WebscreenActivity_MembersInjector implements MembersInjector<WebscreenActivity> {
  @Override
  public void injectMembers(WebscreenActivity instance) {
  }
}
