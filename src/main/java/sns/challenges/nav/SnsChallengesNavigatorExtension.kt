package sns.challenges.nav

import sns.plugins.SnsPluginExtension
import sns.plugins.SnsPluginExtensionDescriptor

abstract class SnsChallengesNavigatorExtension : SnsPluginExtension {

    /**
     * ChallengesInitializer overrides this to return SnsChallengesComponent's
     * challengesNavigator().
     */
    abstract fun navigator(): SnsChallengesNavigator

    companion object {}

    /**
     * This is the key passed to addExtension, and it ties registered extensions to this class.
     */
    object Descriptor :
        SnsPluginExtensionDescriptor<SnsChallengesNavigatorExtension>(SnsChallengesNavigatorExtension::class.java)

}
