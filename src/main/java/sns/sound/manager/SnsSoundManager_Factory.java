/*
 * Dagger-generated factory for the sound manager, carrying scope and qualifier metadata and
 * exposing the Factory get method.
 */
package sns.sound.manager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SnsSoundManager_Factory implements Factory {

	@Override
	public final Object get() {
		throw null;
	}
}
