package io.wondrous.sns.subscriptions;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SubscriberHdStreamPreference_Factory implements Factory<SubscriberHdStreamPreference> {
	@Override
	public SubscriberHdStreamPreference get() {
		throw null;
	}
}
