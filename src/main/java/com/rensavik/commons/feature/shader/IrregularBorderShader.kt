/*
 * Concrete BitmapShaderProcessor with no members of its own; it only passes the context up.
 */
package com.rensavik.commons.feature.shader

import android.content.Context

class IrregularBorderShader(
    context: Context,
) : BitmapShaderProcessor(context)
