/*
 * Dagger component that provides a SettingsRepository. Its Builder takes a user API, a Context and
 * a ConfigRepository as bound instances. Objects scoped with SettingsScope live as long as one
 * built component.
 */
package sns.settings.tmg

import android.content.Context
import io.wondrous.sns.api.tmg.user.TmgUserApi
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.SettingsRepository
import dagger.BindsInstance
import dagger.Component
import sns.experimental.SnsInternal

@SettingsScope
@SnsInternal
@Component
interface TmgSettingsComponent {

    @Component.Builder
    interface Builder {

        @BindsInstance
        fun userApi(userApi: TmgUserApi): Builder

        @BindsInstance
        fun context(context: Context): Builder

        @BindsInstance
        fun configRepository(configRepository: ConfigRepository): Builder

        fun build(): TmgSettingsComponent
    }

    fun settingsRepository(): SettingsRepository

    companion object {

        /**
         * Entry point for callers, and each builder makes a new component.
         */
        @JvmStatic
        fun builder(): Builder = DaggerTmgSettingsComponent
            .builder()
    }
}
