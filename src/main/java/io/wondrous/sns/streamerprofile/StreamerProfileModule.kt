package io.wondrous.sns.streamerprofile

import sns.dagger.Module

/**
 * Declares no bindings itself; its providers are separate factory classes.
 */
@Module
object StreamerProfileModule {

}
