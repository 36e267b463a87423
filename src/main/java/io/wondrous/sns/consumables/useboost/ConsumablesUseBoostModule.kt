/*
 * Dagger module that wraps the injected SharedPreferences in a UseBoostPreference. The method has
 * no scope annotation, so each request builds a new instance.
 */
package io.wondrous.sns.consumables.useboost

import android.content.SharedPreferences

import io.wondrous.sns.consumables.useboost.data.UseBoostPreference

import dagger.Module
import dagger.Provides

@Module
internal object ConsumablesUseBoostModule {
    @Provides
    fun providesUseBoostPreferencePreference(sharedPreferences: SharedPreferences): UseBoostPreference =
            UseBoostPreference(sharedPreferences)
}
