/*
 * Dagger module that opens the app-private SharedPreferences file "PreferenceHelper", once per
 * SettingsScope component.
 */
package sns.settings.tmg

import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import dagger.Module
import dagger.Provides

@Module
object TmgSettingsModule {

    @Provides
    @JvmStatic
    @SettingsScope
    fun provideSharedPreference(
        context: Context
    ): SharedPreferences {
        return context.getSharedPreferences("PreferenceHelper", MODE_PRIVATE)
    }
}
