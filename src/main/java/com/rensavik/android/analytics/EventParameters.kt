/*
 * Names the parameters attached to analytics events. Some are bare string keys and some are
 * ParameterType values that pair a key with an expected value type. A typed key goes through
 * ParameterType.being in Events.kt, which converts or safely casts the value to that type. A bare
 * key goes through String.being, which keeps the value as given. Several concepts have separate
 * camelCase and snake_case keys, and a few entries share one key string.
 */
package com.rensavik.android.analytics

const val Username = "username"
const val Roles = "roles"
const val AccountType = "accountType"
const val ReferrerTag = "referrer"
const val TapTarget = "TapTarget"
const val AdUnitId = "unitId"

/**
 * A separate key from AdUnitId's "unitId", so the same ad unit lands under a different bundle key
 * depending on which constant a caller picks.
 */
const val AdUnitIdNew = "ad_unit"

const val Online = "online"

const val Hashtag = "hashtag"
const val PlaceType = "placeType"
const val EventFollowerCount = "eventFollowerCount"
const val PlaceFollowerCount = "placeFollowerCount"

const val Page = "page"

const val Count = "count"
const val Direction = "direction"
const val ListingPosition = "listingPosition"
const val Screen = "screen"

// Transaction amount
const val TransAmount = "trans_amt"
// Transaction ID
const val TransId = "trans_id"

const val OnlineCount = "online_count"

const val From = "from"

const val Type = "type"

/**
 * Int-typed: being keeps only a value that is already an Int, so a Long 3L or a String "3" becomes
 * null and buildArgumentsBundle adds nothing for it.
 */
val Index = ParameterType.IntType("index")

val Payload = ParameterType.StringType("payload")

val Paywall = ParameterType.StringType("paywall")

/**
 * Float-typed: a Double such as 4.99 fails the Float cast in being and becomes null, so callers
 * must pass 4.99f.
 */
val Price = ParameterType.FloatType("price")

val Currency = ParameterType.StringType("currency")

val Restored = ParameterType.BooleanType("restored")

val Entitlement = ParameterType.StringType("feature")

val ProductId = ParameterType.StringType("productId")

/**
 * Distinct from ProductId above: "product_id" and "productId" are separate bundle keys.
 */
val Product_Id = ParameterType.StringType("product_id")

val Receipt_Id = ParameterType.StringType("receipt_id")

const val GallerySize = "gallery_size"

val AverageGridDistance = ParameterType.IntType("averageGridDistance")

/**
 * String-typed: being calls toString on any non-null value, so 7 becomes "7" and true becomes
 * "true".
 */
val Value = ParameterType.StringType("value")

val ProfileId = ParameterType.StringType("profileId")

val Profile_Id = ParameterType.StringType("profile_id")

val AwardTypeId = ParameterType.StringType("award_type_id")

val StoryId = ParameterType.StringType("storyId")

/**
 * Array-typed: being keeps the value only if it casts to Array<String>; a List becomes null.
 */
val StoryTags = ParameterType.StringArrayType("storyTags")

val PlaceId = ParameterType.StringType("placeId")

val EventId = ParameterType.StringType("eventId")

const val StickerName = "stickerName"

const val FollowerId = "followerId"

val BadgeId = ParameterType.StringType("badgeId")

val BadgeName = ParameterType.StringType("badge_name")

val Id = ParameterType.StringType("id")

val Source = ParameterType.StringType("source")

val ActivityType = ParameterType.StringType("activity_type")

val ContentType = ParameterType.StringType("content_type")

val CampaignId = ParameterType.StringType("campaignId")

val CampaignActivityId = ParameterType.StringType("campaignActivityId")

val TreatmentId = ParameterType.StringType("treatmentId")

val AdvertiserId = ParameterType.StringType("advertiserId")

val BroadcastId = ParameterType.StringType("broadcastId")

val CampaignUrl = ParameterType.StringType("campaignUrl")

val Quantity = ParameterType.IntType("qty")

val OnlyOnline = ParameterType.BooleanType("onlyOnline")

/**
 * Only an IntArray passes the cast in being; a List<Int> such as listOf(1, 2) becomes null.
 */
val RelationshipStatus = ParameterType.IntArrayType("relationshipStatus")

val LookingFor = ParameterType.IntArrayType("lookingFor")

val Role = ParameterType.IntArrayType("role")

val Ethnicity = ParameterType.IntArrayType("ethnicity")

/**
 * The height and weight bounds expect Floats, while the age bounds below expect Ints.
 */
val MaximumHeight = ParameterType.FloatType("heightMax")

val MinimumHeight = ParameterType.FloatType("heightMin")

val MaximumWeight = ParameterType.FloatType("weightMax")

val MinimumWeight = ParameterType.FloatType("weightMin")

val MaximumAge = ParameterType.IntType("ageMax")

val MinimumAge = ParameterType.IntType("ageMin")

val ActivityId = ParameterType.StringType("activityId")

val Activity_Id = ParameterType.StringType("activity_id")

val Video_Id = ParameterType.StringType("video_id")

val User_Video_Id = ParameterType.StringType("user_video_id")

val Activity_Owner = ParameterType.StringType("activity_owner")

val Activity_Source = ParameterType.StringType("activity_source")

val Privacy = ParameterType.StringType("privacy")

val Provider = ParameterType.StringType("provider")

val IsBroadcast = ParameterType.BooleanType("isBroadcast")

val Unknown = ParameterType.StringType("unknown")

val Title = ParameterType.StringType("title")

val Length = ParameterType.IntType("length")

/**
 * String and StringType both use the key "string", so either one yields the same bundle entry.
 */
val String = ParameterType.StringArrayType("string")

val StringType = ParameterType.StringArrayType("string")

/**
 * Shares the "receipt_id" key with Receipt_Id but expects an Array<String>, so a plain String
 * passed here becomes null.
 */
val ReceiptId = ParameterType.StringArrayType("receipt_id")

val HouseAd = ParameterType.IntType("house_ad")
