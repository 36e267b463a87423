/*
 * Supplies the recharge flow's SnsLogger, reading the builder-supplied value from an
 * InstanceFactory and substituting the no-op logger when that value is null.
 */
package sns.payments.recharge;

import io.wondrous.sns.logger.SnsLogger;
import io.wondrous.sns.logger.SnsNoopLogger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RechargeModule_ProvidesLoggerFactory implements Factory {
  /**
   * Created with createNullable, so its get() may return null.
   */
  public final InstanceFactory fromBuilderProvider;

  public RechargeModule_ProvidesLoggerFactory(InstanceFactory fromBuilderProvider) {
    this.fromBuilderProvider = fromBuilderProvider;
  }

  @Override
  public final Object get() {
    // The InstanceFactory returns the same builder value on every call, possibly null.
    SnsLogger logger = (SnsLogger) fromBuilderProvider.get();
    // fall back to a no-op logger when none was supplied to the builder
    if (logger == null) {
      logger = SnsNoopLogger.INSTANCE;
    }
    Preconditions.checkNotNullFromProvides(logger);
    return logger;
  }
}
