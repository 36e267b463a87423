/*
 * Fixed set of two button kinds, where declaration order gives Primary ordinal 0 and Lite ordinal
 * 1.
 */
package com.rensavik.commons.core.verification.alternative

enum class ButtonKind {
    Primary,
    Lite;
}
