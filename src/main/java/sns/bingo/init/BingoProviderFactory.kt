/*
 * Builds a dependency component on demand from a data-component provider. Mode 1 yields an
 * SnsChallengesComponent, and any other mode, including the default 0, yields an
 * SnsBingoComponent. Both paths take the image loader from the SNS service locator for the given
 * context, and the bingo path also needs an SnsEconomyManager there.
 */
package sns.bingo.init

import android.content.Context
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.challenges.SnsChallengesComponent
import io.wondrous.sns.data.di.SnsDataComponent
import io.wondrous.sns.services.AndroidServiceLocator
import javax.inject.Provider
import sns.bingo.SnsBingoComponent
import sns.economy.SnsEconomyManager

class BingoProviderFactory(
        val context: Context,
        val dataComponentProvider: Provider<*>,
        val mode: Int = 0
) : () -> Any {
    override fun invoke(): Any {
        return when(mode){
            1 -> {
                // The provider's get() is called once for each repository, and every result must
                // be an SnsDataComponent or the cast throws ClassCastException.
                SnsChallengesComponent.builder()
                        .context(context)
                        .configRepository(
                            (dataComponentProvider.get() as SnsDataComponent).config()
                        )
                        .challengesRepository(
                            (dataComponentProvider.get() as SnsDataComponent).challenges()
                        )
                        .profileRepository(
                            (dataComponentProvider.get() as SnsDataComponent).profile()
                        )
                        .imageLoader(AndroidServiceLocator.requireSnsLocator(context).requireService(SnsImageLoader::class.java))
                    .build()
            }
            else -> {
                // Each invoke builds a new component, and nothing in this class caches it.
                SnsBingoComponent.fromBuilder()
                    .context(context)
                    .dataComponent(dataComponentProvider.get() as SnsDataComponent)
                    .imageLoader(AndroidServiceLocator.requireSnsLocator(context).requireService(
                        SnsImageLoader::class.java))
                    .economyManager(AndroidServiceLocator.requireSnsLocator(context).requireService(
                        SnsEconomyManager::class.java))
                    .build()
            }
        }
    }
}
