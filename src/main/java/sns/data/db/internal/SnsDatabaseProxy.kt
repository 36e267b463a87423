package sns.data.db.internal

import android.content.Context
import io.wondrous.sns.services.AndroidServiceLocator
import sns.data.db.SnsDatabaseComponent

/**
 * Reaches the database component that SnsDatabaseInitializer registers with the app's service
 * locator, so every lazy proxy shares the one database.
 */
internal object SnsDatabaseProxy {

    fun createInstance(context: Context): SnsDatabaseComponent =
        AndroidServiceLocator.requireSnsLocator(context).requireService(SnsDatabaseComponent::class.java)
}
