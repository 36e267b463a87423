/*
 * Gives any object a way to read its runtime class's simple name.
 */
@file:JvmName("ExtensionsKt")

package com.rensavik.android.commons

fun Any.logClassName() = Unit

fun Any.getClassName(): String = this.javaClass.simpleName
