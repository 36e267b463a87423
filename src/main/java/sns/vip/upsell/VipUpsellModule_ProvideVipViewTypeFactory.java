/*
 * Supplies the VipViewType for the upsell dialog: get always returns VipViewType.UPSELL, and
 * create returns one shared factory.
 */
package sns.vip.upsell;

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
public final class VipUpsellModule_ProvideVipViewTypeFactory implements Factory<VipViewType> {
  @Override
  public final VipViewType get() {
    VipViewType type = VipViewType.UPSELL;
    // An enum constant always passes this check, which throws only when a provides method yields
    // null.
    Preconditions.checkNotNullFromProvides(type);
    return type;
  }

  public static VipUpsellModule_ProvideVipViewTypeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // The holder class is initialized on first access, so INSTANCE is built once and every create
  // call returns it.
  public static final class InstanceHolder {
    public static final VipUpsellModule_ProvideVipViewTypeFactory INSTANCE = new VipUpsellModule_ProvideVipViewTypeFactory();
  }
}
