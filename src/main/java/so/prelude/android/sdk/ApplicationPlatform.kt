/*
 * Wraps app details for exactly one platform, so Application.platform holds either Android or
 * Apple data and a `when` over it needs both branches.
 */
package so.prelude.android.sdk

public sealed class ApplicationPlatform {
    /**
     * v1 carries the package name and version code.
     */
    public data class Android(val v1: so.prelude.android.sdk.ApplicationAndroidPlatform) : ApplicationPlatform() {
        public companion object
    }

    public data class Apple(val v1: so.prelude.android.sdk.ApplicationApplePlatform) : ApplicationPlatform() {
        public companion object
    }

    public companion object
}
