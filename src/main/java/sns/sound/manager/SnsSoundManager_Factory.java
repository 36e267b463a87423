package sns.sound.manager;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Stateless factory for the sound manager, with no dependencies.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SnsSoundManager_Factory implements Factory {

	@Override
	public final Object get() {
		throw null;
	}
}
