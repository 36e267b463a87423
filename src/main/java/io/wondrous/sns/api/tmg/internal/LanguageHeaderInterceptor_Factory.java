/*
 * Gives Dagger a way to build LanguageHeaderInterceptor, which needs no dependencies. The factory
 * itself is stateless, so one shared copy from InstanceHolder serves all callers, while get()
 * still constructs a new interceptor on every call.
 */
package io.wondrous.sns.api.tmg.internal;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class LanguageHeaderInterceptor_Factory implements Factory<LanguageHeaderInterceptor> {
  @Override
  public LanguageHeaderInterceptor get() {
    return newInstance();
  }

  public static LanguageHeaderInterceptor_Factory create() {
    // Always returns the same factory object instead of allocating one per call.
    return InstanceHolder.INSTANCE;
  }

  public static LanguageHeaderInterceptor newInstance() {
    return new LanguageHeaderInterceptor();
  }

  /**
   * Holder class whose INSTANCE is created by JVM class initialization on first access, which
   * makes the lazy setup thread safe without locking.
   */
  public static final class InstanceHolder {
    static final LanguageHeaderInterceptor_Factory INSTANCE = new LanguageHeaderInterceptor_Factory();

    private InstanceHolder() {
    }
  }
}
