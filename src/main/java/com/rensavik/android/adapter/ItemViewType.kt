/*
 * Lists view-type values, each paired with an integer item type.
 */
package com.rensavik.android.adapter

enum class ItemViewType(val itemType: Int) {
  COMMENT(1),
  LOAD(2),
  EMPTY(3)
}
