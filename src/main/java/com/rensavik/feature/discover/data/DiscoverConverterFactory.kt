/*
 * Retrofit converter factory that decodes response bodies only for the discover card and content
 * types and returns null for every other type, so Retrofit moves on to later factories. The
 * prebuilt factory uses a Moshi with the zoned date-time adapter, the polymorphic card adapter and
 * Kotlin reflection, while simpleFactory has only the card adapter.
 */
package com.rensavik.feature.discover.data

import com.rensavik.commons.utils.ZonedDateTimeJsonAdapter
import com.rensavik.feature.discover.data.model.DiscoverSearchCard
import com.rensavik.feature.discover.data.model.DiscoverSearchContent
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class DiscoverConverterFactory private constructor(private val moshi: Moshi): Converter.Factory() {

    /**
     * For a handled type it builds a new MoshiConverterFactory on each call and delegates to it.
     */
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation?>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? = takeIf { type in handledTypes }
        ?.let { MoshiConverterFactory.create(moshi) }
        ?.responseBodyConverter(type, annotations, retrofit)

    companion object {
        // Types must match exactly, so a subclass such as Hero, or a List of cards, is not handled
        // here.
        private val handledTypes: Set<Type> = arrayOf(
            DiscoverSearchCard::class.java,
            DiscoverSearchContent::class.java
        )
            .toSet()

        val factory = create(
            Moshi.Builder().also { mb ->
                mb.add(ZonedDateTimeJsonAdapter())
                // The card factory is added before the reflection factory so that card types are
                // chosen by their "type" field rather than read by reflection.
                mb.add(DiscoverSearchCard.adapter)
                mb.add(KotlinJsonAdapterFactory())
            }.build()
        )

        val simpleFactory: MoshiConverterFactory = MoshiConverterFactory.create(
            Moshi.Builder().also { mb ->
                mb.add(DiscoverSearchCard.adapter)
            }.build()
        )

        fun create(moshi: Moshi): DiscoverConverterFactory =
            DiscoverConverterFactory(moshi)
    }

}
