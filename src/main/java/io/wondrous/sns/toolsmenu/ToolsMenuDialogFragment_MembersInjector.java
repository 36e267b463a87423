package io.wondrous.sns.toolsmenu;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class ToolsMenuDialogFragment_MembersInjector implements MembersInjector<ToolsMenuDialogFragment> {

}
