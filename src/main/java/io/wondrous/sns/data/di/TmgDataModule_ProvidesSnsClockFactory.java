/*
 * Supplies the SnsClock from TmgDataModule.providesSnsClock, which takes no inputs. The factory
 * therefore needs no providers, and create() returns one shared factory instance.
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
public final class TmgDataModule_ProvidesSnsClockFactory implements Factory<SnsClock> {
  @Override
  public SnsClock get() {
    return providesSnsClock();
  }

  public static TmgDataModule_ProvidesSnsClockFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SnsClock providesSnsClock() {
    return Preconditions.checkNotNullFromProvides(TmgDataModule.providesSnsClock());
  }

  /**
   * The JVM initializes this holder once, on first access to INSTANCE, so every create() call
   * returns the same factory.
   */
  public static final class InstanceHolder {
    static final TmgDataModule_ProvidesSnsClockFactory INSTANCE = new TmgDataModule_ProvidesSnsClockFactory();

    private InstanceHolder() {
    }
  }
}
