/*
 * Suspending helper that clears the Store's entry for one given key.
 */
package com.dropbox.store.rx2

import com.dropbox.android.external.store4.Store

internal suspend fun <Key : Any, Output : Any> observeClear(store: Store<Key, Output>, key: Key) = store.clear(key)
