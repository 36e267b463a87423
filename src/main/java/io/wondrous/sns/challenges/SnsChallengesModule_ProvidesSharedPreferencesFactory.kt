/*
 * Supplies SharedPreferences for the challenges graph by reading the bound Context on each get
 * call and opening the private preference file named PreferenceHelper.
 */
package io.wondrous.sns.challenges

import android.content.Context
import android.content.SharedPreferences

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class SnsChallengesModule_ProvidesSharedPreferencesFactory(
        @JvmField val contextProvider: InstanceFactory<Context>
) : Factory<SharedPreferences> {
    override fun get(): SharedPreferences {
        val context: Context = contextProvider.get()
        // MODE_PRIVATE keeps the file readable only by this app, and the same name returns the
        // same stored preferences on every call.
        return context.getSharedPreferences("PreferenceHelper", Context.MODE_PRIVATE)
    }
}
