/*
 * Dagger factory for the UseBoostPreference binding. It keeps a provider of SharedPreferences, and
 * on each get it pulls a SharedPreferences from that provider and passes it to the module's
 * provides method. Every call therefore returns a new UseBoostPreference built on whatever the
 * provider returns at that moment.
 */
package io.wondrous.sns.consumables.useboost

import android.content.SharedPreferences

import io.wondrous.sns.consumables.useboost.data.UseBoostPreference

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
internal class ConsumablesUseBoostModule_ProvidesUseBoostPreferencePreferenceFactory
internal constructor(sharedPreferencesProvider: Provider<SharedPreferences>):
  Factory<UseBoostPreference> {
  private val sharedPreferencesProvider: Provider<SharedPreferences>

  init {
    this.sharedPreferencesProvider = sharedPreferencesProvider
  }

  override fun get(): UseBoostPreference {
    return ConsumablesUseBoostModule.providesUseBoostPreferencePreference(sharedPreferencesProvider.get())
  }
}
