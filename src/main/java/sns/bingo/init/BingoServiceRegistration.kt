/*
 * Takes the data-component provider handed over by the locator callback and registers
 * SnsBingoComponent behind a LazyProvider. Its lambda builds the component with a
 * BingoProviderFactory in default mode and casts the result.
 */
package sns.bingo.init

import android.content.Context
import io.wondrous.sns.services.LazyProvider
import io.wondrous.sns.services.SnsServiceLocator
import javax.inject.Provider
import sns.bingo.SnsBingoComponent

/**
 * Registers the bingo component once the data component is available.
 */
class BingoServiceRegistration(
    private val context: Context,
    private val locator: SnsServiceLocator
) : (Provider<*>) -> Unit {

    override fun invoke(provider: Provider<*>) {
        var bingoProvider = BingoProviderFactory(context, provider)
        locator.registerServiceProvider(SnsBingoComponent::class.java, LazyProvider { bingoProvider() as SnsBingoComponent })
    }
}
