package sns.purchase;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Stateless factory: it keeps no fields and has no dependencies.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SnsPurchaseModule_ProvidesPurchaseUseCaseBuilderFactory implements Factory {

	@Override
	public final Object get() {
		throw null;
	}
}
