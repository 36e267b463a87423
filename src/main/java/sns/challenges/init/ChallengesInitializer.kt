package sns.challenges.init

import android.content.Context
import androidx.startup.Initializer
import io.wondrous.sns.challenges.SnsChallengesComponent
import io.wondrous.sns.data.di.SnsDataComponent
import io.wondrous.sns.di.Injector
import io.wondrous.sns.services.AndroidServiceLocator
import io.wondrous.sns.services.LazyProvider
import sns.challenges.nav.SnsChallengesNavigator
import sns.challenges.nav.SnsChallengesNavigatorExtension
import sns.plugins.internal.SnsPluginBuilder
import sns.plugins.registerPluginLazy

class ChallengesInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        // Every call in this block goes to the SNS service locator, so registerServiceProvider,
        // whenServiceAdded and requireService all act on that one locator.
        with(AndroidServiceLocator.requireSnsLocator(context)) {
            // Wait for the component to be provided and lazily initialize it
            whenServiceAdded(SnsDataComponent::class.java) {
                // The provider is registered only after SnsDataComponent appears, so the
                // requireService call inside can count on that component being present.
                registerServiceProvider(SnsChallengesComponent::class.java, LazyProvider {
                    val data = requireService(SnsDataComponent::class.java)
                    SnsChallengesComponent.builder()
                        .context(context)
                        .configRepository(data.config())
                        .profileRepository(data.profile())
                        .challengesRepository(data.challenges())
                        .imageLoader(Injector.get(context).imageLoader())
                        .build()
                })
            }
            // Wait for the component to be provided and register extensions
            whenServiceAdded(SnsChallengesComponent::class.java) {
                // The plugin is only registered once SnsChallengesComponent exists, so the
                // navigator lookup below has a component to resolve.
                registerPluginLazy(context) {
                    SnsPluginBuilder().apply {
                        addExtension(SnsChallengesNavigatorExtension.Descriptor, object : SnsChallengesNavigatorExtension() {
                            // The component is looked up again on each navigator() call instead of
                            // being captured when the plugin is built.
                            override fun navigator(): SnsChallengesNavigator =
                                requireService(SnsChallengesComponent::class.java).challengesNavigator()
                        })
                    }.build()
                }
            }
        }
    }

    /**
     * An empty list means androidx.startup runs this initializer without waiting for other
     * initializers.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
