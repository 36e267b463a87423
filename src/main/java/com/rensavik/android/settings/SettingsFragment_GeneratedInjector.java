/*
 * An entry point whose single method is what Hilt_SettingsFragment calls on first attach to inject
 * the fragment.
 */
package com.rensavik.android.settings;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({

})
@OriginatingElement(topLevelClass = SettingsFragment.class)
@GeneratedEntryPoint
public interface SettingsFragment_GeneratedInjector {
  void injectSettingsFragment(SettingsFragment settingsFragment);
}
