/*
 * Makes a new, empty CompositeSnsTracker on each get() call. The factory has no state, so
 * InstanceHolder keeps one shared copy of it.
 */
package io.wondrous.sns.tracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CompositeSnsTracker_Factory implements Factory<CompositeSnsTracker> {
	@Override
	public CompositeSnsTracker get() {
		return new CompositeSnsTracker();
	}

	public static final class InstanceHolder {
		static final CompositeSnsTracker_Factory INSTANCE = new CompositeSnsTracker_Factory();
	}
}
