package io.wondrous.sns.levels.grantxp;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class ViewerGrantedXpDialogFragment_MembersInjector implements MembersInjector<ViewerGrantedXpDialogFragment> {
}
