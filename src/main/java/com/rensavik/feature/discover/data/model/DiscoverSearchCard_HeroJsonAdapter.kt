/*
 * Converts JSON objects with the keys photo, image, title and action into DiscoverSearchCard.Hero
 * and back, using Moshi. fromJson reads keys in any order, skips unknown ones, and records in a
 * bitmask whether "image" was seen. If it was seen, Hero is built directly. If not, the
 * default-arguments constructor is found by reflection, cached in constructorRef, and lets image
 * take its Kotlin default. toJson always writes all four keys in a fixed order.
 */
package com.rensavik.feature.discover.data.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
class DiscoverSearchCard_HeroJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DiscoverSearchCard.Hero>() {

    /**
     * The position of each name here is the index that selectName returns, and the when branches
     * below depend on that order; a name not in the list yields -1.
     */
    private val options = JsonReader.Options.of("photo", "image", "title", "action")
    private val imageWrapperAdapter = moshi.adapter<DiscoverSearchCard.Hero.ImageWrapper>(DiscoverSearchCard.Hero.ImageWrapper::class.java, emptySet(), "imageWrapper")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "image")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "title")

    /**
     * Volatile so a constructor cached by one thread is seen by others; a race only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<DiscoverSearchCard.Hero>? = null

    override fun toString(): String = "GeneratedJsonAdapter(DiscoverSearchCard.Hero)"

    override fun fromJson(reader: JsonReader): DiscoverSearchCard.Hero {
        var imageWrapper: DiscoverSearchCard.Hero.ImageWrapper? = null
        var image: String? = null
        var title: String? = null
        var action: String? = null
        // Every bit starts set, meaning "use the default"; bit 1 (value 2) belongs to the image
        // parameter.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for photo fails here, while a missing photo is only caught
                // when Hero is built.
                0 -> imageWrapper = imageWrapperAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageWrapper", "photo", reader)
                1 -> {
                    image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image", reader)
                    mask = mask and 0xFFFFFFFD.toInt() // clear bit for "image"
                }
                // A null value or an absent key both leave title and action as null.
                2 -> title = nullableStringAdapter.fromJson(reader)
                3 -> action = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Fast path: "image" was present → construct directly without reflection
        if (mask == -3) {
            // -1 and 0xFFFFFFFD gives -3, so this branch runs exactly when image was read, and the
            // cast cannot fail.
            return DiscoverSearchCard.Hero(
                imageWrapper = imageWrapper ?: throw Util.missingProperty("imageWrapper", "photo", reader),
                image = image as String,
                title = title,
                action = action
            )
        }

        // "image" was absent: use the synthetic default-arguments constructor so its default applies
        var ctor = constructorRef
        if (ctor == null) {
            // The signature is the four properties, then the int mask (Integer.TYPE is primitive
            // int), then the marker that Moshi's Util supplies.
            ctor = DiscoverSearchCard.Hero::class.java.getDeclaredConstructor(
                DiscoverSearchCard.Hero.ImageWrapper::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = ctor
        }

        // Here image is null and the mask still has bit 1 set, so the constructor applies image's
        // default; a missing photo throws before the call.
        return ctor!!.newInstance(
            imageWrapper ?: throw Util.missingProperty("imageWrapper", "photo", reader),
            image,
            title,
            action,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: DiscoverSearchCard.Hero?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // title and action are passed to the nullable adapter even when they are null.
        writer.beginObject()
        writer.name("photo")
        imageWrapperAdapter.toJson(writer, value_.imageWrapper)
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("action")
        nullableStringAdapter.toJson(writer, value_.action)
        writer.endObject()
    }

}
