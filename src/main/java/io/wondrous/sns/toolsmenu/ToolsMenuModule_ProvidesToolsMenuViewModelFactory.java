package io.wondrous.sns.toolsmenu;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ToolsMenuModule_ProvidesToolsMenuViewModelFactory implements Factory<ToolsMenuViewModel> {
	@Override
	public ToolsMenuViewModel get() {
		throw null;
	}
}
