/*
 * Holds one shared internal object instance whose only meaningful trait is its identity.
 */
@file:JvmName("KotlinTypeAdapterFactoryKt")

package com.meetme.gson.adapters.kotlin

@JvmField
internal val ABSENT_VALUE = Any()
