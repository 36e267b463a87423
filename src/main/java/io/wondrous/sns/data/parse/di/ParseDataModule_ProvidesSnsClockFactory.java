/*
 * Supplies the SnsClock from ParseDataModule.providesSnsClock. With no dependencies, a single
 * shared instance of this factory serves every request.
 */
package io.wondrous.sns.data.parse.di;

import com.meetme.util.time.SnsClock;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ParseDataModule_ProvidesSnsClockFactory implements Factory<SnsClock> {
  @Override
  public SnsClock get() {
    return providesSnsClock();
  }

  public static ParseDataModule_ProvidesSnsClockFactory create() {
    // Each call returns the one instance held by InstanceHolder.
    return InstanceHolder.INSTANCE;
  }

  public static SnsClock providesSnsClock() {
    // A null clock from the module produces a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(ParseDataModule.providesSnsClock());
  }

  public static final class InstanceHolder {
    static final ParseDataModule_ProvidesSnsClockFactory INSTANCE = new ParseDataModule_ProvidesSnsClockFactory();

    private InstanceHolder() {}
  }
}
