/*
 * Declares the Dagger Factory for ToolsMenuViewModel bound in the tools menu module, reached by
 * generated component code through get().
 */
package io.wondrous.sns.toolsmenu;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ToolsMenuModule_ProvidesToolsMenuViewModelFactory implements Factory<ToolsMenuViewModel> {
	@Override
	public ToolsMenuViewModel get() {
		throw null;
	}
}
