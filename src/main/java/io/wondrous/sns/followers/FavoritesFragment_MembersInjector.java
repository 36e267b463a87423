package io.wondrous.sns.followers;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class FavoritesFragment_MembersInjector implements MembersInjector<FavoritesFragment> {
}
