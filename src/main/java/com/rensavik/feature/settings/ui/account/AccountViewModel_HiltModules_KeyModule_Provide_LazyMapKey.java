/*
 * Empty marker class with Dagger annotations, declaring no fields, constructors or methods.
 */
package com.rensavik.feature.settings.ui.account;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class AccountViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
}
