/*
 * Permission set that refuses badge verification for every fragment.
 */
package com.selvetor.verification.permission

import androidx.fragment.app.Fragment

class LiveVerificationPermission : VerificationPermission {
    override fun allowBadgeVerification(fragment: Fragment): Boolean = false
}
