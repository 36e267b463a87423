package com.selmemex.ats.communication

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.selmemex.ats.model.ErrorBody
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.create
import java.util.concurrent.TimeUnit

/**
 * Used to make API requests.
 *
 * @property geolocationService Service used for the geolocation endpoint
 * @property configurationService Service used to get the config
 * @property envelopeService Service used to get an envelope
 * @property bloomFilterService Service used to update the bloom filter
 * @property errorBodyConverter Used to convert error responses into [ErrorBody] objects
 */
@OptIn(ExperimentalSerializationApi::class)
internal class RetrofitClient(baseUrl: String, timeout: Long? = null) {

    val geolocationService: GeolocationService
    val configurationService: ConfigurationService
    val envelopeService: EnvelopeService
    val bloomFilterService: BloomFilterService
    val errorBodyConverter: Converter<ResponseBody, ErrorBody>
    val debugDataService: DebugDataService
    val eCSTService: ECSTService
    init {
        // Unknown keys are skipped so extra server fields do not break decoding. With
        // explicitNulls off, absent nullable fields decode as null and null properties are left
        // out when encoding.
        val json = Json {
            ignoreUnknownKeys = true
            explicitNulls = false
        }
        val contentType = "application/json".toMediaType()
        // Timeouts are in seconds, defaulting to 10 when none is given
        val okHttpClient = OkHttpClient().newBuilder()
            .connectTimeout(timeout ?: 10, TimeUnit.SECONDS)
            .readTimeout(timeout ?: 10, TimeUnit.SECONDS)
            .writeTimeout(timeout ?: 10, TimeUnit.SECONDS)
            .build()

        // Retrofit throws from baseUrl if the URL has a path that does not end in "/", so such a
        // value makes construction fail here.
        val retrofit = Retrofit.Builder()
            .addConverterFactory(
                json.asConverterFactory(
                    contentType
                )
            )
            .baseUrl(baseUrl)
            .callFactory(okHttpClient)
            .build()
        // create() takes the service interface from each property's declared type.
        geolocationService = retrofit.create()
        configurationService = retrofit.create()
        envelopeService = retrofit.create()
        bloomFilterService = retrofit.create()
        // Built from the same Retrofit instance, so error bodies are decoded with the same lenient
        // Json settings as successful responses.
        errorBodyConverter = retrofit.responseBodyConverter(ErrorBody::class.java, emptyArray())
        debugDataService = retrofit.create()
        eCSTService = retrofit.create()
    }
}
