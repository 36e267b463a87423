package io.wondrous.sns.services

import android.os.CancellationSignal
import androidx.annotation.RestrictTo
import java.util.MissingResourceException
import java.util.concurrent.ConcurrentHashMap

class SnsServiceLocator {

    companion object {
        @JvmField val LOCATOR_SERVICE: String = SnsServiceLocator::class.java.name
    }

    interface Provider {
        fun getSnsLocator(): SnsServiceLocator
    }

    /**
     * Map of registered service providers, keyed by the service class name.
     */
    val registeredServices = ConcurrentHashMap<String, javax.inject.Provider<*>>()
        @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
        get

    private val whenServiceAddedInitializers = hashMapOf<String, MutableList<(provider: javax.inject.Provider<*>) -> Unit>>()

    init {
        // Registering the locator itself makes requireService(SnsServiceLocator::class.java)
        // return this instance, and registering it again throws.
        registerServiceProvider(SnsServiceLocator::class.java) { this }
    }

    /**
     * Returns the service, or throws if one was not registered or it could not be provided.
     * @param service A class instance for the service
     * @return The service instance
     */
    fun <T> requireService(service: Class<T>): T {
        return when (val result = findServiceByName<T>(service.name)) {
            is Result.Success<T> -> result.value
            is Result.Failure<T> -> {
                // Only a missing entry for this exact name is rethrown as is. For example, a
                // provider for A that fails because B is missing gets wrapped in a
                // RuntimeException.
                throw (result.error as? MissingResourceException)?.takeIf { it.key == service.name }
                    ?: RuntimeException("An error occurred while locating '$service'", result.error)
            }
        }
    }

    /**
     * Returns the service if it is found
     * @param service A class instance for the service
     * @return The service instance, or null if not registered or it could not be provided
     */
    fun <T> findService(service: Class<T>): T? {
        return findServiceByName<T>(service.name).let {
            when (it) {
                is Result.Success<T> -> it.value
                else -> null
            }
        }
    }

    /**
     * Looks up the service registered under the given name
     * @param name the service name
     * @return A success with the service instance, or a failure if it is not registered or could not be provided
     */
    private fun <T> findServiceByName(name: String): Result<T> {
        val serviceProvider = registeredServices[name] ?: run {
            return Result.Failure<T>(
                MissingResourceException("Service '$name' was not registered.", SnsServiceLocator::class.java.name, name)
            )
        }

        // provider.get() runs on every lookup, so caching depends on the provider. Exceptions and
        // null results become Failure values instead of being thrown.
        return runCatching {
            checkNotNull(serviceProvider.get()) { "Service Provider $serviceProvider produced a null service for $name" }
        }.run {
            getOrNull()?.let {
                Result.Success<T>(it as T)
            } ?: exceptionOrNull()?.let {
                Result.Failure<T>(it)
            } ?: Result.Failure(java.lang.IllegalStateException("Result with no data and no error: $this"))
        }
    }

    fun <T> registerServiceProvider(service: Class<T>, provider: javax.inject.Provider<T>): CancellationSignal {
        // A second registration under the same class name throws IllegalStateException until the
        // first is cancelled.
        check(!registeredServices.containsKey(service.name)) { "A service is already registered for ${service.simpleName}" }
        registeredServices[service.name] = provider

        synchronized(this) {
            // The provider is stored before pending initializers run, so their lookups succeed.
            // Removing the list makes each one run only once.
            whenServiceAddedInitializers.remove(service.name)?.let { initializers ->
                val providerRetriever = javax.inject.Provider<T> { requireService(service) }
                initializers.forEach { initFunc -> initFunc(providerRetriever) }
            }
        }

        // Cancelling the returned signal removes this registration.
        return CancellationSignal().apply {
            setOnCancelListener(RegistrationCanceller(this@SnsServiceLocator, service))
        }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun <T> whenServiceAdded(service: Class<T>, initializer: (provider: javax.inject.Provider<T>) -> Unit) {
        synchronized(this) {
            // An initializer runs at once, inside the lock, when the service already exists.
            // Otherwise it is queued with others for the same name and run in the order added.
            if (registeredServices.containsKey(service.name)) {
                initializer.invoke(javax.inject.Provider<T> { requireService(service) })
            } else {
                @Suppress("UNCHECKED_CAST")
                whenServiceAddedInitializers.getOrPut(service.name) {
                    mutableListOf()
                }.add(initializer as (javax.inject.Provider<*>) -> Unit)
            }
        }
    }

    override fun toString(): String {
        return "SnsServiceLocator[${registeredServices.keys.joinToString()}]"
    }
}
