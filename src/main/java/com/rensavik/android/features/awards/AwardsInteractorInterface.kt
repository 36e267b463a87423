/*
 * Declares the callback contract for fetching an activity's awards and the available award types,
 * with failures carrying an optional message.
 */
package com.rensavik.android.features.awards

import com.rensavik.android.features.awards.get_awards.Award
import com.rensavik.android.features.awards.get_awards.AwardType

interface AwardsInteractorInterface {

    fun getAwards(activityId: String, onSuccess: (List<Award>) -> Unit, onFailure: (String?) -> Unit)
    fun getAwardsTypes(onSuccess: (List<AwardType>) -> Unit, onFailure: (String?) -> Unit)
}
