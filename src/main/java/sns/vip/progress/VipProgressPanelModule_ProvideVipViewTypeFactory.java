/*
 * Dagger factory that always supplies VipViewType.RECHARGE for the progress panel. create()
 * returns the single shared instance kept in InstanceHolder.
 */
package sns.vip.progress;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.vip.data.VipViewType;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class VipProgressPanelModule_ProvideVipViewTypeFactory implements Factory {
  @Override
  public final Object get() {
    VipViewType viewType = VipViewType.RECHARGE;
    // The value is a non-null enum constant, so this check always passes.
    Preconditions.checkNotNullFromProvides(viewType);
    return viewType;
  }

  public static VipProgressPanelModule_ProvideVipViewTypeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final VipProgressPanelModule_ProvideVipViewTypeFactory INSTANCE = new VipProgressPanelModule_ProvideVipViewTypeFactory();
  }
}
