/*
 * Empty class with only Dagger's generated and IdentifierNameString markers.
 */
package com.rensavik.feature.settings.ui.privacy;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class PrivacyViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
}
