/*
 * The two states of a button: pressed or idle.
 */
package com.rensavik.commons.extensions

enum class ButtonState { Pressed, Idle }
