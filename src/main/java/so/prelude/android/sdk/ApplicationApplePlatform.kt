package so.prelude.android.sdk

/**
 * Information about the app according to an Apple platform.
 */
public data class ApplicationApplePlatform(

    /**
     * The version of the binary assigned by the Apple build toolchain, as opposed to the
     * human-readable semantic version.
     */
    public val buildVersion: String?,

    /**
     * The Apple bundle ID.
     */
    public val bundleId: String?,
) {
    /**
     * Empty companion so extension functions can be called on ApplicationApplePlatform itself.
     */
    public companion object
}
