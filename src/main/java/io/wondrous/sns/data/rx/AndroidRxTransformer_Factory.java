/*
 * Supplies AndroidRxTransformer objects to Dagger through one lazily created shared factory; get()
 * itself caches nothing, so each call builds a new transformer with the no-argument constructor.
 */
package io.wondrous.sns.data.rx;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AndroidRxTransformer_Factory implements Factory<AndroidRxTransformer> {
  @Override
  public AndroidRxTransformer get() {
    return newInstance();
  }

  public static AndroidRxTransformer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AndroidRxTransformer newInstance() {
    return new AndroidRxTransformer();
  }

  public static final class InstanceHolder {
    static final AndroidRxTransformer_Factory INSTANCE = new AndroidRxTransformer_Factory();

    private InstanceHolder() {
    }
  }
}
