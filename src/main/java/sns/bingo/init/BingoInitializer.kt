/*
 * An androidx.startup initializer that waits until SnsDataComponent is added to the SNS service
 * locator, then passes that provider to BingoServiceRegistration; it depends on no other
 * initializers.
 */
package sns.bingo.init

import android.content.Context
import androidx.startup.Initializer
import io.wondrous.sns.data.di.SnsDataComponent
import io.wondrous.sns.services.AndroidServiceLocator

class BingoInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        val locator = AndroidServiceLocator.requireSnsLocator(context)
        locator.whenServiceAdded(SnsDataComponent::class.java, BingoServiceRegistration(context, locator))
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
