/*
 * Converts CreateAccountRequest to and from JSON, covering its recaptcha and account parameters
 * plus the s, n and t properties it assigns after construction. fromJson records in mask0 which
 * constructor parameters appeared and in setterMask which properties appeared. It then builds the
 * object and assigns only the properties that were read. toJson writes all five names in a fixed
 * order.
 */
package com.rensavik.commons.net.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class CreateAccountRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CreateAccountRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("g-recaptcha-response", "account",
      "s", "n", "t")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "recaptcha")

  private val accountPropertiesAdapter: JsonAdapter<AccountProperties> =
      moshi.adapter(AccountProperties::class.java, emptySet(), "account")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "t")

  @Volatile
  private var constructorRef: Constructor<CreateAccountRequest>? = null

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("CreateAccountRequest").append(')') }

  public override fun fromJson(reader: JsonReader): CreateAccountRequest {
    var recaptcha: String? = null
    var account: AccountProperties? = null
    var signature: String? = null
    var nonce: String? = null
    var timestamp: Long? = null
    // Bits 0 to 3 stand for the constructor parameters email, password, recaptcha and account. A
    // set bit means "use the default", so clearing bit 2 or 3 marks that key as read.
    var mask0 = -1
    var setterMask = 0
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          recaptcha = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        1 -> {
          account =
              accountPropertiesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("account",
                  "account", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        2 -> {
          signature = nullableStringAdapter.fromJson(reader)
          setterMask = setterMask or 0x1
        }
        3 -> {
          nonce = nullableStringAdapter.fromJson(reader)
          setterMask = setterMask or 0x2
        }
        4 -> {
          timestamp = nullableLongAdapter.fromJson(reader)
          setterMask = setterMask or 0x4
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If both keys arrive, mask0 is -1 with bits 2 and 3 cleared, which is 0xfffffff3, so the
    // plain constructor runs. account!! cannot fail here, because bit 3 is cleared only after a
    // non-null read.
    val result = if (mask0 == 0xfffffff3.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      CreateAccountRequest(
          recaptcha = recaptcha,
          account = account!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (defaults is int, DefaultConstructorMarker)
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<CreateAccountRequest> =
          this.constructorRef ?: CreateAccountRequest::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, AccountProperties::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // Caches the reflective lookup so later calls skip getDeclaredConstructor. The field is
        // volatile so other threads see the stored reference.
        this.constructorRef = it
      }
      // The two leading nulls fill email and password, and their still-set bits make the synthetic
      // constructor apply defaults. A missing account is therefore built from those defaults.
      localConstructor.newInstance(
          null,
          null,
          recaptcha,
          account,
          mask0,
          null
      )
    }
    result.apply {
      // A key present with a JSON null still sets its bit, so null is assigned. An absent key
      // leaves the value set at construction.
      if ((setterMask and 0x1) != 0) {
        this.s = signature
      }
      if ((setterMask and 0x2) != 0) {
        this.n = nonce
      }
      if ((setterMask and 0x4) != 0) {
        this.t = timestamp
      }
    }
    return result
  }

  public override fun toJson(writer: JsonWriter, value: CreateAccountRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("g-recaptcha-response")
    nullableStringAdapter.toJson(writer, value.recaptcha)
    writer.name("account")
    accountPropertiesAdapter.toJson(writer, value.account)
    writer.name("s")
    nullableStringAdapter.toJson(writer, value.s)
    writer.name("n")
    nullableStringAdapter.toJson(writer, value.n)
    writer.name("t")
    nullableLongAdapter.toJson(writer, value.t)
    writer.endObject()
  }
}
