/*
 * Base activity that runs a one-time injection step once its context becomes available. The
 * constructor registers a listener that calls inject(), which casts the component from
 * generatedComponent() to the SettingsActivity entry point, guarded by a flag.
 */
package com.rensavik.android.activity.settings;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.rensavik.android.core.HornetActivity;

public abstract class Hilt_SettingsActivity extends HornetActivity {
  public boolean injected = false;

  public Hilt_SettingsActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final void inject() {
    // The flag turns repeat calls into no-ops. It is set before the lookup, so a failing cast is
    // not retried.
    if (!injected) {
      injected = true;
      SettingsActivity_GeneratedInjector injector = (SettingsActivity_GeneratedInjector) generatedComponent();
      SettingsActivity activity = (SettingsActivity) this;
      // the entry point declares no members to inject
      injector.getClass();
    }
  }
}
