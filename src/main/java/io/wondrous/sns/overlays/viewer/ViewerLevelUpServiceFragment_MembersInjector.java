package io.wondrous.sns.overlays.viewer;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for ViewerLevelUpServiceFragment; it holds no provider fields.
 */
@QualifierMetadata
@DaggerGenerated
public final class ViewerLevelUpServiceFragment_MembersInjector implements MembersInjector<ViewerLevelUpServiceFragment> {
}
