package sns.economy.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Has no constructor or fields, so it takes no dependencies.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SnsEconomyModule_Companion_ProvidesPluginRegistryFactory implements Factory {
  // This factory cannot provide an instance; it always fails with a NullPointerException.
  @Override
  public final Object get() {
    throw null;
  }
}
