/*
 * Builds the layout inflater that a themed context hands out, starting from the inflater it would
 * otherwise use.
 */
package io.wondrous.sns.theme

import android.content.Context
import android.view.LayoutInflater
import io.wondrous.sns.theme.material.internal.SnsMaterialLayoutInflater

interface SnsLayoutInflaterFactory {
    fun create(inflater: LayoutInflater?, context: Context): SnsMaterialLayoutInflater
}
