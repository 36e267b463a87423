package sns.economy;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Has no constructor or fields, so it takes no dependencies.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TmgWallet_Factory implements Factory {
  // This factory cannot provide an instance; it always fails with a NullPointerException.
  @Override
  public final Object get() {
    throw null;
  }
}
