/*
 * Supplies TmgPaymentSaleUpdates objects to Dagger with no dependencies, so one shared factory
 * serves every caller while get() still builds a new object each time.
 */
package io.wondrous.sns.data.payment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TmgPaymentSaleUpdates_Factory implements Factory<TmgPaymentSaleUpdates> {
  @Override
  public TmgPaymentSaleUpdates get() {
    return newInstance();
  }

  public static TmgPaymentSaleUpdates_Factory create() {
    // The nested holder class is initialized by the JVM only on first access, so the shared
    // factory is created lazily and once.
    return InstanceHolder.INSTANCE;
  }

  public static TmgPaymentSaleUpdates newInstance() {
    return new TmgPaymentSaleUpdates();
  }

  public static final class InstanceHolder {
    static final TmgPaymentSaleUpdates_Factory INSTANCE = new TmgPaymentSaleUpdates_Factory();

    private InstanceHolder() {
    }
  }
}
