/*
 * Presents a Parse video record as an SnsVideo, reading each field from the wrapped ParseSnsVideo
 * when asked. Equality and hashing use only objectId. The nested social network and user details
 * objects are converted through ParseConverter when their keys are present. fetchIfNeededFromDisk
 * can load missing data from the local datastore through the converter's parseClient.
 */
package io.wondrous.sns.data.parse.converters

import com.meetme.util.Objects
import io.reactivex.Single
import io.wondrous.sns.api.parse.model.ParseSnsSocialNetwork
import io.wondrous.sns.api.parse.model.ParseSnsUserDetails
import io.wondrous.sns.api.parse.model.ParseSnsVideo
import io.wondrous.sns.data.model.SnsLike
import io.wondrous.sns.data.model.SnsSocialNetwork
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.data.model.SnsVideo
import java.util.Date

class ParseVideoAdapter(private val video: ParseSnsVideo, private val converter: ParseConverter) : SnsVideo {

    override fun equals(other: Any?): Boolean {
        return other is SnsVideo && Objects.equals(other.objectId, objectId)
    }

    override fun hashCode(): Int {
        return Objects.hashCode(objectId)
    }

    /**
     * If the record already has its data, emits this adapter at once. Otherwise it loads from the
     * local datastore when subscribed and emits a newly converted video.
     */
    @Deprecated("")
    override fun fetchIfNeededFromDisk(): Single<SnsVideo> {
        if (video.isDataAvailable) {
            return Single.just(this)
        }
        return Single.fromCallable {
            // The !! makes the Single fail with a NullPointerException when the fetch returns
            // null.
            converter.convert((video.fetchIfNeededFromLocalDatastore(converter.parseClient) as ParseSnsVideo?)!!)
        }
    }

    override fun getBroadcasterLifetimeDiamonds(): Long = video.getSafeLong("broadcasterLifetimeDiamonds")

    override fun getBroadcasterLifetimeFollowers(): Int = video.getSafeInt("lifetimeFollowers")

    override fun getCreatedAt(): Date? = video.createdAt

    override fun getEndedReason(): String? = video.getString("endedReason")

    override fun isActive(): Boolean = video.getSafeBoolean("isActive")

    override fun isDataAvailable(): Boolean = video.isDataAvailable

    override fun isSubOnlyChatEnabled(): Boolean = video.getSafeBoolean("subOnlyChatEnabled")

    /**
     * Splits the likes count: totalLikes 10 and subscriberLikes 3 give SnsLike(7, 3), where the
     * first argument counts likes that are not from subscribers.
     */
    override fun getLikes(): SnsLike = SnsLike(video.getSafeInt("totalLikes") - video.getSafeInt("subscriberLikes"), video.getSafeInt("subscriberLikes"))

    override fun getObjectId(): String = video.objectId

    override fun getSocialNetwork(): SnsSocialNetwork? {
            // has() is checked first, so a missing key gives null without calling getParseObject.
            // The nullable cast lets null through but throws if the stored object is of another
            // type.
            val parseObject = (if (video.has("socialNetwork")) video.getParseObject("socialNetwork") else null) as ParseSnsSocialNetwork?
            if (parseObject != null) {
                return converter.convert(parseObject)
            }
            return null
        }

    override fun getStreamDescription(): String? = video.getString("streamDescription")

    /**
     * Also gated by has(), so a missing key gives null rather than a list.
     */
    override fun getStreamTags(): List<String>? = if (video.has("streamTags")) video.getList<String>("streamTags") else null

    /**
     * Read as an Int and widened, unlike lifetime diamonds, which are read as a Long.
     */
    override fun getTotalDiamonds(): Long = video.getSafeInt("totalDiamonds").toLong()

    override fun getTotalFollowers(): Int = video.getSafeInt("totalFollowers")

    override fun getTotalViewers(): Int = video.getSafeInt("totalViewers")

    override fun getUpdatedAt(): Date = video.updatedAt

    override fun getUserDetails(): SnsUserDetails? {
            // Follows the same has-then-cast pattern as getSocialNetwork, and returns null when
            // the key is absent.
            val parseObject = (if (video.has("userDetails")) video.getParseObject("userDetails") else null) as ParseSnsUserDetails?
            if (parseObject != null) {
                return converter.convert(parseObject)
            }
            return null
        }

    override fun toString(): String {
        return "SnsVideo{$objectId}"
    }
}
