/*
 * Supplies an SnsClock from the companion module. With no dependencies, the factory has no fields,
 * and one shared instance serves every caller.
 */
package io.wondrous.sns.data.di;

import com.meetme.util.time.SnsClock;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TmgDataModule_Companion_ProvidesSnsClockFactory implements Factory<SnsClock> {
  @Override
  public SnsClock get() {
    return providesSnsClock();
  }

  public static TmgDataModule_Companion_ProvidesSnsClockFactory create() {
    // Returns the holder's instance, so every create call yields the same factory object.
    return InstanceHolder.INSTANCE;
  }

  public static SnsClock providesSnsClock() {
    return Preconditions.checkNotNullFromProvides(TmgDataModule.Companion.providesSnsClock());
  }

  public static final class InstanceHolder {
    /**
     * Created when InstanceHolder is first initialized, which the JVM does lazily and once.
     */
    static final TmgDataModule_Companion_ProvidesSnsClockFactory INSTANCE = new TmgDataModule_Companion_ProvidesSnsClockFactory();

    private InstanceHolder() {}
  }
}
