/*
 * Supplies the database testing flag as a Boolean, reading it from a wrapped instance factory on
 * every get call.
 */
package sns.data.db;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class SnsDatabaseModule_ProvidesEnableTestingFactory implements Factory<Boolean> {

    public final InstanceFactory<Boolean> enableTestingProvider;

    public SnsDatabaseModule_ProvidesEnableTestingFactory(InstanceFactory<Boolean> enableTestingProvider) {
        this.enableTestingProvider = enableTestingProvider;
    }

    @Override
    public final Boolean get() {
        // Nothing is cached here, so each call reflects the wrapped factory's value at that
        // moment; a null comes back as false, a stored true as true.
        Boolean instance = enableTestingProvider.get();
        // Testing is off unless explicitly provided
        return instance != null ? instance.booleanValue() : false;
    }
}
