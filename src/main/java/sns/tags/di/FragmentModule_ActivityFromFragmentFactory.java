/*
 * Dagger-generated factory for the fragment module's activity binding, carrying scope and
 * qualifier metadata and exposing the Factory get method.
 */
package sns.tags.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FragmentModule_ActivityFromFragmentFactory implements Factory {

	@Override
	public final Object get() {
		throw null;
	}
}
