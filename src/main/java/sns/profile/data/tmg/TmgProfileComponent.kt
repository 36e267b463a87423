/*
 * Defines a Dagger component that exposes a profile repository built from instances handed to its
 * builder: a context, profile and user APIs, a config repository and a profile DAO. Bindings
 * marked with its scope are created once per component.
 */
package sns.profile.data.tmg

import android.content.Context
import io.wondrous.sns.api.tmg.profile.TmgProfileApi
import io.wondrous.sns.api.tmg.user.TmgUserApi
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.SnsProfileRepository
import kotlin.jvm.JvmStatic
import dagger.BindsInstance
import dagger.Component
import sns.data.db.profile.ProfileDao
import sns.experimental.SnsInternal

@SnsInternal
@TmgProfileScope
@Component
interface TmgProfileComponent {

    fun profileRepository(): SnsProfileRepository

    @Component.Builder
    interface Builder {
        fun build(): TmgProfileComponent

        @BindsInstance
        fun context(context: Context): Builder

        @BindsInstance
        fun profileApi(profileApi: TmgProfileApi): Builder

        @BindsInstance
        fun userApi(userApi: TmgUserApi): Builder

        @BindsInstance
        fun configRepository(configRepository: ConfigRepository): Builder

        @BindsInstance
        fun profileDao(profileDao: ProfileDao): Builder
    }

    companion object {

        @JvmStatic
        fun builder(): Builder = DaggerTmgProfileComponent.builder()
    }
}
