/*
 * Dagger-generated factory for the purchase module's use-case builder binding, carrying scope and
 * qualifier metadata and exposing the Factory get method.
 */
package sns.purchase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SnsPurchaseModule_ProvidesPurchaseUseCaseBuilderFactory implements Factory {

	@Override
	public final Object get() {
		throw null;
	}
}
