/*
 * The two states a button can be in: Pressed or Idle.
 */
package com.rensavik.android.commons.extensions

enum class ButtonState {  Pressed, Idle
}
