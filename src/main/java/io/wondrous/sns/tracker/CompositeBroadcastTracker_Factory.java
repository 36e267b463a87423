package io.wondrous.sns.tracker;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CompositeBroadcastTracker_Factory implements Factory<CompositeBroadcastTracker> {
	@Override
	public CompositeBroadcastTracker get() {
		throw null;
	}
}
