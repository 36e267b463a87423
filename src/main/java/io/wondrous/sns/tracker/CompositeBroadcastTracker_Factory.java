/*
 * Declares the Dagger Factory for CompositeBroadcastTracker, the object through which generated
 * component code asks for that tracker via get().
 */
package io.wondrous.sns.tracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CompositeBroadcastTracker_Factory implements Factory<CompositeBroadcastTracker> {
	@Override
	public CompositeBroadcastTracker get() {
		throw null;
	}
}
