/*
 * Dagger factory that builds a UseBoostPreference over the SharedPreferences supplied by
 * SnsLiveModule's shared preference factory.
 */
package io.wondrous.sns.consumables

import android.content.SharedPreferences

import io.wondrous.sns.consumables.useboost.data.UseBoostPreference
import io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class ConsumablesModule_ProvidesUseBoostPreferencePreferenceFactory(
  sharedPreferencesProvider: SnsLiveModule_ProvideSharedPreferenceFactory
) : Factory<UseBoostPreference> {
  val sharedPreferencesProvider: Provider<SharedPreferences> = sharedPreferencesProvider

  /**
   * Unscoped: each get() wraps the provided SharedPreferences in a new UseBoostPreference
   * instance.
   */
  override fun get(): UseBoostPreference =
      UseBoostPreference(sharedPreferencesProvider.get())
}
