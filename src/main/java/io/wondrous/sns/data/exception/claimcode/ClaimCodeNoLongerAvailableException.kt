/*
 * Claim-code SnsException with one fixed message; it takes no arguments.
 */
package io.wondrous.sns.data.exception.claimcode

import io.wondrous.sns.data.exception.SnsException

class ClaimCodeNoLongerAvailableException : SnsException("Claim code is no longer available")
