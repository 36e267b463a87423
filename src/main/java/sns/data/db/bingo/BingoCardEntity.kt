/*
 * Holds bingo card data; Gson maps the JSON keys dateStart and dateEnd onto the Ms-suffixed
 * fields.
 */
package sns.data.db.bingo

import com.google.gson.annotations.SerializedName

data class BingoCardEntity(
        @SerializedName("cardId") val cardId: String,
        @SerializedName("name") val name: String,
        @SerializedName("icon") val icon: String,
        @SerializedName("dateStart") val dateStartMs: Long,
        @SerializedName("dateEnd") val dateEndMs: Long
)
