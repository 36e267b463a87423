package sns.tags.di;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Stateless factory; no fragment or activity is held by it.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FragmentModule_ActivityFromFragmentFactory implements Factory {

	@Override
	public final Object get() {
		throw null;
	}
}
