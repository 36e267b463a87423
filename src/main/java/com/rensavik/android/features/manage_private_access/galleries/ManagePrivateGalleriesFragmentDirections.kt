/*
 * Builds the navigation action from the galleries screen to the single gallery screen and carries
 * one memberId in the argument Bundle. The outer class cannot be instantiated and offers the
 * action through its companion factory.
 */
package com.rensavik.android.features.manage_private_access.galleries

import android.os.Bundle

import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavDirections

import com.rensavik.android.R

@StabilityInferred(parameters = 1)
class ManagePrivateGalleriesFragmentDirections private constructor() {
    /**
     * memberId defaults to 0 when no member is given, and actionId is fixed to the resource id of
     * this navigation action.
     */
    public class ActionManagePrivateGalleriesFragmentToManagePrivateGalleryFragment(public val memberId: Long = 0) : NavDirections {
        override val actionId: Int = R.id.action_managePrivateGalleriesFragment_to_managePrivateGalleryFragment
        public override val arguments: Bundle
            get() {
                // A new Bundle is made on every read, with the value stored under the key
                // memberId, so the receiving side has to read that same key.
                val result = Bundle()
                result.putLong("memberId", this.memberId)
                return result
            }

        /**
         * Equality depends only on memberId, which matches the hashCode below.
         */
        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionManagePrivateGalleriesFragmentToManagePrivateGalleryFragment) return false
            return this.memberId == other.memberId
        }

        public override fun hashCode(): Int {
            return memberId.hashCode()
        }

        override fun toString(): String {
            val result = "ActionManagePrivateGalleriesFragmentToManagePrivateGalleryFragment(memberId=${this.memberId})"
            return result
        }
    }

    public companion object {
        public fun actionManagePrivateGalleriesFragmentToManagePrivateGalleryFragment(memberId: Long = 0L): NavDirections =
            ActionManagePrivateGalleriesFragmentToManagePrivateGalleryFragment(memberId)
    }
}
