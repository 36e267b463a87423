/*
 * Implements SnsBouncer so that isDeleted always reports false.
 */
package io.wondrous.sns.broadcast

import io.wondrous.sns.data.model.SnsBouncer

class BroadcastViewModelExternalSyntheticLambda616 : SnsBouncer {
    override fun isDeleted(): Boolean {
        return false
    }
}
