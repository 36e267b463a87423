package sns.live.navigator

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Types used to navigate to the mini profile.
 */
interface SnsMiniProfileNavigator {
    data class Params(
        val userId: String,
        val followSource: String
    )

    /**
     * Parcelable, so it can travel in a Bundle, which Params cannot.
     */
    @Parcelize
    data class UserFollowStatus(
        val userId: String,
        val isFollowing: Boolean
    ) : Parcelable
}
