/*
 * Dagger-generated factory that returns a new SnsClock on every get call and caches nothing, so
 * each injection point gets its own clock unless a scope wraps this factory.
 */
package io.wondrous.sns.verification;

import com.meetme.util.time.SnsClock;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VerificationUiModule_ProvidesSnsClockFactory implements Factory {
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
