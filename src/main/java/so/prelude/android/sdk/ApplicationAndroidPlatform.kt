package so.prelude.android.sdk

/**
 * Information about the app according to an Android platform.
 */
public data class ApplicationAndroidPlatform(

    /**
     * The Android package name which identifies the app.
     */
    public val packageName: String?,

    /**
     * The underlying Android version code of the app.
     */
    public val versionCode: Int?,
) {
    /**
     * Empty companion so extension functions can be called on ApplicationAndroidPlatform itself.
     */
    public companion object
}
