/*
 * Declares an empty Dagger module with no bindings of its own.
 */
package io.wondrous.sns.streamerprofile

import dagger.Module

@Module
object StreamerProfileModule {

}
