/*
 * Hilt entry point for LiveNotificationsFragment, installed in the fragment component. It declares
 * no methods, so the fragment receives no injected members.
 */
package com.rensavik.android.features.notifications.revamped.live;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LiveNotificationsFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LiveNotificationsFragment_GeneratedInjector {
}
