/*
 * Enumerates two blur effects, each given a lowercase string label.
 */
package com.rensavik.android.utils

enum class BlurType(name:String) {
    BLUR("blur"), DESATURATE("desaturate")
}
