/*
 * Empty class with no members, marked as a Dagger identifier name string.
 */
package com.rensavik.commons.feature.content_variables;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class ContentVariableViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
}
