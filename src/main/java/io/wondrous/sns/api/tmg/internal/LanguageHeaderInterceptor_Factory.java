package io.wondrous.sns.api.tmg.internal;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class LanguageHeaderInterceptor_Factory implements Factory<LanguageHeaderInterceptor> {
  @Override
  public LanguageHeaderInterceptor get() {
    return newInstance();
  }

  public static LanguageHeaderInterceptor_Factory create() {
    // This factory holds no state, so one instance is shared. The holder class delays building it
    // until create() first touches InstanceHolder.
    return InstanceHolder.INSTANCE;
  }

  public static LanguageHeaderInterceptor newInstance() {
    return new LanguageHeaderInterceptor();
  }

  public static final class InstanceHolder {
    static final LanguageHeaderInterceptor_Factory INSTANCE = new LanguageHeaderInterceptor_Factory();

    private InstanceHolder() {
    }
  }
}
