/*
 * Registers, at app startup, a provider of the database component with the SNS service locator.
 * The component is assembled inside the provider's lambda. The database provider comes first, then
 * the events store and subscriptions DAO providers that draw on it, and the finished component is
 * returned. Each provider is wrapped in DoubleCheck, so each yields one instance per component.
 */
package sns.data.db

import android.content.Context
import androidx.startup.Initializer
import io.wondrous.sns.services.AndroidServiceLocator
import io.wondrous.sns.services.LazyProvider
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import sns.data.db.di.TmgDataDbModule_Companion_ProvidesEventsDaoFactory
import sns.data.db.di.TmgDataDbModule_Companion_ProvidesRoomDatabaseFactory
import sns.data.db.di.TmgDataDbModule_Companion_ProvidesSubsMetadataDaoFactory
import sns.data.db.di.TmgDataDbModule_Companion_ProvidesSubsSettingsDaoFactory
import sns.data.db.di.TmgDataDbModule_Companion_ProvidesSubsSubscribableDaoFactory
import sns.data.db.di.TmgDataDbModule_Companion_ProvidesSubsSubscriptionsDaoFactory
import sns.data.db.di.TmgDataDbModule_Companion_ProvidesSubsThemesDaoFactory
import sns.data.db.events.TmgEventsDbDataStore
import sns.data.db.events.TmgEventsDbDataStore_Factory
import sns.data.db.internal.SnsDatabase
import sns.data.db.subs.SubscriptionsDao
import sns.data.db.subs.SubscriptionsDao_Factory

class SnsDatabaseInitializer : Initializer<Any> {
    /**
     * Only registration happens here; the database and DAOs are built when the provider runs the
     * lambda.
     */
    override fun create(context: Context) {
        // not dependent on other SNS initializers
        AndroidServiceLocator.requireSnsLocator(context)
                .registerServiceProvider(
                        SnsDatabaseComponent::class.java,
                        LazyProvider {
                            DaggerSnsDatabaseComponent.Builder().context = context
                            val component = DaggerSnsDatabaseComponent.SnsDatabaseComponentImpl()
                            // Must be assigned first because the next providers read this lateinit
                            // field, and reading it unassigned throws. DoubleCheck caches the
                            // database, so every DAO in this component shares one instance.
                            component.providesRoomDatabaseProvider = DoubleCheck.provider<SnsDatabase>(
                                    TmgDataDbModule_Companion_ProvidesRoomDatabaseFactory(
                                            InstanceFactory.create(context),
                                            SnsDatabaseModule_ProvidesEnableTestingFactory(InstanceFactory.createNullable<Boolean?>(null) as InstanceFactory<Boolean>)
                                    )
                            )
                            // The events DAO factory receives the shared database provider, so the
                            // store does not open its own database.
                            component.tmgEventsDbDataStoreProvider = DoubleCheck.provider<TmgEventsDbDataStore>(
                                    TmgEventsDbDataStore_Factory(
                                            TmgDataDbModule_Companion_ProvidesEventsDaoFactory(component.providesRoomDatabaseProvider)
                                    )
                            )
                            // Read once into a local so the same cached provider feeds the
                            // subscriptions DAO factory and each of its sub-DAO factories.
                            val databaseProvider = component.providesRoomDatabaseProvider
                            component.subscriptionsDaoProvider = DoubleCheck.provider<SubscriptionsDao>(
                                    SubscriptionsDao_Factory(
                                            databaseProvider,
                                            TmgDataDbModule_Companion_ProvidesSubsSettingsDaoFactory(databaseProvider),
                                            TmgDataDbModule_Companion_ProvidesSubsThemesDaoFactory(databaseProvider),
                                            TmgDataDbModule_Companion_ProvidesSubsSubscriptionsDaoFactory(databaseProvider),
                                            TmgDataDbModule_Companion_ProvidesSubsMetadataDaoFactory(databaseProvider),
                                            TmgDataDbModule_Companion_ProvidesSubsSubscribableDaoFactory(databaseProvider)
                                    )
                            )
                            // Returned as the lambda's result, which the locator hands out for
                            // SnsDatabaseComponent.
                            component
                        }
                )
    }

    /**
     * Has no prerequisites, so androidx.startup can run this initializer without waiting on any
     * other.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
