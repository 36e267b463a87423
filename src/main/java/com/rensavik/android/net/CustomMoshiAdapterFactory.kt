/*
 * Gives Retrofit a Moshi converter for response bodies of a fixed set of discover and banner types
 * only, and declines every other type so that Retrofit moves on to the next registered converter
 * factory. The one shared instance is the companion's factory field, since the constructor is
 * private.
 */
package com.rensavik.android.net

import com.rensavik.commons.feature.banners.data.BannerCta
import com.rensavik.commons.feature.banners.data.CampaignBanner
import com.rensavik.commons.feature.banners.data.CampaignBannerWrapper
import com.rensavik.commons.utils.ZonedDateTimeJsonAdapter
import com.rensavik.feature.discover.data.model.DiscoverSearchCard
import com.rensavik.feature.discover.data.model.DiscoverSearchContent
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.lang.reflect.Type

class CustomMoshiAdapterFactory private constructor(@JvmField val moshi: Moshi) : Converter.Factory() {

  override fun responseBodyConverter(
    type: Type,
    annotations: Array<Annotation>,
    retrofit: Retrofit,
  ): Converter<ResponseBody, *>? {
    // Matching is by Type equality, so only these exact classes match; a parameterized type such
    // as List<DiscoverSearchCard> is not handled.
    return if (handledTypes.contains(type)) {
      MoshiConverterFactory.create(moshi).responseBodyConverter(type, annotations, retrofit)
    } else {
      null
    }
  }

  companion object {
      @JvmField
      val handledTypes = setOf(
          DiscoverSearchCard::class.java,
          DiscoverSearchContent::class.java,
          CampaignBannerWrapper::class.java
      )


      @JvmField
      val factory: CustomMoshiAdapterFactory = run {
              // Moshi tries adapters in the order they are added, so those added before
              // KotlinJsonAdapterFactory take precedence over its reflective adapters for any type
              // they handle.
              val moshi: Moshi = Moshi.Builder()
                  .add(ZonedDateTimeJsonAdapter())
                  .add(DiscoverSearchCard.adapter)
                  .add(KotlinJsonAdapterFactory())
                  .add(CampaignBanner.Style.BannerStyleAdapter)
                  .add(BannerCta.Style.BannerStyleAdapter)
                  .build()
              CustomMoshiAdapterFactory(moshi)
          }
    }
}
