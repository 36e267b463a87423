/*
 * Declares the Dagger Factory for SubscriberHdStreamPreference, the object through which generated
 * component code asks for that type via get().
 */
package io.wondrous.sns.subscriptions;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SubscriberHdStreamPreference_Factory implements Factory<SubscriberHdStreamPreference> {
	@Override
	public SubscriberHdStreamPreference get() {
		throw null;
	}
}
