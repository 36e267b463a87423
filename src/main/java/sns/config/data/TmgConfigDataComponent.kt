package sns.config.data

import android.content.Context
import com.selvetor.config.TmgConfigLibrary
import io.wondrous.sns.api.tmg.web.TmgWebApi
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.config.LegacyHostAppConfig
import javax.inject.Singleton
import kotlin.jvm.JvmStatic
import dagger.BindsInstance
import dagger.Component
import sns.experimental.SnsInternal

@SnsInternal
@Singleton
@Component
interface TmgConfigDataComponent {

    /**
     * This is the only repository the component exposes to callers.
     */
    fun configRepository(): ConfigRepository

    /**
     * Each setter returns the builder, so the calls chain and end in build().
     */
    @Component.Builder
    interface Builder {

        fun build(): TmgConfigDataComponent

        @BindsInstance
        fun hostAppConfig(hostAppHostConfig: LegacyHostAppConfig): Builder

        @BindsInstance
        fun webApi(tmgWebApi: TmgWebApi): Builder

        @BindsInstance
        fun context(context: Context): Builder

        fun configLibrary(configLibrary: TmgConfigLibrary): Builder

    }

    companion object {

        @JvmStatic
        fun builder(): Builder {
            // This delegates to Dagger's DaggerTmgConfigDataComponent, so callers can use
            // builder() without referring to that class.
            return DaggerTmgConfigDataComponent.builder()
        }
    }

}
