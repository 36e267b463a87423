/*
 * Dagger factory whose get() builds a UseBoostData from the fragment's arguments. It reads them
 * again on each call.
 */
package io.wondrous.sns.consumables.useboost

import android.os.Parcelable

import androidx.fragment.app.Fragment

import io.wondrous.sns.consumables.useboost.data.UseBoostData

import javax.inject.Provider

import dagger.internal.Factory
import dagger.internal.InstanceFactory

class ConsumablesUseBoostModule_ProvidesNewBoostDataFactory(
  fragmentProvider: InstanceFactory<Fragment>
) : Factory<UseBoostData> {
  @JvmField
  val fragmentProvider: Provider<Fragment> = fragmentProvider

  override fun get(): UseBoostData {
    val fragment = fragmentProvider.get()
    // requireArguments() throws if the fragment has no arguments, and !! throws if
    // "new_boost_data" is absent. The cast fails unless the stored Parcelable is a UseBoostData.
    val parcelable = fragment.requireArguments().getParcelable<Parcelable>("new_boost_data")!!
    return parcelable as UseBoostData
  }
}
