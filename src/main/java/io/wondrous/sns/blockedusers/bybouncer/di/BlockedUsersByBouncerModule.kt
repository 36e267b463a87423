/*
 * Empty Dagger module object for the blocked-by-bouncer screen; it declares no bindings of its
 * own.
 */
package io.wondrous.sns.blockedusers.bybouncer.di

import dagger.Module

@Module
object BlockedUsersByBouncerModule
