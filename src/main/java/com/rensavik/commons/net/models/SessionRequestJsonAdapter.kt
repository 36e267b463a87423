/*
 * Reads and writes SessionRequest JSON, where g-recaptcha-response and session map to constructor
 * arguments and s, n and t are set on the built object afterwards. fromJson tracks which
 * constructor arguments were read in a bit mask. When both were read, it calls the normal
 * constructor; otherwise it uses the reflective defaults constructor, which is looked up once and
 * cached in constructorRef. The _set flags tell an absent s, n or t key, which leaves the
 * constructed value alone, apart from an explicit null, which is assigned.
 */
package com.rensavik.commons.net.models

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
class SessionRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SessionRequest>() {
  /**
   * Keys map to selectName indices 0 to 4 in this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("g-recaptcha-response", "session",
      "s", "n", "t")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "recaptcha")

  private val sessionPropertiesAdapter: JsonAdapter<SessionProperties> =
      moshi.adapter(SessionProperties::class.java, emptySet(), "session")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "s")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "t")

  @Volatile
  private var constructorRef: Constructor<SessionRequest>? = null

  override fun fromJson(reader: JsonReader): SessionRequest {
    reader.beginObject()
    var recaptcha: String? = null
    var session: SessionProperties? = null
    var signature: String? = null
    var nonce: String? = null
    var timestamp: Long? = null
    // All bits start set, which means every argument takes its default. Bit 3 is recaptcha and bit
    // 4 is session, matching their positions among the five constructor parameters.
    var mask1 = -1
    var signature_set = false
    var nonce_set = false
    var timestamp_set = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          recaptcha = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("recaptcha", "g-recaptcha-response", reader)
          mask1 = mask1 and 0x0000008.inv()
        }
        1 -> {
          session = sessionPropertiesAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("session", "session", reader)
          mask1 = mask1 and 0x0000010.inv()
        }
        2 -> {
          signature = nullableStringAdapter.fromJson(reader)
          signature_set = true
        }
        3 -> {
          nonce = nullableStringAdapter.fromJson(reader)
          nonce_set = true
        }
        4 -> {
          timestamp = nullableLongAdapter.fromJson(reader)
          timestamp_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result: SessionRequest
    // Clearing bits 3 and 4 from -1 gives -1 - 8 - 16 = -25.
    if (mask1 == -25) {
      // Both recaptcha and session were read; the remaining arguments take their defaults.
      result = SessionRequest(
          recaptcha = recaptcha as String,
          session = session as SessionProperties
      )
    } else {
      val localConstructor: Constructor<SessionRequest>? = constructorRef
      // The extra Int is the mask and the last argument is its marker. id, secret and provider are
      // passed as null with their bits still set, so they take their defaults. For example,
      // reading only session gives a mask of -17, so recaptcha becomes empty. With no session
      // read, a SessionProperties with empty id, empty secret and provider Hornet is built.
      result = if (localConstructor == null) {
        val constructorRef =
            SessionRequest::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, String::class.java,
            SessionProperties::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
        constructorRef.newInstance(null, null, null, recaptcha, session, mask1, null)
      } else {
        localConstructor.newInstance(null, null, null, recaptcha, session, mask1, null)
      }
    }
    if (signature_set) {
      result.s = signature
    }
    if (nonce_set) {
      result.n = nonce
    }
    if (timestamp_set) {
      result.t = timestamp
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: SessionRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("g-recaptcha-response")
    stringAdapter.toJson(writer, value_.recaptcha)
    writer.name("session")
    sessionPropertiesAdapter.toJson(writer, value_.session)
    writer.name("s")
    // Only s, n and t can be null and use the nullable adapters; recaptcha and session are
    // declared non-null.
    nullableStringAdapter.toJson(writer, value_.s)
    writer.name("n")
    nullableStringAdapter.toJson(writer, value_.n)
    writer.name("t")
    nullableLongAdapter.toJson(writer, value_.t)
    writer.endObject()
  }

  /**
   * The capacity of 36 is the finished string's length: 21 + 14 + 1.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("SessionRequest").append(')') }
}
