package sns.purchase.balance;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Stateless factory for the balance use case, with no dependencies.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SnsPurchaseBalanceUseCase_Factory implements Factory {

	@Override
	public final Object get() {
		throw null;
	}
}
