/*
 * An entry stays valid until its staleAfter time passes, or indefinitely when staleAfter is
 * absent.
 */
@file:JvmName("UserInventoryDataKt")

package io.wondrous.sns.data.model

import com.meetme.utils.rxjava.now

val InventoryEntry.isDateValid: Boolean
    get() = staleAfter?.let { it.time > now() } ?: true
