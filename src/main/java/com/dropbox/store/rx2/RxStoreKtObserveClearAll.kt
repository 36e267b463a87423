/*
 * Suspending helper that clears every entry held by the given Store.
 */
package com.dropbox.store.rx2

import com.dropbox.android.external.store4.Store

internal suspend fun <Key : Any, Output : Any> observeClearAll(store: Store<Key, Output>) = store.clearAll()
