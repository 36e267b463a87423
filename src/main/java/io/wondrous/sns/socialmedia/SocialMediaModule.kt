/*
 * Dagger module for this package; it declares no bindings.
 */
package io.wondrous.sns.socialmedia

import dagger.Module

@Module
object SocialMediaModule {

}
