/*
 * Finds OkHttp's own user-agent string by reflection. It tries a static method first, then static
 * fields on two classes, and falls back to a fixed placeholder when none resolves.
 */
package io.wondrous.sns.api.tmg.internal

internal object OkHttpInternal {

    /**
     * Lazy, so the reflection runs once and every later read gets the cached result.
     */
    @JvmStatic
    val userAgent by lazy {
        tryMethod("okhttp3.internal.Version", "userAgent")
            ?: tryField("okhttp3.internal.Version", "userAgent")
            ?: tryField("okhttp3.internal.Util", "userAgent")
            ?: "okhttp/???"
    }

    /**
     * Any Throwable, such as a missing class or field, yields null so the elvis chain moves on to
     * the next candidate.
     */
    private fun tryField(className: String, fieldName: String) : String? =
        try {
            Class.forName(className)
                .getField(fieldName)
                .apply { isAccessible = true }
                .get(null)
                ?.toString()
        } catch (t: Throwable) {
            null
        }

    private fun tryMethod(className: String, methodName: String) : String? =
        try {
            Class.forName(className)
                .getMethod(methodName)
                .invoke(null)
                ?.toString()
        } catch (t: Throwable) {
            null
        }
}
