package sns.currency.ruby;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RubyCurrency_Factory implements Factory {
  /**
   * Unscoped. Every get() returns a new RubyCurrency instance.
   */
  @Override
  public Object get() {
    return new RubyCurrency();
  }

  public static final class InstanceHolder {
    // Creates a factory instance when the holder class is loaded.
    static {
      new RubyCurrency_Factory();
    }
  }
}
