package sns.payments.recharge;

import io.wondrous.sns.theme.SnsFeatureTheme;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RechargeFlowFragmentModule_ProvidesThemeFactory implements Factory {
  /**
   * Builds a new SnsFeatureTheme on every call. The same attribute and style are always used, and
   * nothing is cached.
   */
  @Override
  public final Object get() {
    // null check on the module instance
    RechargeFlowFragmentModule.INSTANCE.getClass();
    // force left at its default (the Kotlin default-arguments call)
    return new SnsFeatureTheme(R.attr.snsRechargeMenuTheme, R.style.Sns_RechargeMenu_Overlay_Vpaas);
  }

  public static final class InstanceHolder {
    static {
      new RechargeFlowFragmentModule_ProvidesThemeFactory();
    }
  }
}
