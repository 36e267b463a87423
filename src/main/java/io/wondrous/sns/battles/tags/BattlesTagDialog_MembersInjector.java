package io.wondrous.sns.battles.tags;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class BattlesTagDialog_MembersInjector implements MembersInjector<BattlesTagDialog> {
}
