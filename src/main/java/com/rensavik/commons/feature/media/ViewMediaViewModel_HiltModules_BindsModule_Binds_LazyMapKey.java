/*
 * Empty class with no members, marked as a Dagger identifier name string.
 */
package com.rensavik.commons.feature.media;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class ViewMediaViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
}
