package io.wondrous.sns.challenges

import android.content.Context
import android.content.SharedPreferences

import sns.dagger.internal.DaggerGenerated
import sns.dagger.internal.Factory
import sns.dagger.internal.InstanceFactory
import sns.dagger.internal.QualifierMetadata
import sns.dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class SnsChallengesModule_ProvidesSharedPreferencesFactory(
        @JvmField val contextProvider: InstanceFactory<Context>
) : Factory<SharedPreferences> {
    /**
     * Uses the Context held by the provider each time. MODE_PRIVATE limits the "PreferenceHelper"
     * file to this app, and any code that opens the same name shares its entries.
     */
    override fun get(): SharedPreferences {
        val context: Context = contextProvider.instance
        return context.getSharedPreferences("PreferenceHelper", Context.MODE_PRIVATE)
    }
}
