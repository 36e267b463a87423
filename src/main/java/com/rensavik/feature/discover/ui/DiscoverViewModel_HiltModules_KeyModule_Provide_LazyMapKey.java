/*
 * Holds DiscoverViewModel's fully qualified name as the string key for the key module's provide
 * entry.
 */
package com.rensavik.feature.discover.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

/** The map key Hilt uses for DiscoverViewModel. */
@DaggerGenerated
@IdentifierNameString
public final class DiscoverViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.rensavik.feature.discover.ui.DiscoverViewModel";

  /**
   * Private, so no instance is ever made.
   */
  private DiscoverViewModel_HiltModules_KeyModule_Provide_LazyMapKey() {
  }
}
