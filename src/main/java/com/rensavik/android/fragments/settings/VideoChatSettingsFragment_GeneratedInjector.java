/*
 * An entry point with no methods; Hilt_VideoChatSettingsFragment casts its component to this type
 * during its one-time attach step.
 */
package com.rensavik.android.fragments.settings;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({

})
@OriginatingElement(topLevelClass = VideoChatSettingsFragment.class)
@GeneratedEntryPoint
public interface VideoChatSettingsFragment_GeneratedInjector {
}
