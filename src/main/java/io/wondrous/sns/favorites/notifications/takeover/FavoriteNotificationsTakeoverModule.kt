/*
 * Dagger module for the takeover screen that declares no bindings.
 */
package io.wondrous.sns.favorites.notifications.takeover

import dagger.Module

@Module
object FavoriteNotificationsTakeoverModule {
}
