/*
 * Request body for giving an award, carrying the award type id plus n, s and t values that sign()
 * copies from a KeyUtil.Special.
 */
package com.rensavik.android.features.awards.give_award

import com.google.gson.annotations.SerializedName
import com.rensavik.android.utils.KeyUtil

class GiveAwardRequest(id: Int) {
    // Field names are serialized as-is into the request body
    @JvmField
    var n: String? = null
    @JvmField
    var s: String? = null
    @JvmField
    var t: Long? = 0

    var award: AwardToGive = AwardToGive(id)


    fun sign(special: KeyUtil.Special) {
        s = special.s
        n = special.n
        t = special.t
    }

    /**
     * Gson writes typeId under the JSON key award_type_id.
     */
    class AwardToGive(@SerializedName("award_type_id") @JvmField var typeId: Int?)
}
