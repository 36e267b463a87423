/*
 * Exposes a View's ViewModel as a delegated property, fetched through ViewModelProvider from the
 * supplied store owner and cached while the view stays attached.
 */
package com.meetme.util.android.view

import android.view.View
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

internal class ViewViewModelProviderProperty<V : View, VM : ViewModel>(
  private val vmClass: KClass<VM>,
  private val viewModelStoreProvider: () -> ViewModelStoreOwner
) : ReadOnlyProperty<V, VM> {

  /**
   * Cleared by DetachListener on detach, so a reattached view fetches the ViewModel again.
   */
  internal var cached: VM? = null

  override fun getValue(thisRef: V, property: KProperty<*>): VM {
    if (thisRef.isAttachedToWindow.not()) throw IllegalStateException("ViewModel property ${property.name} can be accessed only while the View is attached.")
    return cached ?: vmClass.let {
      ViewModelProvider(viewModelStoreProvider())
        .get(it.java)
        .also { vm ->
          cached = vm
          // Re-checks attachment before registering; when detached, the ViewModel is returned but
          // not cached.
          if (ViewCompat.isAttachedToWindow(thisRef)) thisRef.addOnAttachStateChangeListener(
            DetachListener(thisRef, this)
          )
          else cached = null
        }
    }
  }
}
