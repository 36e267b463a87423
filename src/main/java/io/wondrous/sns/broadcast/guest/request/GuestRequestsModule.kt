/*
 * Declares an empty Dagger module that adds no bindings for guest requests.
 */
package io.wondrous.sns.broadcast.guest.request

import dagger.Module

@Module
object GuestRequestsModule
