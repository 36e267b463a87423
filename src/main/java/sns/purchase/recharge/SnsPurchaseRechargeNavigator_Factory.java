/*
 * Dagger-generated factory for the recharge navigator, carrying scope and qualifier metadata and
 * exposing the Factory get method that components call.
 */
package sns.purchase.recharge;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SnsPurchaseRechargeNavigator_Factory implements Factory {

	@Override
	public final Object get() {
		throw null;
	}
}
