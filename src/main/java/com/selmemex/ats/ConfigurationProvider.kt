package com.selmemex.ats

import com.selmemex.ats.communication.RetrofitClient
import com.selmemex.ats.model.Configuration
import com.selmemex.ats.persistance.SharedPreferencesStorage
import com.selmemex.ats.storage.ConfigurationStorage
import com.selmemex.ats.util.Constants
import com.selmemex.ats.util.logD
import com.selmemex.ats.util.logI
import com.selmemex.ats.util.logW
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import retrofit2.Response

/**
 * Provider of the configuration, which is downloaded from Selmemex servers, stored and ready
 * to use for other components.
 */
internal open class ConfigurationProvider(
    private val retrofitClient: RetrofitClient,
    private val configurationStorage: ConfigurationStorage?,
    private val sharedPrefs: SharedPreferencesStorage?
) {

    /** The configuration downloaded from Selmemex server. */
    var configuration: Configuration? = null
        private set

    /**
     * Asynchronously and as a coroutine check whether the currently saved configuration was changed
     * on the server and a new configuration is available or not.
     */
    open suspend fun isNewConfigurationAvailable(): Boolean {
        logD(this, "Checking if new configuration should be downloaded.")
        // Starts true, so a missing saved or server date, a missing preferences store, or any
        // exception all lead to a fresh download.
        var downloadNewConfig = true
        try {
            val configurationResponse = retrofitClient.configurationService.checkConfiguration("2.10.0")
            val savedLastModified = sharedPrefs?.let {
                SharedPreferencesStorage.getString(
                    it.sdkSharedPreferences,
                    Constants.ATSKeys.CONFIG_LAST_MODIFIED_KEY.value
                )
            }
            val serverLastModified = configurationResponse.raw().headers["Last-Modified"]
            if (savedLastModified != null && serverLastModified != null) {
                // Any parse failure is caught below and leaves downloadNewConfig true.
                val serverDate = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US).run {
                    val gmt = Calendar.getInstance(timeZone)
                    gmt.time = parse(serverLastModified)
                    gmt
                }
                val savedDate = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US).run {
                    val gmt = Calendar.getInstance(timeZone)
                    gmt.time = parse(savedLastModified)
                    gmt
                }
                // after() is strict, so equal timestamps count as up to date and skip the
                // download.
                downloadNewConfig = serverDate.after(savedDate)
            }
        } catch (exception: Exception) {
            logW(this, "Error while parsing configuration last modified date. ${exception.message}")
        }
        return downloadNewConfig
    }

    /**
     * Asynchronously and as a coroutine download new configuration from Selmemex server.
     */
    suspend fun downloadNewConfiguration(): Boolean {
        logI(this, "Fetching configuration...")
        try {
            val response = retrofitClient.configurationService.retrieveConfiguration("2.10.0")
            logD(this, "Configuration fetched: $response")
            // Only 403 and 404 report false; any other non-200 code reports true after falling
            // back to the stored configuration.
            return when (response.raw().code) {
                Constants.ResponseCode.FORBIDDEN.value -> responseForbidden()
                Constants.ResponseCode.NOT_FOUND.value -> responseNotFound()
                Constants.ResponseCode.OK.value -> responseOk(response)
                else -> handleFetchingFailure()
            }
        } catch (exception: Exception) {
            logW(this, "Fetching configuration error. $exception")
        }
        // Reached only when the request threw; the failure is still reported as success.
        return handleFetchingFailure()
    }

    /**
     * Asynchronously and as a coroutine start the process of the download of a new configuration
     * from the Selmemex server. If the configuration is up to date then do not download it and
     * use the stored one when none is loaded yet.
     */
    suspend fun fetchConfiguration(): Boolean {
        return if (isNewConfigurationAvailable()) downloadNewConfiguration() else {
            logD(this, "Configuration is up to date, no need to fetch it.")
            // Loads from storage only when nothing is in memory, so an already-loaded
            // configuration is kept.
            if (configuration == null) {
                configuration = configurationStorage?.getConfiguration()
            }
            // Reports success even when storage is absent and configuration stays null.
            true
        }
    }

    /**
     * Asynchronously and as a coroutine handle fetching error or invalid configuration. Always
     * returns success.
     */
    private suspend fun handleFetchingFailure(): Boolean {
        handleInvalidConfiguration()
        return true
    }

    /**
     * Asynchronously and as a coroutine handle invalid configuration. Get a stored
     * configuration from the storage, use it and store it again.
     */
    private suspend fun handleInvalidConfiguration(): Configuration? {
        logD(this, "Fetching configuration failed with error response, use last good configuration.")
        // This replaces the in-memory configuration; if storage holds none, configuration becomes
        // null and that null is stored back.
        configuration = configurationStorage?.getConfiguration()
        configurationStorage?.storeConfiguration(configuration)
        return configuration
    }

    /**
     * Response to the configuration response with Forbidden code - 403 Forbidden.
     */
    private suspend fun responseForbidden(): Boolean {
        logW(this, "Response code 403: Configuration authorization error.")
        handleInvalidConfiguration()
        return false
    }

    /**
     * Response to the configuration response with NotFound code - 404 Not Found.
     */
    private suspend fun responseNotFound(): Boolean {
        logW(this, "Response code 404: Configuration not found.")
        handleInvalidConfiguration()
        return false
    }

    /**
     * Response to the correct configuration response with OK code - 200 OK.
     */
    private suspend fun responseOk(response: Response<Configuration>): Boolean {
        // body() may be null; it is kept and stored as is.
        configuration = response.body()
        configurationStorage?.storeConfiguration(configuration)

        sharedPrefs?.apply {
            var lastModified = response.raw().headers["Last-Modified"]
            // Without the header, the current time is formatted in GMT with the same pattern the
            // check parses, so the next check can compare against it.
            if (lastModified == null) {
                val date = Calendar.getInstance()
                lastModified = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US).run {
                    timeZone = TimeZone.getTimeZone("GMT")
                    format(date.time)
                }
            }
            sdkSharedPreferences?.edit()
                ?.putString(Constants.ATSKeys.CONFIG_LAST_MODIFIED_KEY.value, lastModified)
                ?.apply()
        }
        sharedPrefs?.apply {
            // Stored as epoch milliseconds in string form, not as a date string.
            sdkSharedPreferences?.edit()
                ?.putString(
                    Constants.ATSKeys.APP_ID_DATE_CHECKED_KEY.value,
                    (Calendar.getInstance().time.time).toString()
                )
                ?.apply()
        }

        return true
    }
}
