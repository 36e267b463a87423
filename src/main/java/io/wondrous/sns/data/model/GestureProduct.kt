/*
 * An UnlockableProduct that also exposes the GestureType it belongs to.
 */
package io.wondrous.sns.data.model

interface GestureProduct : UnlockableProduct {

    val type: GestureType
}
