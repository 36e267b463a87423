package so.prelude.android.sdk

/**
 * Information about the underlying application which embeds the SDK.
 */
public data class Application(

    /**
     * The name of the application.
     */
    public val name: String?,

    /**
     * The semantic version of the application, typically in the form of `MAJOR.MINOR.PATCH`.
     */
    public val version: String?,

    /**
     * Platform-specific information about the application.
     */
    public val platform: ApplicationPlatform?,
) {
    /**
     * The empty companion lets extension functions be declared as Application members, such as
     * Application.foo().
     */
    public companion object
}
