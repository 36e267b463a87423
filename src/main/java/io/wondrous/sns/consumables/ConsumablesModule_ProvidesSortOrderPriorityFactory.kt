/*
 * Dagger factory that reads the product category used for sort order from the injected fragment's
 * "arg_sort_order" argument, choosing the Bundle getter by API level. The value is looked up again
 * on each get(), and the bundle must contain it.
 */
package io.wondrous.sns.consumables

import android.os.Build
import android.os.Bundle

import androidx.fragment.app.Fragment

import io.wondrous.sns.data.consumables.ConsumablesProductCategoryType

import java.io.Serializable

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class ConsumablesModule_ProvidesSortOrderPriorityFactory(
  fragmentProvider: InstanceFactory<Fragment>
) : Factory<ConsumablesProductCategoryType> {
  val fragmentProvider: Provider<Fragment> = fragmentProvider

  /**
   * Silences the warning for the untyped getSerializable used below API 33.
   */
  @Suppress("DEPRECATION")
  override fun get(): ConsumablesProductCategoryType {
    val fragment = fragmentProvider.get()
    val bundle: Bundle = fragment.requireArguments()
    // The typed getter is only available from API 33
    val serializable: Serializable? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      bundle.getSerializable("arg_sort_order", ConsumablesProductCategoryType::class.java)
    } else {
      bundle.getSerializable("arg_sort_order") as ConsumablesProductCategoryType?
    }
    // A missing key, or from API 33 a value of another class, leaves null and the !! throws
    // NullPointerException; below API 33 a value of another type fails the earlier cast with
    // ClassCastException.
    return serializable!! as ConsumablesProductCategoryType
  }
}
