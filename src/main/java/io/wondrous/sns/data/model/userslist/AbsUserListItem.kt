/*
 * List entry contract with an id, a nullable name and image, a date and a settable selection flag.
 */
package io.wondrous.sns.data.model.userslist

import java.util.Date

interface AbsUserListItem {

    fun getId(): String
    fun getName(): String?
    fun getImage(): String?
    fun getDate(): Date
    fun isSelected(): Boolean
    fun setSelected(selected: Boolean)

}
