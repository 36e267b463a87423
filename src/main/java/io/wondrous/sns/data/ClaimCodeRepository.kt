/*
 * Declares one call that claims a code by name and streams its ClaimCodeInfo.
 */
package io.wondrous.sns.data

import io.reactivex.Observable
import io.wondrous.sns.data.model.claimcode.ClaimCodeInfo

interface ClaimCodeRepository {
    fun claimCode(codeName: String): Observable<ClaimCodeInfo>
}
