package sns.currency.ruby;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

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
