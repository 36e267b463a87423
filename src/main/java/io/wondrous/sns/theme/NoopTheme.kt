/*
 * A theme that returns the given context unchanged, with or without a factory.
 */
package io.wondrous.sns.theme

import android.content.Context

object NoopTheme : SnsTheme {
    override fun wrap(context: Context): Context = context
    override fun wrap(context: Context, factory: SnsLayoutInflaterFactory?): Context = context
}
