/*
 * Copies the resource ids of an array resource into an IntArray and recycles the TypedArray before
 * returning.
 */
package io.wondrous.sns.util.extensions

import androidx.annotation.ArrayRes

object Resources {
    @JvmStatic
    fun getReferenceArray(resources: android.content.res.Resources, @ArrayRes arrayRes: Int): IntArray {
        val typedArray = resources.obtainTypedArray(arrayRes)
        val length = typedArray.length()
        // Entries that are not references come back as 0.
        val array = IntArray(length) { typedArray.getResourceId(it, 0) }
        typedArray.recycle()
        return array
    }
}
