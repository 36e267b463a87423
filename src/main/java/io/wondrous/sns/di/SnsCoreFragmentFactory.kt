/*
 * FragmentFactory that creates fragments from a map of Dagger providers keyed by fragment class.
 * Any class without an entry in the map falls back to the default FragmentFactory creation.
 */
package io.wondrous.sns.di

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

import javax.inject.Inject
import javax.inject.Provider

class SnsCoreFragmentFactory @Inject constructor(
        val providers: Map<Class<out Fragment>, @JvmSuppressWildcards Provider<Fragment>>
) : FragmentFactory() {

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        val clazz = loadFragmentClass(classLoader, className)
        val provider = providers[clazz]
        if (provider != null) {
            // A provider that returns null also falls back to the default creation path, so the
            // result is never null.
            return provider.get() ?: super.instantiate(classLoader, className)
        }
        return super.instantiate(classLoader, className)
    }
}
