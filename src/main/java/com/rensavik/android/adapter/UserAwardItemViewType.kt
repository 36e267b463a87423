/*
 * Each constant holds a distinct Int itemType, from 1 to 3.
 */
package com.rensavik.android.adapter

enum class UserAwardItemViewType(val itemType: Int) {
    AWARD(1),
    LOAD(2),
    EMPTY(3),
}
