package io.wondrous.sns.overlays.viewer;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for ViewerLevelUpServiceFragment; it holds no provider fields.
 */
@QualifierMetadata
@DaggerGenerated
public final class ViewerLevelUpServiceFragment_MembersInjector implements MembersInjector<ViewerLevelUpServiceFragment> {
}
