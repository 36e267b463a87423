package io.wondrous.sns.tracker;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CompositeSnsTracker_Factory implements Factory<CompositeSnsTracker> {
	/**
	 * Each call returns a new composite with its own empty list, so trackers added to one are not
	 * seen by another.
	 */
	@Override
	public CompositeSnsTracker get() {
		return new CompositeSnsTracker();
	}

	/**
	 * Lazy holder: INSTANCE is created on first access, and class initialisation makes that
	 * thread-safe.
	 */
	public static final class InstanceHolder {
		static final CompositeSnsTracker_Factory INSTANCE = new CompositeSnsTracker_Factory();
	}
}
