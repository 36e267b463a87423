/*
 * Gson response listing the ids won by using a mystery box.
 */
package io.wondrous.sns.api.tmg.mysterybox

import com.google.gson.annotations.SerializedName

data class TmgConsumablesMysteryBoxUseResponse(
    @field:SerializedName("winningIds")
    val winningIds: List<String>
)
