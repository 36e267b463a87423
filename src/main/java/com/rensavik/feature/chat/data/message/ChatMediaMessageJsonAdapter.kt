/*
 * Reads and writes ChatMediaMessage as a JSON object using one Moshi adapter per property type.
 * fromJson walks the object once, matching keys by index against options, storing each value and
 * clearing a mask bit for each defaulted property it saw. After the object ends, the mask decides
 * between calling the constructor directly and calling Kotlin's synthetic defaults constructor
 * through reflection, whose lookup is cached in constructorRef. toJson writes all eleven keys in a
 * fixed order.
 */
package com.rensavik.feature.chat.data.message

import androidx.compose.runtime.internal.StabilityInferred
import com.rensavik.feature.chat.domain.model.media.MediaMessageData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

@StabilityInferred(parameters = 0)
public class ChatMediaMessageJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ChatMediaMessage>() {
  /**
   * The order of keys here fixes the indices selectName returns, and the when branches in fromJson
   * depend on them, so reordering one requires reordering the other.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "real_id", "client_ref",
      "created_at", "sender", "recipient", "state", "type", "is_deletable", "buzz", "data")

  /**
   * longAdapter is shared by id, sender and recipient, and stringAdapter below serves all four
   * string keys.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "realId")

  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
      "createdAt")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isDeletable")

  private val mediaMessageDataAdapter: JsonAdapter<MediaMessageData> =
      moshi.adapter(MediaMessageData::class.java, emptySet(), "data")

  @Volatile
  private var constructorRef: Constructor<ChatMediaMessage>? = null

  /**
   * Capacity 38 is the exact length of GeneratedJsonAdapter(ChatMediaMessage): 21 plus 16 plus 1
   * characters.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ChatMediaMessage").append(')') }

  override fun fromJson(reader: JsonReader): ChatMediaMessage {
    var id_: Long? = 0L
    var realId_: String? = null
    var clientRef_: String? = null
    var createdAt_: Date? = null
    var senderId: Long? = 0L
    var recipientId: Long? = 0L
    var state: String? = null
    var type: String? = null
    var isDeletable: Boolean? = false
    var isBuzz: Boolean? = false
    var data_: MediaMessageData? = null
    // Starts with every bit set; bits 0 to 9 stand for the ten defaulted properties in constructor
    // order, and a cleared bit means that key was read. data has no bit because it has no default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for any known key throws rather than falling back to the default; only an
          // absent key gets the default.
          id_ = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          realId_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("realId", "real_id",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          clientRef_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientRef",
              "client_ref", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          createdAt_ = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
              "created_at", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          senderId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("senderId", "sender",
              reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          recipientId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recipientId",
              "recipient", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          state = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state",
              reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          isDeletable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDeletable",
              "is_deletable", reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          isBuzz = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isBuzz", "buzz",
              reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        // No mask change here, because data must be present and is checked after the loop.
        10 -> {
          data_ = mediaMessageDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
              "data", reader)
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // Clearing the ten low bits of -1 gives 0xFFFFFC00, which is -1024, so this branch runs only
    // when every defaulted key appeared and the non-null assertions below hold.
    if (mask0 == -1024) {
      // All parameters with defaults are set, invoke the constructor directly
      return ChatMediaMessage(
        id = id_!!,
        realId = realId_!!,
        clientRef = clientRef_!!,
        createdAt = createdAt_!!,
        senderId = senderId!!,
        recipientId = recipientId!!,
        state = state!!,
        type = type!!,
        isDeletable = isDeletable!!,
        isBuzz = isBuzz!!,
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          ChatMediaMessage::class.java.getDeclaredConstructor(Long::class.java, String::class.java,
          String::class.java, Date::class.java, Long::class.java, Long::class.java, String::class.java,
          String::class.java, Boolean::class.java, Boolean::class.java, MediaMessageData::class.java,
          Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // A set mask bit makes the synthetic constructor use that slot's default and ignore the
      // passed value. For example, JSON holding only id and data leaves mask0 at -2, so id comes
      // from JSON and the other nine take defaults, including a new Date() and type chat. The
      // trailing null fills the marker parameter.
      return localConstructor.newInstance(
          id_,
          realId_,
          clientRef_,
          createdAt_,
          senderId,
          recipientId,
          state,
          type,
          isDeletable,
          isBuzz,
          data_ ?: throw Util.missingProperty("data_", "data", reader),
          mask0,
          null
      )
    }
  }

  /**
   * Requires a non-null value, and every property is written, defaults included, so the output
   * always holds all eleven keys.
   */
  override fun toJson(writer: JsonWriter, value_: ChatMediaMessage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("real_id")
    stringAdapter.toJson(writer, value_.realId)
    writer.name("client_ref")
    stringAdapter.toJson(writer, value_.clientRef)
    writer.name("created_at")
    dateAdapter.toJson(writer, value_.createdAt)
    writer.name("sender")
    longAdapter.toJson(writer, value_.senderId)
    writer.name("recipient")
    longAdapter.toJson(writer, value_.recipientId)
    writer.name("state")
    stringAdapter.toJson(writer, value_.state)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("is_deletable")
    booleanAdapter.toJson(writer, value_.isDeletable)
    writer.name("buzz")
    booleanAdapter.toJson(writer, value_.isBuzz)
    writer.name("data")
    mediaMessageDataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
