/*
 * Declares a Dagger component that provides an EventsRepository in TmgEventsScope. Callers get a
 * Builder from builder(), pass the context, config repository and data store that it binds as
 * instances, then call build().
 */
package sns.events.tmg

import android.content.Context
import io.wondrous.sns.api.tmg.TmgApiLibrary
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.events.EventsRepository
import kotlin.jvm.JvmStatic
import dagger.BindsInstance
import dagger.Component
import sns.data.db.events.TmgEventsDataStore
import sns.experimental.SnsInternal

@Component
@TmgEventsScope
@SnsInternal
interface TmgEventsComponent {

    fun eventsRepository(): EventsRepository

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun context(context: Context): Builder

        fun apiLibrary(apiLibrary: TmgApiLibrary): Builder

        @BindsInstance
        fun configRepository(configRepository: ConfigRepository): Builder

        @BindsInstance
        fun dataStore(dataStore: TmgEventsDataStore): Builder

        fun build(): TmgEventsComponent
    }

    companion object {
        /**
         * JvmStatic lets Java callers write TmgEventsComponent.builder() without going through
         * Companion.
         */
        @JvmStatic
        fun builder(): Builder = DaggerTmgEventsComponent.Builder()
    }
}
