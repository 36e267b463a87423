package so.prelude.android.sdk

import java.time.Instant

/**
 * Information about the physical device. A field is missing when it cannot be retrieved on the
 * current platform.
 */
public data class Device(

    /**
     * Specifies if the app embeds Android library components, or Apple ones.
     */
    val platform: Platform?,

    /**
     * Time when the device was last booted.
     */
    val bootTime: Instant?,

    /**
     * The hostname of the device.
     */
    val hostname: String?,

    /**
     * The kernel version of the device.
     */
    val kernelVersion: String?,

    /**
     * The build of the operating system on the device.
     */
    val osBuild: String?,

    /**
     * The release of the operating system on the device.
     */
    val osRelease: String?,

    /**
     * The type of the operating system on the device.
     */
    val osType: String?,

    /**
     * The name of the operating system on the device, such as "iOS" or "Android".
     */
    val systemName: String?,

    /**
     * The version of the operating system on the device.
     */
    val systemVersion: String?,

    /**
     * A vendor-wide identifier for the device.
     */
    val vendorId: String?,

    /**
     * The name that the user gave to their phone.
     */
    val name: String?,

    /**
     * The current locale IETF language tag, in the lowercase xx-yy form. The "yy" suffix typically
     * denotes a country, such as in "en-gb" (English for UK).
     */
    val localeCurrent: String?,

    /**
     * The list of IETF language tags describing locales preferred by the user, in lowercase
     * xx-yy form.
     */
    val localePreferred: List<String>?,

    /**
     * The name of the time zone currently assigned to the device, such as "GMT".
     */
    val timeZoneCurrent: String?,

    /**
     * The battery level of the device.
     */
    val batteryLevel: Float?,

    /**
     * The battery state of the device.
     */
    val batteryState: BatteryState?,

    /**
     * A digest of the fonts of the device.
     */
    val fontsDigest: String?,

    /**
     * True if the platform is known to run in a simulator. It is a best effort field i.e. your app
     * may be running on a simulator even if this info is missing, or set to false.
     */
    val simulator: Boolean?,
) {
    /**
     * Every field is nullable, so equals and copy treat an unknown value as null, and two
     * instances with all fields unknown compare equal. batteryLevel takes any Float because no
     * range is enforced. localePreferred compares by content and order, so the same tags in
     * another order are not equal.
     */
    public companion object
}
