/*
 * Raw Dagger Factory declared for the VIP upsell module's view-model binding; its get method is
 * declared to return an untyped Object.
 */
package sns.vip.upsell;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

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
public final class VipUpsellModule_ProvidesVipUpsellViewModelFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
