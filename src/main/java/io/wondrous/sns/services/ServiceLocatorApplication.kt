/*
 * Application creating one SnsServiceLocator on the first getSnsLocator call and returning it
 * thereafter; subclasses cannot override the getter.
 */
package io.wondrous.sns.services

import android.app.Application

open class ServiceLocatorApplication : Application(), SnsServiceLocator.Provider {

    private val snsLocator = lazy { SnsServiceLocator() }

    final override fun getSnsLocator(): SnsServiceLocator {
        return snsLocator.value
    }
}
