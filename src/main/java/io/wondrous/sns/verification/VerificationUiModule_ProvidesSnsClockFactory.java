package io.wondrous.sns.verification;

import com.meetme.util.time.SnsClock;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VerificationUiModule_ProvidesSnsClockFactory implements Factory {
  /**
   * Each call returns a new SnsClock, so instances are not shared between consumers.
   */
  @Override
  public final Object get() {
    return new SnsClock();
  }

  public static final class InstanceHolder {
    static {
      new VerificationUiModule_ProvidesSnsClockFactory();
    }
  }
}
