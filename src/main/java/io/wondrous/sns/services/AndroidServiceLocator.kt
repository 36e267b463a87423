package io.wondrous.sns.services

import android.content.Context
import kotlin.properties.ReadOnlyProperty

@JvmName("from")
fun Context.getServiceLocator(): SnsServiceLocator? {
    // A Context that intercepts getSystemService takes priority over the Application's provider.
    // Returns null when neither supplies a locator.
    val systemServiceLocator = getSystemService(SnsServiceLocator.LOCATOR_SERVICE) as SnsServiceLocator?
    if (systemServiceLocator != null) {
        return systemServiceLocator
    } else {
        val snsLocatorProvider = applicationContext as? SnsServiceLocator.Provider
        return snsLocatorProvider?.getSnsLocator()
    }
}

fun Context.requireSnsLocator(): SnsServiceLocator {
    // requireNotNull throws IllegalArgumentException with this message when no locator is found.
    return requireNotNull(getServiceLocator()) {
        "Required SnsServiceLocator could not be found in $this. Implement SnsServiceLocator.Provider in your Application class, or intercept getSystemService(SnsServiceLocator.LOCATOR_SERVICE)."
    }
}

/**
 * Delegates a property to the service of type [T], located on first access.
 */
inline fun <reified T : Any> Context.locating(): ReadOnlyProperty<Any, T> {
    // The lookup runs on first read and is then cached, so the service must be registered by then,
    // not when the delegate is created.
    val lazyService = lazy(LocatorProvider(this, T::class.java))
    @Suppress("UNCHECKED_CAST")
    return LocatingProperty(LazyServiceGetter(lazyService) as () -> T)
}

/**
 * The same lookups for callers that hold a plain [Context] (and for Java): [from] may give null,
 * [requireSnsLocator] throws when no locator is found.
 */
object AndroidServiceLocator {

    @JvmStatic
    fun from(context: Context): SnsServiceLocator? = context.getServiceLocator()

    @JvmStatic
    fun requireSnsLocator(context: Context): SnsServiceLocator = context.requireSnsLocator()
}
