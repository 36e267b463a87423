package io.wondrous.sns.battles.tags;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class BattlesTagDialog_MembersInjector implements MembersInjector<BattlesTagDialog> {
}
