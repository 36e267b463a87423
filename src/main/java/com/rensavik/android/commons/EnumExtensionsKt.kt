/*
 * Finds an enum constant of type T by exact name, or returns null.
 */
@file:JvmName("EnumExtensionsKt")

package com.rensavik.android.commons

private inline fun <reified T : Enum<T>> enumValueOfOrNull(name: String): T? = enumValues<T>().firstOrNull { it.name == name }
