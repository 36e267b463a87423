/*
 * Reports configuration lookups to SnsLogger as a single "Config Access" event, with a result
 * field of hit, miss or exception plus the config key. Each callback fills the Bundle held by a
 * Bundles.Builder and then tracks builder.build(). Hits are gated by LOG_CONFIG_HIT, which is
 * false, so only misses and unexpected values are sent. The class is marked @Singleton for
 * injection.
 */
package io.wondrous.sns.data.config.internal

import com.meetme.util.android.Bundles
import io.wondrous.sns.data.config.ConfigContainer
import io.wondrous.sns.logger.SimpleEvent
import io.wondrous.sns.logger.SnsLogger
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SnsLoggerConfigContainerCallbacks @Inject constructor(
        private val logger: SnsLogger
) : ConfigContainer.Callbacks {

    override fun onHit(name: String, value: Any?) {
        if (LOG_CONFIG_HIT) {
            val builder = Bundles.Builder()
            val bundle = builder.bundle
            bundle.putString(KEY_RESULT_TYPE, RESULT_TYPE_HIT)
            bundle.putString(KEY_CONFIG_KEY, name)
            // The key is written twice: once under config_key and again under a field named for
            // the result kind.
            bundle.putString(HIT_KEY, name)
            logger.track(CONFIG_ACCESS_EVENT, builder.build())
        }
    }

    override fun onMiss(name: String, defValue: Any?) {
        val builder = Bundles.Builder()
        val bundle = builder.bundle
        bundle.putString(KEY_RESULT_TYPE, RESULT_TYPE_MISS)
        bundle.putString(KEY_CONFIG_KEY, name)
        bundle.putString(MISS_KEY, name)
        logger.track(CONFIG_ACCESS_EVENT, builder.build())
    }

    override fun onUnexpected(name: String, reconciledValue: Any?, actualValue: Any?, comment: String) {
        val builder = Bundles.Builder()
        val bundle = builder.bundle
        bundle.putString(KEY_RESULT_TYPE, RESULT_TYPE_EXCEPTION)
        bundle.putString(KEY_CONFIG_KEY, name)
        bundle.putString(EXCEPTION_KEY, name)
        // Only unexpected results carry a comment field.
        bundle.putString(EXCEPTION_COMMENT, comment)
        logger.track(CONFIG_ACCESS_EVENT, builder.build())
    }

    private companion object {
        private val CONFIG_ACCESS_EVENT = SimpleEvent("Config Access")
        const val KEY_RESULT_TYPE = "result"
        const val KEY_CONFIG_KEY = "config_key"
        const val RESULT_TYPE_HIT = "hit"
        const val RESULT_TYPE_MISS = "miss"
        const val RESULT_TYPE_EXCEPTION = "exception"
        private const val HIT_KEY = "hit_key"
        private const val MISS_KEY = "miss_key"
        private const val EXCEPTION_KEY = "exception_key"
        private const val EXCEPTION_COMMENT = "exception_comment"
        /**
         * This is a compile-time constant, and while it is false, onHit sends nothing.
         */
        private const val LOG_CONFIG_HIT = false
    }
}
