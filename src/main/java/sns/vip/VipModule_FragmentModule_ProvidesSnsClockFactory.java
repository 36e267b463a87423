/*
 * Supplies SnsClock objects to the VIP view-model factories; one shared factory object lives in
 * InstanceHolder.INSTANCE, yet every get call builds a fresh clock, so nothing is cached.
 */
package sns.vip;

import com.meetme.util.time.SnsClock;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class VipModule_FragmentModule_ProvidesSnsClockFactory implements Factory {

  /**
   * Holder-class idiom: INSTANCE is created when the nested class is first accessed, giving the
   * progress, upsell and settings subcomponents one shared factory object.
   */
  public static final class InstanceHolder {
    public static final VipModule_FragmentModule_ProvidesSnsClockFactory INSTANCE = new VipModule_FragmentModule_ProvidesSnsClockFactory();
  }

  @Override
  public final Object get() {
    SnsClock snsClock = new SnsClock();
    return snsClock;
  }
}
