/*
 * Empty marker class with Dagger annotations, declaring no fields, constructors or methods.
 */
package com.rensavik.feature.purchases.ui.entitlements;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class EntitlementViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
}
