/*
 * Empty class carrying only Dagger's generated and IdentifierNameString markers, with no members.
 */
package com.rensavik.feature.settings.ui.pre_delete_feedback;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class PreDeleteFeedbackViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
}
