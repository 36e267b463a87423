/*
 * An Observer whose onChanged does nothing with any delivered value.
 */
package com.meetme.util.androidx.lifecycle

import androidx.lifecycle.Observer

class EmptyObserver<T> : Observer<T> {
    override fun onChanged(value: T) {}
}
