/*
 * Holds argument-only callbacks with no captured function, and the classId fixed at construction
 * picks which conversion or configuration step runs. The branches run SQLite statement helpers,
 * turn enum constants into lowercase names, build and normalise key/value strings, set HTTP engine
 * options, and pass retry, rate-limiter and delay configs on to other objects. One branch creates
 * a fresh instance with classId 11 to normalise each value it joins. Any classId above 28 takes
 * the else branch.
 */
package androidx.room

import androidx.savedstate.serialization.savedStateListLambda
import androidx.sqlite.SQLiteStatement

import aws.sdk.kotlin.runtime.config.endpoints.AccountIdEndpointMode
import aws.sdk.kotlin.runtime.http.uaPair
import aws.smithy.kotlin.runtime.auth.awssigning.multipleSpaces
import aws.smithy.kotlin.runtime.client.config.RetryMode
import aws.smithy.kotlin.runtime.content.Document
import aws.smithy.kotlin.runtime.http.engine.HttpClientEngineConfig
import aws.smithy.kotlin.runtime.http.engine.ProxySelector
import aws.smithy.kotlin.runtime.retries.RetryStrategy
import aws.smithy.kotlin.runtime.retries.StandardRetryStrategy
import aws.smithy.kotlin.runtime.retries.delay.DelayProvider
import aws.smithy.kotlin.runtime.retries.delay.RateLimiter
import aws.smithy.kotlin.runtime.retries.delay.RetryTokenBucket
import aws.smithy.kotlin.runtime.retries.delay.StandardRetryTokenBucket
import aws.smithy.kotlin.runtime.text.encoding.Encodable
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

import coil3.disk.DiskLruCacheExternalSyntheticLambda0

import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Stateless callbacks, selected by [classId].
 */
class RoomRawQueryExternalSyntheticLambda1(
    val classId: Int
) : (Any?) -> Any? {
    /**
     * The config argument is ignored and classId is fixed at 29, so this instance always runs the
     * else branch.
     */
    constructor(config: StandardRetryTokenBucket.Config) : this(29)

    override fun invoke(p0: Any?): Any? {
        when (classId) {
            0 -> return RoomRawQuery.statementLambda(p0 as SQLiteStatement)
            1 -> return transactorStatementLambda(p0 as SQLiteStatement)
            2 -> return TriggerBasedInvalidationTracker.statementLambda(p0 as SQLiteStatement)
            3 -> return savedStateListLambda(p0 as List<*>)
            4 -> {
                val b = p0 as HttpClientEngineConfig.Builder
                // Connect and socket-read timeouts both become one second, and the proxy selector
                // is set to use no proxy.
                b.connectTimeout = 1.toDuration(DurationUnit.SECONDS)
                b.socketReadTimeout = 1.toDuration(DurationUnit.SECONDS)
                b.proxySelector = ProxySelector.Companion.NoProxy
                return Unit
            }
            // Turns the constant's name to lowercase, so a constant named FOO_BAR gives "foo_bar".
            5 -> return (p0 as AccountIdEndpointMode).name.lowercase()
            6 -> return (p0 as RetryMode).name.lowercase()
            7 -> {
                val entry = p0 as Map.Entry<*, *>
                val key = entry.key as String
                // A null value stays null because the null-safe equals returns false for it, so
                // ("k", "true") gives uaPair("md", "k", null) while ("k", "1") keeps "1".
                val value = entry.value as String?
                // A "true" value is sent as a bare key
                return uaPair("md", key, if (value.equals("true", ignoreCase = true)) null else value)
            }
            8 -> {
                p0 as String
                // The cast rejects anything but a String, and every String gives true.
                return true
            }
            9 -> {
                val encodable = p0 as Encodable
                // The already encoded text is treated as decoded input and percent-encoded again
                // under SigV4 rules, so "a%20b" becomes "a%2520b".
                return PercentEncoding.SigV4.encodableFromDecoded(encodable.encoded)
            }
            10 -> {
                p0 as Encodable
                return p0
            }
            11 -> {
                val s = p0 as String
                // Each match of multipleSpaces becomes a single space before both ends are
                // trimmed.
                return multipleSpaces.replace(s, " ").trim().toString()
            }
            12 -> {
                val s = p0 as String
                return s.trim().toString()
            }
            13 -> {
                val entry = p0 as Map.Entry<*, *>
                val k = entry.key as String
                // Only the key is lowercased; the value is passed through as is.
                val key = k.lowercase()
                val value = entry.value
                return Pair(key, value)
            }
            14 -> return (p0 as Pair<*, *>).first as CharSequence?
            15 -> {
                val pair = p0 as Pair<*, *>
                val k = pair.first as String?
                val values = pair.second as Iterable<*>
                // Each value is normalised by a fresh classId 11 instance and the results are
                // joined with commas, giving "key:v1,v2". A null key prints as "null".
                val joined = values.joinToString(",") { RoomRawQueryExternalSyntheticLambda1(11).invoke(it).toString() }
                return "$k:$joined"
            }
            16 -> {
                val value = p0 as String
                return value?.trim().toString()
            }
            17 -> {
                val config = (p0 as RetryStrategy).config as StandardRetryStrategy.Config
                // This branch and branches 25 and 26 each pass the owner's config with their own
                // selector to DiskLruCacheExternalSyntheticLambda0 and return that object.
                return DiskLruCacheExternalSyntheticLambda0(config, 24)
            }
            18 -> {
                return p0 as String
            }
            19 -> {
                val entry = p0 as Map.Entry<*, *>
                val key = entry.key as String?
                val value = entry.value as Document?
                return "\"" + key + "\":" + value
            }
            20 -> {
                p0 as String
                return true
            }
            21 -> {
                p0 as HttpClientEngineConfig.Builder
                // Branches 21 to 23 accept the builder and leave it unchanged.
                return Unit
            }
            22 -> {
                p0 as HttpClientEngineConfig.Builder
                return Unit
            }
            23 -> {
                p0 as HttpClientEngineConfig.Builder
                return Unit
            }
            24 -> {
                val value = p0 as Byte
                // Render the byte as an unsigned octet
                return value.toUByte().toString()
            }
            25 -> {
                val config = (p0 as RateLimiter).config
                return DiskLruCacheExternalSyntheticLambda0(config, 25)
            }
            26 -> {
                val config = (p0 as DelayProvider).config
                return DiskLruCacheExternalSyntheticLambda0(config, 26)
            }
            // Returns the builder applicator made from the bucket's own config.
            27 -> return (p0 as RetryTokenBucket).config.toBuilderApplicator()
            28 -> {
                p0 as RetryTokenBucket.Config.Builder
                return Unit
            }
            else -> {
                // Reached for classId 29, which the secondary constructor sets, or any higher
                // value. The builder is accepted without changes.
                p0 as RetryTokenBucket.Config.Builder
                return Unit
            }
        }
    }
}
