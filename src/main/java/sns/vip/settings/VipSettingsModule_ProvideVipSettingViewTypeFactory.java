/*
 * Supplies the VipViewType for the settings screen: get always returns VipViewType.SETTINGS, and
 * create hands out one shared factory instance.
 */
package sns.vip.settings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.vip.data.VipViewType;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class VipSettingsModule_ProvideVipSettingViewTypeFactory implements Factory<VipViewType> {
  @Override
  public final VipViewType get() {
    VipViewType type = VipViewType.SETTINGS;
    // An enum constant always passes this check, which throws only when a provides method yields
    // null.
    Preconditions.checkNotNullFromProvides(type);
    return type;
  }

  public static VipSettingsModule_ProvideVipSettingViewTypeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // The holder class is initialized on first access, so INSTANCE is built once and create returns
  // the same object on every call.
  public static final class InstanceHolder {
    public static final VipSettingsModule_ProvideVipSettingViewTypeFactory INSTANCE = new VipSettingsModule_ProvideVipSettingViewTypeFactory();
  }
}
