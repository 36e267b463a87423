package so.prelude.android.sdk

/**
 * A disposable interface to remove resources attached to [Any] instances when done with them.
 */
public interface Disposable {
    /**
     * Declares no members. The companion only serves as an anchor for extension functions.
     */
    public companion object
}
