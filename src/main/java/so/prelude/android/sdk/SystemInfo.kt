/*
 * Declares an internal singleton object with an empty body.
 */
package so.prelude.android.sdk

internal object SystemInfo
