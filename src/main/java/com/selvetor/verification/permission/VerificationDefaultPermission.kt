/*
 * Shared singleton permission that allows badge verification for every fragment.
 */
package com.selvetor.verification.permission

import androidx.fragment.app.Fragment

object VerificationDefaultPermission : VerificationPermission {
    override fun allowBadgeVerification(fragment: Fragment): Boolean = true
}
