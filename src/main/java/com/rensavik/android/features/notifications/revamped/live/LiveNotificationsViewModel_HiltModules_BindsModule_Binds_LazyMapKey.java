/*
 * Empty marker class with no members, carrying Dagger's generated and identifier-name annotations
 * for the bind module's lazy map key.
 */
package com.rensavik.android.features.notifications.revamped.live;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class LiveNotificationsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
}
