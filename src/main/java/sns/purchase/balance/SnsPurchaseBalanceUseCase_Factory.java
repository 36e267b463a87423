/*
 * Dagger-generated factory for the balance use case, carrying scope and qualifier metadata and
 * exposing the Factory get method that components call.
 */
package sns.purchase.balance;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SnsPurchaseBalanceUseCase_Factory implements Factory {

	@Override
	public final Object get() {
		throw null;
	}
}
