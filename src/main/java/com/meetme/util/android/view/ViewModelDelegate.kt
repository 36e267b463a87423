/*
 * Backs a read-only property with a Lazy ViewModel; every read returns the same lazily created
 * value.
 */
package com.meetme.util.android.view

import androidx.lifecycle.ViewModel
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ViewModelDelegate<T, V : ViewModel>(
  private val lazyDelegate: Lazy<V>
) : ReadOnlyProperty<T, V> {

  override fun getValue(thisRef: T, property: KProperty<*>): V = lazyDelegate.value
}
