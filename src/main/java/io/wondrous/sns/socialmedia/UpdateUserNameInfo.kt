/*
 * Parcelable pair of a platform and user name, generated by Parcelize.
 */
package io.wondrous.sns.socialmedia

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UpdateUserNameInfo(val platform: String, val userName: String) : Parcelable
