/*
 * Holds one int constant in a class that carries Dagger's identifier-name-string annotation, used
 * for the key module's lazy map key.
 */
package com.rensavik.android.features.home;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@SuppressWarnings("unchecked")
@DaggerGenerated
@IdentifierNameString
public final class HomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int MARKER = 0;

}
