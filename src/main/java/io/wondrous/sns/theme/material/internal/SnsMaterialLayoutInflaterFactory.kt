/*
 * Creates SnsMaterialLayoutInflater instances. When the inflater is null, it falls back to the
 * inflater obtained from the given context.
 */
package io.wondrous.sns.theme.material.internal

import android.content.Context
import android.view.LayoutInflater
import io.wondrous.sns.theme.SnsLayoutInflaterFactory

class SnsMaterialLayoutInflaterFactory : SnsLayoutInflaterFactory {

    override fun create(
        inflater: LayoutInflater?,
        context: Context
    ): SnsMaterialLayoutInflater {
        return SnsMaterialLayoutInflater(
            inflater ?: LayoutInflater.from(context),
            context
        )
    }
}
