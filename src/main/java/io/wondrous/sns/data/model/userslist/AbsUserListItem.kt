/*
 * List entry contract with an id, a nullable name and image, a date and a settable selection flag.
 */
package io.wondrous.sns.data.model.userslist

import java.util.Date

interface AbsUserListItem {

    val id: String
    val name: String?
    val image: String?
    val date: Date
    var isSelected: Boolean

}
