/*
 * Holds one bingo item, with Gson names fixing the JSON keys; award and senderId may be null.
 */
package sns.data.db.bingo

import com.google.gson.annotations.SerializedName

data class BingoItemEntity(
  @SerializedName("productSku")
  val productSku: String,
  @SerializedName("award")
  val award: Int?,
  @SerializedName("senderId")
  val senderId: String?
)
