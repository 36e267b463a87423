/*
 * Each new key pairs a wire name with a ParameterType subtype that fixes the type of its value,
 * and a logger builds event pairs from these keys. The lower-case aliases in the second block are
 * assigned directly from the capitalised values, so both spellings hold the same object.
 */
package com.rensavik.android.analytics

/*
 * Event parameter keys under the lower-case names that event loggers use (the same objects as
 * the capitalised ones in EventParameters.kt), and the keys that only those loggers name.
 */

val AdUnit = ParameterType.StringType("ad_unit")
/**
 * Typed Long under the key "duration"; lists of durations use Durations instead.
 */
val DurationLong = ParameterType.LongType("duration")
/**
 * String-array keys carry lists, such as several durations or product ids in one event.
 */
val Durations = ParameterType.StringArrayType("durations")
val Entitlements = ParameterType.StringArrayType("entitlements")
val EntryPoint = ParameterType.StringType("entry_point")
val Expiring = ParameterType.BooleanType("expiring")
val Language = ParameterType.StringType("language")
val Method = ParameterType.StringType("method")
/**
 * Carries an Int, unlike the Boolean flags around it.
 */
val NewUser = ParameterType.IntType("new_user")
val OnlyPositiveKYS = ParameterType.BooleanType("only_positive_kys")
val PaygayteId = ParameterType.StringType("paygayte_id")
val PreviewTier = ParameterType.StringType("previous_tier")
val PreviousScreen = ParameterType.StringType("previous_screen")
val ProductIds = ParameterType.StringArrayType("product_ids")
val Row = ParameterType.IntType("row")
val Tier = ParameterType.StringType("tier")
val VerifiedOnly = ParameterType.BooleanType("verified_only")
val buzzMessage = ParameterType.BooleanType("buzz_message")
val destination = ParameterType.StringType("destination")
/**
 * Coordinates are sent as Double values.
 */
val latitude = ParameterType.DoubleType("latitude")
val longitude = ParameterType.DoubleType("longitude")
val travelModeActive = ParameterType.BooleanType("travel_mode_active")

/**
 * Each alias is the very object it is assigned from, so identity and equality checks match across
 * both spellings.
 */
val activityId = ActivityId
val activityType = ActivityType
val activity_Id = Activity_Id
val activity_Owner = Activity_Owner
val advertiserId = AdvertiserId
val averageGridDistance = AverageGridDistance
val awardTypeId = AwardTypeId
val badgeId = BadgeId
val badgeName = BadgeName
val broadcastId = BroadcastId
val campaignId = CampaignId
val campaignUrl = CampaignUrl
val contentType = ContentType
val entitlement = Entitlement
val ethnicity = Ethnicity
val eventId = EventId
val id = Id
val index = Index
val isBroadcast = IsBroadcast
val length = Length
val lookingFor = LookingFor
val maximumAge = MaximumAge
val maximumHeight = MaximumHeight
val maximumWeight = MaximumWeight
val minimumAge = MinimumAge
val minimumHeight = MinimumHeight
val minimumWeight = MinimumWeight
val onlyOnline = OnlyOnline
val payload = Payload
val paywall = Paywall
val placeId = PlaceId
val privacy = Privacy
val product_Id = Product_Id
val profileId = ProfileId
val profile_Id = Profile_Id
val provider = Provider
val quantity = Quantity
val receiptId = ReceiptId
val relationshipStatus = RelationshipStatus
val role = Role
val source = Source
val storyId = StoryId
val storyTags = StoryTags
val stringType = StringType
val unknown = Unknown
val value = Value
val video_Id = Video_Id
/**
 * productId and product_Id come from different values (ProductId and Product_Id), and so do
 * receiptId and receipt_Id.
 */
val productId = ProductId
val receipt_Id = Receipt_Id
