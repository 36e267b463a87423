package com.selvetor.verification.permission

import androidx.fragment.app.Fragment

/**
 * Allows to control certain aspects of verification module
 */
interface VerificationPermission {
    /**
     * The fragment gives the caller's context; neither shown implementation reads it.
     */
    fun allowBadgeVerification(fragment: Fragment): Boolean
}
