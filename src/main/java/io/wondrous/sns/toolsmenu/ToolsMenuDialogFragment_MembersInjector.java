package io.wondrous.sns.toolsmenu;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class ToolsMenuDialogFragment_MembersInjector implements MembersInjector<ToolsMenuDialogFragment> {

}
