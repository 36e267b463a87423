/*
 * Suspending helper that fetches a key's value through the Store's fresh call.
 */
package com.dropbox.store.rx2

import com.dropbox.android.external.store4.Store
import com.dropbox.android.external.store4.fresh

internal suspend fun <Key : Any, Output : Any> freshSingle(store: Store<Key, Output>, key: Key): Output = store.fresh(key)
