package io.wondrous.sns.data.rx

import java.util.concurrent.TimeUnit

/**
 * Both TTLs are held in milliseconds; the factories convert from the caller's unit.
 */
data class RxSimpleCacheTtl(
        val ttlSoft: Long,
        val ttlHard: Long) {

    companion object {
        /**
         * Factory-method for creating an instance based on a single value.
         * The hard TTL is 10 minutes longer than the soft TTL:
         *
         * ```
         * val ttl = RxSimpleCacheTtl.create(1, TimeUnit.HOURS)
         * ```
         *
         * @param ttl - soft TTL
         */
        fun create(ttl: Long, unit: TimeUnit): RxSimpleCacheTtl {
            // For example, create(1, TimeUnit.HOURS) gives a soft TTL of 3,600,000 ms and a hard
            // TTL of 4,200,000 ms.
            val ttlSoftMs = unit.toMillis(ttl)
            return RxSimpleCacheTtl(
                    ttlSoftMs,
                    ttlSoftMs + TimeUnit.MINUTES.toMillis(10) // hard ttl = 10 minutes more than soft ttl
            )
        }

        /**
         * Factory-method for creating an instance with separate soft and hard TTL values:
         *
         * ```
         * val ttl = RxSimpleCacheTtl.create(1, 60, TimeUnit.MINUTES)
         * ```
         *
         * @param softTtlMs - soft TTL value
         * @param hardTtl - hard TTL value
         */
        fun create(softTtlMs: Long, hardTtl: Long, unit: TimeUnit): RxSimpleCacheTtl {
            // Both values are converted with the same unit, independently of each other.
            return RxSimpleCacheTtl(unit.toMillis(softTtlMs), unit.toMillis(hardTtl))
        }
    }
}
