/*
 * Suspending helper that returns a key's value through the Store's get extension.
 */
package com.dropbox.store.rx2

import com.dropbox.android.external.store4.Store
import com.dropbox.android.external.store4.get

internal suspend fun <Key : Any, Output : Any> getSingle(store: Store<Key, Output>, key: Key): Output = store.get(key)
