/*
 * Context-available callback that each Hilt_SettingsHubActivity constructor registers. When it
 * fires, it casts the activity's component to SettingsHubActivity_GeneratedInjector and injects
 * the activity, using the shared injected flag so this happens at most once per activity instance.
 */
package com.rensavik.feature.settings.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_SettingsHubActivity$1 implements OnContextAvailableListener {
  public final Hilt_SettingsHubActivity hiltActivity;

  public Hilt_SettingsHubActivity$1(Hilt_SettingsHubActivity hiltActivity) {
    this.hiltActivity = hiltActivity;
  }

  @Override
  public void onContextAvailable(Context context) {
    // Inject the activity only once.
    if (!hiltActivity.injected) {
      // The flag is set before the injector call, so a second callback skips injection.
      hiltActivity.injected = true;
      ((SettingsHubActivity_GeneratedInjector) hiltActivity.generatedComponent()).injectSettingsHubActivity((SettingsHubActivity) hiltActivity);
    }
  }
}
