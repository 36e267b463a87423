/*
 * Dagger-generated marker class annotated as an identifier name string; it has no members.
 */
package com.rensavik.android.features.webscreen;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class WebscreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
}
