/*
 * Dagger-generated marker class annotated as an identifier name string; it has no members.
 */
package com.rensavik.android.features.profile.v8.hub;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class ProfileViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
}
