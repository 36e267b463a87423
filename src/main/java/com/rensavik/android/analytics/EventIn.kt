/*
 * Defines a catalogue of analytics events as a sealed hierarchy. Each object under EventIn is a
 * group whose name labels its events, and each class nested in a group is one event type that
 * callers build from key–value pairs. Every nested base class hands the Event constructor three
 * things: the enclosing group object, one fixed EventAcceptance value and the caller's pairs. A
 * leaf's group and acceptance therefore depend only on which base it extends. Group names come
 * from the runtime simple class name unless a group overrides them. VideoCall alone also has
 * functions that build its events from a call object and pass them to Analytics.log.
 */
package com.rensavik.android.analytics

/**
 * Being sealed, its direct subclasses are the group objects and CustomEventIn declared here, all
 * known at compile time. A when over an EventIn value can therefore be exhaustive without an else
 * branch, and adding a group makes such a when incomplete.
 */
sealed class EventIn {

    /**
     * Each group reports the runtime simple name of its own class, so object Story gives "Story"
     * and object Feed gives "Feed". Renaming a group object renames its label unless the group
     * overrides name, as HornetEvent, HornetEvents and CustomEventIn do. The getter runs on every
     * read instead of caching a string.
     */
    open val name: String
        get() = javaClass.simpleName

    /** A group named at run time, for events built with CustomEvent. */
    class CustomEventIn(override val name: String) : EventIn()

    /**
     * Group for the HornetEvent leaves. It overrides name, so its label stays "Event" whatever the
     * Kotlin object is called. Every leaf declared here extends the deprecated base, so each
     * reaches Event as DEPRECATED.
     */
    object HornetEvent : EventIn() {
        /**
         * Replaces the open getter from EventIn rather than wrapping it, and returns the same
         * constant on each read.
         */
        override val name: String
            get() = "Event"

        /**
         * Base for events in review. It passes the enclosing HornetEvent object as the group,
         * IN_REVIEW as the acceptance and the caller's pairs. The * spreads the pairs back out, so
         * they reach Event as separate vararg elements in their original order rather than as one
         * array.
         */
        open class UnapprovedHornetEventEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.IN_REVIEW, *args)

        /**
         * Same shape as the base above but fixed to APPROVED. A leaf's acceptance is chosen only
         * by which of the three bases it extends, so moving a leaf to another base changes what
         * Event receives.
         */
        open class ApprovedHornetEventEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.APPROVED, *args)

        /**
         * Fixed to DEPRECATED; all seven leaf events of this group extend it.
         */
        open class DeprecatedHornetEventEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.DEPRECATED, *args)

        /**
         * User swipes to Event screen from any screen
         */
        class OpenEvent(vararg args: Pair<String, Any?>) : DeprecatedHornetEventEvent(*args)

        /**
         * User swipes to @param type screen from any screen
         */
        class Swipe(vararg args: Pair<String, Any?>) : DeprecatedHornetEventEvent(*args)

        /**
         * User clicks on like action
         */
        class TapOnLike(vararg args: Pair<String, Any?>) : DeprecatedHornetEventEvent(*args)

        /**
         * User tapped the "share" CTA
         */
        class TapOnShare(vararg args: Pair<String, Any?>) : DeprecatedHornetEventEvent(*args)

        /**
         * User taps the "See followers" CTA on Event profile page
         */
        class TapOnFollowers(vararg args: Pair<String, Any?>) : DeprecatedHornetEventEvent(*args)

        /**
         * Deprecated like its neighbours. Many other groups declare a TapOnGuy, but each is a
         * separate class told apart by its group, so callers must qualify it as
         * HornetEvent.TapOnGuy.
         */
        class TapOnGuy(vararg args: Pair<String, Any?>) : DeprecatedHornetEventEvent(*args)

        /**
         * User taps the "Edit" button on the Event profile page
         */
        class TapOnEdit(vararg args: Pair<String, Any?>) : DeprecatedHornetEventEvent(*args)

    }

    /**
     * Group labelled "Events" through its override rather than its object name. It holds only the
     * three open bases, each forwarding this object as the group with IN_REVIEW, APPROVED or
     * DEPRECATED.
     */
    object HornetEvents : EventIn() {
        override val name: String
            get() = "Events"

        /**
         * In-review base for HornetEvents; the group it passes is this object, whose overridden
         * name is "Events", not "HornetEvents".
         */
        open class UnapprovedHornetEventsEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.IN_REVIEW, *args)

        /**
         * Approved base for HornetEvents, open so an event class can extend it and take this group
         * and acceptance.
         */
        open class ApprovedHornetEventsEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.APPROVED, *args)

        /**
         * Deprecated base for HornetEvents, built like the two above.
         */
        open class DeprecatedHornetEventsEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.DEPRECATED, *args)
    }

    /**
     * Group whose label, "Story", comes from its object name since it does not override name. Its
     * leaves mix all three acceptances: Swipe, TapOnLike, OpenStory and TapOnShare are approved,
     * TapOnShowFull and ReachedDetails are deprecated, and TapOnGuy is in review.
     */
    object Story : EventIn() {

        /**
         * Here this resolves to the enclosing Story object, because a class's own instance is not
         * available in its supertype call. That is what ties every subclass of this base to the
         * Story group.
         */
        open class UnapprovedStoryEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.IN_REVIEW, *args)

        /**
         * Approved base; four of the Story leaves below extend it.
         */
        open class ApprovedStoryEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.APPROVED, *args)

        /**
         * Deprecated base, used by TapOnShowFull and ReachedDetails.
         */
        open class DeprecatedStoryEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.DEPRECATED, *args)

        /**
         * User swipes to Story screen from any screen
         */
        class Swipe(vararg args: Pair<String, Any?>) : ApprovedStoryEvent(*args)

        /**
         * User clicks on like action
         */
        class TapOnLike(vararg args: Pair<String, Any?>) : ApprovedStoryEvent(*args)

        /**
         * User clicks on "show more" action to expand the story collapsed view
         */
        class TapOnShowFull(vararg args: Pair<String, Any?>) : DeprecatedStoryEvent(*args)

        /**
        User tapped on a Story item
         */
        class OpenStory(vararg args: Pair<String, Any?>) : ApprovedStoryEvent(*args)

        /**
         * Deprecated and without a description. Guy and Place each have their own ReachedDetails,
         * which are separate classes in their own groups.
         */
        class ReachedDetails(vararg args: Pair<String, Any?>) : DeprecatedStoryEvent(*args)

        /**
         * User tapped the "share" CTA
         */
        class TapOnShare(vararg args: Pair<String, Any?>) : ApprovedStoryEvent(*args)

        /**
         * Goes through the in-review base, so unlike the other Story taps it reaches Event as
         * IN_REVIEW.
         */
        class TapOnGuy(vararg args: Pair<String, Any?>) : UnapprovedStoryEvent(*args)

    }

    /**
     * A separate group from Story despite the similar name; its label is "Stories". Its TapOnLike
     * and TapOnShare are different classes from those in Story: TapOnShare here is in review,
     * while Story's is approved.
     */
    object Stories : EventIn() {

        /**
         * In-review base for Stories; TapOnShare below extends it.
         */
        open class UnapprovedStoriesEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.IN_REVIEW, *args)

        /**
         * Approved base for Stories, used by TapOnStory and TapOnLike.
         */
        open class ApprovedStoriesEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.APPROVED, *args)

        /**
         * Deprecated base for Stories, used by TapOnSearch.
         */
        open class DeprecatedStoriesEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.DEPRECATED, *args)

        /**
         * Deprecated. Places has its own TapOnSearch, also deprecated, and Guys has one that is
         * approved.
         */
        class TapOnSearch(vararg args: Pair<String, Any?>) : DeprecatedStoriesEvent(*args)

        /**
         * Approved, and a different class from Story.OpenStory, which belongs to the Story group.
         */
        class TapOnStory(vararg args: Pair<String, Any?>) : ApprovedStoriesEvent(*args)

        /**
         * User clicks on like action
         */
        class TapOnLike(vararg args: Pair<String, Any?>) : ApprovedStoriesEvent(*args)

        /**
         * User tapped the "share" CTA
         */
        class TapOnShare(vararg args: Pair<String, Any?>) : UnapprovedStoriesEvent(*args)

    }

    /**
     * Group labelled "Activity". Inside EventIn the bare name Activity resolves to this object, so
     * any other class with that simple name would need its full name in this scope.
     */
    object Activity : EventIn() {

        /**
         * In-review base. TapOnGuy and TapOnUnknown use it, while the three other taps here are
         * approved.
         */
        open class UnapprovedActivityEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.IN_REVIEW, *args)

        open class ApprovedActivityEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.APPROVED, *args)

        open class DeprecatedActivityEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.DEPRECATED, *args)

        /**
         * The story, place and event taps here are all approved. The same three taps in Chat are
         * split: the story tap is approved and the place and event taps are in review.
         */
        class TapOnStory(vararg args: Pair<String, Any?>) : ApprovedActivityEvent(*args)

        class TapOnPlace(vararg args: Pair<String, Any?>) : ApprovedActivityEvent(*args)

        class TapOnEvent(vararg args: Pair<String, Any?>) : ApprovedActivityEvent(*args)

        class TapOnGuy(vararg args: Pair<String, Any?>) : UnapprovedActivityEvent(*args)

        class TapOnUnknown(vararg args: Pair<String, Any?>) : UnapprovedActivityEvent(*args)

    }

    /**
     * Group labelled "Chat", separate from Chats. Most message and photo-access events are
     * approved. The photo-sending taps, TapReport and TapOnDeleteMessage are deprecated, and the
     * place, event and unknown taps are in review.
     */
    object Chat : EventIn() {

        /**
         * In-review base for Chat, passing the Chat object as the group.
         */
        open class UnapprovedChatEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.IN_REVIEW, *args)

        /**
         * Approved base for Chat. Most leaves below extend it and add no pairs of their own, so
         * each event carries only what the caller passes.
         */
        open class ApprovedChatEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.APPROVED, *args)

        /**
         * Deprecated base for Chat, used by the photo-sending, report and delete taps.
         */
        open class DeprecatedChatEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.DEPRECATED, *args)

        /**
         * Approved; built from whatever pairs the caller supplies, with nothing added by the
         * class.
         */
        class TapOnSend(vararg args: Pair<String, Any?>) : ApprovedChatEvent(*args)
        /**
         * Deprecated, while PhotoSent on the next line is approved.
         */
        class TapOnSendPhoto(vararg args: Pair<String, Any?>) : DeprecatedChatEvent(*args)
        class PhotoSent(vararg args: Pair<String, Any?>) : ApprovedChatEvent(*args)
        /**
         * The declaration wraps onto two lines but is the same one-step subclass of the deprecated
         * base.
         */
        class TapOnSendPhotoFromGallery(vararg args: Pair<String, Any?>) :
            DeprecatedChatEvent(*args)

        class SendLocation(vararg args: Pair<String, Any?>) : ApprovedChatEvent(*args)
        /**
         * GrantPhotoAccess and RevokePhotoAccess are separate classes, each with its own simple
         * name, and both are approved.
         */
        class GrantPhotoAccess(vararg args: Pair<String, Any?>) : ApprovedChatEvent(*args)
        class RevokePhotoAccess(vararg args: Pair<String, Any?>) : ApprovedChatEvent(*args)
        class SendSticker(vararg args: Pair<String, Any?>) : ApprovedChatEvent(*args)
        class TapOnGuy(vararg args: Pair<String, Any?>) : ApprovedChatEvent(*args)
        /**
         * Approved here, while Guy.TapOnRequestPhotoAccess, a different class, is in review.
         */
        class TapOnRequestPhotoAccess(vararg args: Pair<String, Any?>) : ApprovedChatEvent(*args)
        /**
         * Deprecated, like the other two photo-sending taps.
         */
        class TapOnSendPhotoFromCamera(vararg args: Pair<String, Any?>) : DeprecatedChatEvent(*args)
        class TapOnStory(vararg args: Pair<String, Any?>) : ApprovedChatEvent(*args)
        /**
         * The place, event and unknown taps share the in-review base.
         */
        class TapOnPlace(vararg args: Pair<String, Any?>) : UnapprovedChatEvent(*args)
        class TapOnEvent(vararg args: Pair<String, Any?>) : UnapprovedChatEvent(*args)
        class TapOnUnknown(vararg args: Pair<String, Any?>) : UnapprovedChatEvent(*args)
        /**
         * Deprecated; Guy.TapReport, a separate class, is approved.
         */
        class TapReport(vararg args: Pair<String, Any?>) : DeprecatedChatEvent(*args)

        /**
         * Deprecated.
         */
        class TapOnDeleteMessage(vararg args: Pair<String, Any?>) : DeprecatedChatEvent(*args)


        /**
         * Approved, like Guy.TapOnPrivateGalleries and Profile.TapOnPrivateGalleries, each a
         * separate class in its own group.
         */
        class TapOnPrivateGalleries(vararg args: Pair<String, Any?>) : ApprovedChatEvent(*args)
    }

    /**
     * Group labelled "Welcome". All of its leaves extend the deprecated base except
     * AccountCreated, which is approved.
     */
    object Welcome : EventIn() {
        /**
         * In-review base for Welcome, passing the Welcome object as the group.
         */
        open class UnapprovedWelcomeEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.IN_REVIEW, *args)

        open class ApprovedWelcomeEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.APPROVED, *args)

        open class DeprecatedWelcomeEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.DEPRECATED, *args)

        /**
         * Deprecated, as are the login, account-creation and newsletter taps below.
         */
        class TermsApproved(vararg args: Pair<String, Any?>) : DeprecatedWelcomeEvent(*args)
        class LocationApproved(vararg args: Pair<String, Any?>) : DeprecatedWelcomeEvent(*args)
        class TapOnLogin(vararg args: Pair<String, Any?>) : DeprecatedWelcomeEvent(*args)
        class TapOnCreateAccount(vararg args: Pair<String, Any?>) : DeprecatedWelcomeEvent(*args)
        class UserLoggedIn(vararg args: Pair<String, Any?>) : DeprecatedWelcomeEvent(*args)
        /**
         * Wrapped onto two lines; still deprecated.
         */
        class TapOnReceiveNewsletters(vararg args: Pair<String, Any?>) :
            DeprecatedWelcomeEvent(*args)

        /**
         * The only approved Welcome event.
         */
        class AccountCreated(vararg args: Pair<String, Any?>) : ApprovedWelcomeEvent(*args)
    }

    /**
     * Group labelled "MyProfile", with the widest mix of acceptances here. TapOnEditPhotos alone
     * declares no constructor parameters and calls its base with an empty vararg, so it always
     * reaches Event with no pairs.
     */
    object MyProfile : EventIn() {

        /**
         * In-review base for MyProfile, used by the photo taps, the content taps and
         * TapOnClaimWallet.
         */
        open class UnapprovedMyProfileEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.IN_REVIEW, *args)

        /**
         * Approved base for MyProfile, passing this object as the group.
         */
        open class ApprovedMyProfileEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.APPROVED, *args)

        /**
         * Deprecated base for MyProfile, the one most leaves here extend.
         */
        open class DeprecatedMyProfileEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.DEPRECATED, *args)

        /**
         * In review, like TapOnSharePhoto; Feed has its own classes with these two names, also in
         * review.
         */
        class TapOnTakePhoto(vararg args: Pair<String, Any?>) : UnapprovedMyProfileEvent(*args)
        class TapOnSharePhoto(vararg args: Pair<String, Any?>) : UnapprovedMyProfileEvent(*args)
        /**
         * Approved. Feed.MomentPosted is a separate approved class, so the group an event gets
         * depends on which class a caller builds.
         */
        class MomentPosted(vararg args: Pair<String, Any?>) : ApprovedMyProfileEvent(*args)

        /**
         *  User clicks on edit profile button
         */
        class TapOnEdit(vararg args: Pair<String, Any?>) : DeprecatedMyProfileEvent(*args)

        /**
         *  User clicks photos CTA
         */
        class TapOnEditPhotos : DeprecatedMyProfileEvent()

        /**
         *  User clicks save changes on success (the overlay updates and disappears)
         */
        class TapOnSaveChanges(vararg args: Pair<String, Any?>) : DeprecatedMyProfileEvent(*args)

        /**
         * Of the five content taps here, only TapOnStory is approved; the place, event, guy and
         * unknown taps are in review.
         */
        class TapOnStory(vararg args: Pair<String, Any?>) : ApprovedMyProfileEvent(*args)
        class TapOnPlace(vararg args: Pair<String, Any?>) : UnapprovedMyProfileEvent(*args)
        class TapOnEvent(vararg args: Pair<String, Any?>) : UnapprovedMyProfileEvent(*args)
        class TapOnGuy(vararg args: Pair<String, Any?>) : UnapprovedMyProfileEvent(*args)
        class TapOnUnknown(vararg args: Pair<String, Any?>) : UnapprovedMyProfileEvent(*args)
        /**
         * Deprecated, as is Guy.TapOnBadge.
         */
        class TapOnBadge(vararg args: Pair<String, Any?>) : DeprecatedMyProfileEvent(*args)
        /**
         * In review; Ad.TapOnClaimWallet, a separate class, is also in review.
         */
        class TapOnClaimWallet(vararg args: Pair<String, Any?>) : UnapprovedMyProfileEvent(*args)

        /**
         * User taps on claim username CTA
         */
        class TapOnClaimUsername(vararg args: Pair<String, Any?>) : ApprovedMyProfileEvent(*args)

        /**
         * The deletion and visibility taps are deprecated. MyProfileEditPhotos holds separate
         * classes with similar names.
         */
        class TapOnDeletePhoto(vararg args: Pair<String, Any?>) : DeprecatedMyProfileEvent(*args)
        class TapOnMakePublic(vararg args: Pair<String, Any?>) : DeprecatedMyProfileEvent(*args)
        class TapOnMakePrivate(vararg args: Pair<String, Any?>) : DeprecatedMyProfileEvent(*args)
        /**
         * Approved, whereas MyProfileEditPhotos.TapOnPhotoGuidelines is deprecated.
         */
        class TapOnPhotoGuidelines(vararg args: Pair<String, Any?>) : ApprovedMyProfileEvent(*args)
        /**
         * Deprecated here, while MyProfileEditPhotos.TapOnSetAsProfilePhoto is approved.
         */
        class TapOnSetAsProfilePhoto(vararg args: Pair<String, Any?>) :
            DeprecatedMyProfileEvent(*args)

        /**
         * The three tab taps are deprecated, as are the matching ones in Guy.
         */
        class TapOnAboutTab(vararg args: Pair<String, Any?>) : DeprecatedMyProfileEvent(*args)
        class TapOnFeedTab(vararg args: Pair<String, Any?>) : DeprecatedMyProfileEvent(*args)
        class TapOnGridTab(vararg args: Pair<String, Any?>) : DeprecatedMyProfileEvent(*args)
        /**
         * Deprecated, like the tab taps.
         */
        class TapOnAddPhoto(vararg args: Pair<String, Any?>) : DeprecatedMyProfileEvent(*args)
        /**
         * Deprecated, while Feed.TapOnShareAMoment is approved.
         */
        class TapOnShareAMoment(vararg args: Pair<String, Any?>) : DeprecatedMyProfileEvent(*args)

        /**
         * User taps to see stories posts on my profile page
         */
        class TapOnPosts(vararg args: Pair<String, Any?>) : ApprovedMyProfileEvent(*args)

        /**
         * The following, followers and settings taps are deprecated; Guy.TapOnFollowing, a
         * separate class, is approved.
         */
        class TapOnFollowing(vararg args: Pair<String, Any?>) : DeprecatedMyProfileEvent(*args)
        class TapOnFollowers(vararg args: Pair<String, Any?>) : DeprecatedMyProfileEvent(*args)
        class TapOnSettings(vararg args: Pair<String, Any?>) : DeprecatedMyProfileEvent(*args)

    }

    /**
     * Triggered when viewing any community guy profile
     */
    object Profile : EventIn() {
        /**
         * In-review base for Profile, passing the Profile object as the group.
         */
        open class UnapprovedProfileEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.IN_REVIEW, *args)

        /**
         * Approved base for Profile; all three leaves below extend it.
         */
        open class ApprovedProfileEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.APPROVED, *args)

        /**
         * Deprecated base for Profile, built like the others.
         */
        open class DeprecatedProfileEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.DEPRECATED, *args)

        /**
         * Approved.
         */
        class TapOnInsights(vararg args: Pair<String, Any?>) : ApprovedProfileEvent(*args)


        /**
         * Approved, as is TapOnPrivateGalleries below.
         */
        class TapOnHornetShop(vararg args: Pair<String, Any?>) : ApprovedProfileEvent(*args)
        class TapOnPrivateGalleries(vararg args: Pair<String, Any?>) : ApprovedProfileEvent(*args)
    }

    /**
     * Group labelled "Chats", separate from Chat. TapOnChat and BroadcastMessageReceived are
     * approved, and TapOnGuy is deprecated.
     */
    object Chats : EventIn() {
        /**
         * In-review base for Chats, passing the Chats object as the group.
         */
        open class UnapprovedChatsEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.IN_REVIEW, *args)

        open class ApprovedChatsEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.APPROVED, *args)

        open class DeprecatedChatsEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.DEPRECATED, *args)

        /**
         * User taps to open a chat conversation
         */
        class TapOnChat(vararg args: Pair<String, Any?>) : ApprovedChatsEvent(*args)
        /**
         * Deprecated here; Chat.TapOnGuy is approved.
         */
        class TapOnGuy(vararg args: Pair<String, Any?>) : DeprecatedChatsEvent(*args)
        /**
         * Approved. It names something received rather than a tap, but it is built like any other
         * leaf.
         */
        class BroadcastMessageReceived(vararg args: Pair<String, Any?>) : ApprovedChatsEvent(*args)
    }

    /**
     * Group labelled "Awards". TapOnHoney and TapOnAward are deprecated; TapOnGiveAward, NoBalance
     * and AwardSent are approved.
     */
    object Awards : EventIn() {

        /**
         * In-review base for Awards, passing the Awards object as the group.
         */
        open class UnapprovedAwardsEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.IN_REVIEW, *args)

        /**
         * Approved base for Awards.
         */
        open class ApprovedAwardsEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.APPROVED, *args)

        /**
         * Deprecated base for Awards, used by TapOnHoney and TapOnAward.
         */
        open class DeprecatedAwardsEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.DEPRECATED, *args)

        /**
         * User taps to get to Honey screen to buy honey
         */
        class TapOnHoney(vararg args: Pair<String, Any?>) : DeprecatedAwardsEvent(*args)

        /**
         * User taps to see the award list
         */
        class TapOnAward(vararg args: Pair<String, Any?>) : DeprecatedAwardsEvent(*args)

        /**
         * User taps to give an award to a user
         */
        class TapOnGiveAward(vararg args: Pair<String, Any?>) : ApprovedAwardsEvent(*args)

        /**
         * User has no honey
         */
        class NoBalance(vararg args: Pair<String, Any?>) : ApprovedAwardsEvent(*args)

        /**
         * Award sent!
         */
        class AwardSent(vararg args: Pair<String, Any?>) : ApprovedAwardsEvent(*args)

    }

    /**
     * Group labelled "AwardList", from the object name, even though its bases spell it AwardsList;
     * base class names never affect the label. All five leaves are approved.
     */
    object AwardList : EventIn() {

        /**
         * In-review base for AwardList. Whatever the base is called, the group it passes is always
         * this object.
         */
        open class UnapprovedAwardsListEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.IN_REVIEW, *args)

        /**
         * Approved base that every AwardList leaf extends.
         */
        open class ApprovedAwardsListEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.APPROVED, *args)

        /**
         * Deprecated base for AwardList.
         */
        open class DeprecatedAwardsListEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.DEPRECATED, *args)

        /**
         * User taps to get to Honey screen to buy honey
         */
        class TapOnHoney(vararg args: Pair<String, Any?>) : ApprovedAwardsListEvent(*args)

        /**
         * TapOnGive here and TapOnGiveAward in Awards, Feed and Video are separate classes with
         * different simple names.
         */
        class TapOnGive(vararg args: Pair<String, Any?>) : ApprovedAwardsListEvent(*args)
        class TapOnChat(vararg args: Pair<String, Any?>) : ApprovedAwardsListEvent(*args)
        /**
         * Approved; each group's TapOnGuy is its own class.
         */
        class TapOnGuy(vararg args: Pair<String, Any?>) : ApprovedAwardsListEvent(*args)
        class TapOnLike(vararg args: Pair<String, Any?>) : ApprovedAwardsListEvent(*args)

    }

    /**
     * Group labelled "Feed", with the most leaves of any group. Most are approved. The place and
     * event taps, PhotoPosted, TapOnFollow and TapOnActivity are deprecated, and the take-photo,
     * share-photo and unknown taps are in review.
     */
    object Feed : EventIn() {

        /**
         * In-review base for Feed, passing the Feed object as the group.
         */
        open class UnapprovedFeedEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.IN_REVIEW, *args)

        /**
         * Approved base for Feed, the one most of its leaves extend.
         */
        open class ApprovedFeedEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.APPROVED, *args)

        /**
         * Deprecated base for Feed.
         */
        open class DeprecatedFeedEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.DEPRECATED, *args)

        /**
         * Approved. Video.TapOnGiveAward and Awards.TapOnGiveAward are separate approved classes,
         * so the group depends on which one is built.
         */
        class TapOnGiveAward(vararg args: Pair<String, Any?>) : ApprovedFeedEvent(*args)
        class TapOnAwardList(vararg args: Pair<String, Any?>) : ApprovedFeedEvent(*args)
        class MomentPosted(vararg args: Pair<String, Any?>) : ApprovedFeedEvent(*args)
        class TapOnShareAMoment(vararg args: Pair<String, Any?>) : ApprovedFeedEvent(*args)
        /**
         * Approved, while Interests.TapOnAddInterests is in review.
         */
        class TapOnAddInterests(vararg args: Pair<String, Any?>) : ApprovedFeedEvent(*args)
        class TapOnPlace(vararg args: Pair<String, Any?>) : DeprecatedFeedEvent(*args)
        class TapOnEvent(vararg args: Pair<String, Any?>) : DeprecatedFeedEvent(*args)
        /**
         * In review, like the two taps that follow.
         */
        class TapOnTakePhoto(vararg args: Pair<String, Any?>) : UnapprovedFeedEvent(*args)
        class TapOnSharePhoto(vararg args: Pair<String, Any?>) : UnapprovedFeedEvent(*args)
        class TapOnUnknown(vararg args: Pair<String, Any?>) : UnapprovedFeedEvent(*args)
        /**
         * Deprecated, while MomentPosted above and UserVideoPosted below are approved.
         */
        class PhotoPosted(vararg args: Pair<String, Any?>) : DeprecatedFeedEvent(*args)
        class TapOnFollow(vararg args: Pair<String, Any?>) : DeprecatedFeedEvent(*args)
        class TapOnActivity(vararg args: Pair<String, Any?>) : DeprecatedFeedEvent(*args)
        /**
         * The like, share, guy and story taps here are all approved.
         */
        class TapOnLike(vararg args: Pair<String, Any?>) : ApprovedFeedEvent(*args)
        class TapOnShare(vararg args: Pair<String, Any?>) : ApprovedFeedEvent(*args)
        class TapOnGuy(vararg args: Pair<String, Any?>) : ApprovedFeedEvent(*args)
        class TapOnStory(vararg args: Pair<String, Any?>) : ApprovedFeedEvent(*args)

        /**
         * Approved; the blank lines around the video, comment and user-video blocks only group the
         * declarations.
         */
        class TapOnVideoPlay(vararg args: Pair<String, Any?>) : ApprovedFeedEvent(*args)

        class TapOnLikeComment(vararg args: Pair<String, Any?>) : ApprovedFeedEvent(*args)
        class TapOnComments(vararg args: Pair<String, Any?>) : ApprovedFeedEvent(*args)
        /**
         * Approved, as is Video.CommentPosted, a separate class.
         */
        class CommentPosted(vararg args: Pair<String, Any?>) : ApprovedFeedEvent(*args)

        class TapOnUserVideoStory(vararg args: Pair<String, Any?>) : ApprovedFeedEvent(*args)
        class TapOnShareUserVideo(vararg args: Pair<String, Any?>) : ApprovedFeedEvent(*args)
        /**
         * Approved; the three user-video events all extend the approved base.
         */
        class UserVideoPosted(vararg args: Pair<String, Any?>) : ApprovedFeedEvent(*args)

        class TapOnCarouselCTA(vararg args: Pair<String, Any?>) : ApprovedFeedEvent(*args)
        /**
         * Approved, like the carousel and share-video taps beside it.
         */
        class TapOnGoLive(vararg args: Pair<String, Any?>) : ApprovedFeedEvent(*args)
        class TapOnShareAVideo(vararg args: Pair<String, Any?>) : ApprovedFeedEvent(*args)
    }

    /**
     * Group labelled "FeedMoments" with only its three bases. It fixes the group and acceptance
     * for any event class that extends them.
     */
    object FeedMoments : EventIn() {
        open class UnapprovedFeedMomentsEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.IN_REVIEW, *args)

        open class ApprovedFeedMomentsEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.APPROVED, *args)

        open class DeprecatedFeedMomentsEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.DEPRECATED, *args)
    }

    /**
     * Group labelled "Interests"; its one leaf is in review.
     */
    object Interests : EventIn() {
        open class UnapprovedInterestsEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.IN_REVIEW, *args)

        open class ApprovedInterestsEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.APPROVED, *args)

        open class DeprecatedInterestsEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.DEPRECATED, *args)

        /**
         * In review; Feed.TapOnAddInterests, a separate class, is approved.
         */
        class TapOnAddInterests(vararg args: Pair<String, Any?>) : UnapprovedInterestsEvent(*args)
    }

    /**
     * Group labelled "Video"; every leaf extends the approved base. Its like, comment, award and
     * guy taps have counterparts in Feed that are separate classes.
     */
    object Video : EventIn() {

        /**
         * In-review base for Video, passing the Video object as the group.
         */
        open class UnapprovedVideoEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.IN_REVIEW, *args)

        open class ApprovedVideoEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.APPROVED, *args)

        open class DeprecatedVideoEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.DEPRECATED, *args)

        class TapOnLike(vararg args: Pair<String, Any?>) : ApprovedVideoEvent(*args)
        class TapOnComments(vararg args: Pair<String, Any?>) : ApprovedVideoEvent(*args)
        class TapOnGiveAward(vararg args: Pair<String, Any?>) : ApprovedVideoEvent(*args)
        class TapOnLikeComment(vararg args: Pair<String, Any?>) : ApprovedVideoEvent(*args)
        class CommentPosted(vararg args: Pair<String, Any?>) : ApprovedVideoEvent(*args)

        class TapOnGuy(vararg args: Pair<String, Any?>) : ApprovedVideoEvent(*args)
        class TapOnAwardList(vararg args: Pair<String, Any?>) : ApprovedVideoEvent(*args)
        /**
         * Approved; Premium.Viewed has the same simple name but belongs to Premium.
         */
        class Viewed(vararg args: Pair<String, Any?>) : ApprovedVideoEvent(*args)
    }

    /**
     * Group labelled "GuysSearch"; all six leaves are deprecated.
     */
    object GuysSearch : EventIn() {
        /**
         * In-review base for GuysSearch, passing this object as the group.
         */
        open class UnapprovedGuysSearchEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.IN_REVIEW, *args)

        open class ApprovedGuysSearchEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.APPROVED, *args)

        open class DeprecatedGuysSearchEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.DEPRECATED, *args)

        /**
         * Wrapped onto two lines; deprecated like every leaf in this group.
         */
        class TapOnWhoCheckedYouOutAll(vararg args: Pair<String, Any?>) :
            DeprecatedGuysSearchEvent(*args)

        class TapOnWhoCheckedYouOutGuy(vararg args: Pair<String, Any?>) :
            DeprecatedGuysSearchEvent(*args)

        class TapOnSuggestAll(vararg args: Pair<String, Any?>) : DeprecatedGuysSearchEvent(*args)
        class TapOnSuggestGuy(vararg args: Pair<String, Any?>) : DeprecatedGuysSearchEvent(*args)
        class TapOnNewGuysAll(vararg args: Pair<String, Any?>) : DeprecatedGuysSearchEvent(*args)

        class TapOnNewGuysGuy(vararg args: Pair<String, Any?>) : DeprecatedGuysSearchEvent(*args)
    }

    /**
     * Group labelled "Guys". Most search taps are deprecated. TapOnSearchNearby,
     * TapOnSearchPopularHashtags, SearchTapOnApplyFilters and TapOnUnknown are in review, and
     * TapOnSearch, TapOnGuy and TapOnSearchTravelMode are approved.
     */
    object Guys : EventIn() {

        /**
         * In-review base for Guys, passing the Guys object as the group.
         */
        open class UnapprovedGuysEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.IN_REVIEW, *args)

        open class ApprovedGuysEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.APPROVED, *args)

        open class DeprecatedGuysEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.DEPRECATED, *args)

        /**
         * Deprecated, like the who-checked-you-out and recommended search taps after it.
         */
        class TapOnSearchNewGuys(vararg args: Pair<String, Any?>) : DeprecatedGuysEvent(*args)
        class TapOnSearchWhoCheckedYouOut(vararg args: Pair<String, Any?>) :
            DeprecatedGuysEvent(*args)

        class TapOnSearchRecommendedGuys(vararg args: Pair<String, Any?>) :
            DeprecatedGuysEvent(*args)

        /**
         * Deprecated here; App.Loaded and Webscreen.Loaded are separate approved classes.
         */
        class Loaded(vararg args: Pair<String, Any?>) : DeprecatedGuysEvent(*args)
        class TapOnSearchHashtag(vararg args: Pair<String, Any?>) : DeprecatedGuysEvent(*args)
        class TapOnSearchUsername(vararg args: Pair<String, Any?>) : DeprecatedGuysEvent(*args)
        class TapOnSearchOnlyOnline(vararg args: Pair<String, Any?>) : DeprecatedGuysEvent(*args)
        class TapOnSearchRole(vararg args: Pair<String, Any?>) : DeprecatedGuysEvent(*args)
        /**
         * In review, as is the popular-hashtags tap that follows; the other search taps above are
         * deprecated.
         */
        class TapOnSearchNearby(vararg args: Pair<String, Any?>) : UnapprovedGuysEvent(*args)

        class TapOnSearchPopularHashtags(vararg args: Pair<String, Any?>) :
            UnapprovedGuysEvent(*args)

        /**
         * User taps to filter guys
         */
        class SearchTapOnApplyFilters(vararg args: Pair<String, Any?>) :
            UnapprovedGuysEvent(*args)

        /**
         * User taps to search guys
         */
        class TapOnSearch(vararg args: Pair<String, Any?>) : ApprovedGuysEvent(*args)

        /**
         * Approved, unlike TapOnGuyWhoCheckedYouOut, TapOnNewGuy and TapOnRecommendedGuy, which
         * are deprecated.
         */
        class TapOnGuy(vararg args: Pair<String, Any?>) : ApprovedGuysEvent(*args)

        class TapOnGuyWhoCheckedYouOut(vararg args: Pair<String, Any?>) :
            DeprecatedGuysEvent(*args)

        /**
         * In review.
         */
        class TapOnUnknown(vararg args: Pair<String, Any?>) : UnapprovedGuysEvent(*args)
        class TapOnNewGuy(vararg args: Pair<String, Any?>) : DeprecatedGuysEvent(*args)
        class TapOnRecommendedGuy(vararg args: Pair<String, Any?>) : DeprecatedGuysEvent(*args)

        /**
         * Approved; TravelMode has its own approved taps, which are separate classes.
         */
        class TapOnSearchTravelMode(vararg args: Pair<String, Any?>) : ApprovedGuysEvent(*args)
    }

    /**
     * Group labelled "Guy". It holds pairs of similar names: TapOnShare and TapShare, TapOnReport
     * and TapReport, TapHeart and TapOnHeart. Each is its own class with its own simple name, and
     * all six are approved.
     */
    object Guy : EventIn() {

        /**
         * In-review base for Guy, passing the Guy object as the group.
         */
        open class UnapprovedGuyEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.IN_REVIEW, *args)

        /**
         * Approved base for Guy.
         */
        open class ApprovedGuyEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.APPROVED, *args)

        /**
         * Deprecated base for Guy.
         */
        open class DeprecatedGuyEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.DEPRECATED, *args)

        class TapOnShare(vararg args: Pair<String, Any?>) : ApprovedGuyEvent(*args)

        class TapHeart(vararg args: Pair<String, Any?>) : ApprovedGuyEvent(*args)

        class TapOnBlock(vararg args: Pair<String, Any?>) : ApprovedGuyEvent(*args)

        class TapOnReport(vararg args: Pair<String, Any?>) : ApprovedGuyEvent(*args)

        /**
         * Deprecated, as are Dismiss, ReachedFeed and TapOnPhoto below.
         */
        class OpenGallery(vararg args: Pair<String, Any?>) : DeprecatedGuyEvent(*args)

        class TapOnFollow(vararg args: Pair<String, Any?>) : ApprovedGuyEvent(*args)

        class TapOnUnfollow(vararg args: Pair<String, Any?>) : ApprovedGuyEvent(*args)

        /**
         * In review, like TapOnUnknown and TapOnRequestPhotoAccess.
         */
        class TapOnHashtag(vararg args: Pair<String, Any?>) : UnapprovedGuyEvent(*args)

        class Swipe(vararg args: Pair<String, Any?>) : ApprovedGuyEvent(*args)

        class Dismiss(vararg args: Pair<String, Any?>) : DeprecatedGuyEvent(*args)

        class ReachedFeed(vararg args: Pair<String, Any?>) : DeprecatedGuyEvent(*args)

        class TapOnPhoto(vararg args: Pair<String, Any?>) : DeprecatedGuyEvent(*args)
        class TapOnChat(vararg args: Pair<String, Any?>) : ApprovedGuyEvent(*args)
        class TapEdit(vararg args: Pair<String, Any?>) : DeprecatedGuyEvent(*args)
        class ReachedDetails(vararg args: Pair<String, Any?>) : DeprecatedGuyEvent(*args)
        /**
         * Deprecated here, while the place and event taps after it are approved.
         */
        class TapOnStory(vararg args: Pair<String, Any?>) : DeprecatedGuyEvent(*args)
        class TapOnPlace(vararg args: Pair<String, Any?>) : ApprovedGuyEvent(*args)
        class TapOnEvent(vararg args: Pair<String, Any?>) : ApprovedGuyEvent(*args)
        /**
         * Deprecated, as are TapOnBadge and the tab taps below.
         */
        class TapOnGuy(vararg args: Pair<String, Any?>) : DeprecatedGuyEvent(*args)
        class TapOnUnknown(vararg args: Pair<String, Any?>) : UnapprovedGuyEvent(*args)
        class TapOnBadge(vararg args: Pair<String, Any?>) : DeprecatedGuyEvent(*args)
        class TapOnRequestPhotoAccess(vararg args: Pair<String, Any?>) : UnapprovedGuyEvent(*args)
        /**
         * Approved, like TapHeart above; the two are separate classes.
         */
        class TapOnHeart(vararg args: Pair<String, Any?>) : ApprovedGuyEvent(*args)
        class TapOnComments(vararg args: Pair<String, Any?>) : ApprovedGuyEvent(*args)

        class TapOnAboutTab(vararg args: Pair<String, Any?>) : DeprecatedGuyEvent(*args)
        class TapOnFeedTab(vararg args: Pair<String, Any?>) : DeprecatedGuyEvent(*args)
        class TapOnGridTab(vararg args: Pair<String, Any?>) : DeprecatedGuyEvent(*args)
        /**
         * Approved, unlike the tab taps and TapOnPosts around it.
         */
        class TapOnFollowing(vararg args: Pair<String, Any?>) : ApprovedGuyEvent(*args)
        class TapOnPosts(vararg args: Pair<String, Any?>) : DeprecatedGuyEvent(*args)

        /**
         * The last six Guy events all extend the approved base.
         */
        class TapOnBlockVideoCall(vararg args: Pair<String, Any?>) : ApprovedGuyEvent(*args)
        class TapOnPrivateGalleries(vararg args: Pair<String, Any?>) : ApprovedGuyEvent(*args)
        class TapOnUserVideoStory(vararg args: Pair<String, Any?>) : ApprovedGuyEvent(*args)
        class TapOnVerify(vararg args: Pair<String, Any?>) : ApprovedGuyEvent(*args)
        class TapReport(vararg args: Pair<String, Any?>) : ApprovedGuyEvent(*args)
        class TapShare(vararg args: Pair<String, Any?>) : ApprovedGuyEvent(*args)
    }

    /**
     * Group labelled "All". TapOnPlace is approved, while TapOnStory and TapOnGuy are deprecated.
     */
    object All : EventIn() {
        /**
         * In-review base for All, passing the All object as the group.
         */
        open class UnapprovedAllEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.IN_REVIEW, *args)

        open class ApprovedAllEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.APPROVED, *args)

        open class DeprecatedAllEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.DEPRECATED, *args)

        class TapOnStory(vararg args: Pair<String, Any?>) : DeprecatedAllEvent(*args)
        class TapOnPlace(vararg args: Pair<String, Any?>) : ApprovedAllEvent(*args)
        class TapOnGuy(vararg args: Pair<String, Any?>) : DeprecatedAllEvent(*args)
    }

    /**
     * Group labelled "Place"; every leaf extends the deprecated base, including TapOnClaim and
     * TapOnEdit.
     */
    object Place : EventIn() {

        /**
         * In-review base for Place, passing the Place object as the group.
         */
        open class UnapprovedPlaceEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.IN_REVIEW, *args)

        open class ApprovedPlaceEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.APPROVED, *args)

        open class DeprecatedPlaceEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.DEPRECATED, *args)

        /**
         * User swipes to Place screen from any screen
         */
        class OpenPlace(vararg args: Pair<String, Any?>) : DeprecatedPlaceEvent(*args)

        /**
         * User swipes to Place screen from any screen
         */
        class Swipe(vararg args: Pair<String, Any?>) : DeprecatedPlaceEvent(*args)

        /**
         * User clicks on like action
         */
        class TapOnLike(vararg args: Pair<String, Any?>) : DeprecatedPlaceEvent(*args)

        /**
         * Deprecated, like every Place leaf.
         */
        class ReachedDetails(vararg args: Pair<String, Any?>) : DeprecatedPlaceEvent(*args)

        /**
         * User taps on share CTA
         */
        class TapOnShare(vararg args: Pair<String, Any?>) : DeprecatedPlaceEvent(*args)

        /**
         * User taps the "See followers" CTA on Places profile page
         */
        class TapOnFollowers(vararg args: Pair<String, Any?>) : DeprecatedPlaceEvent(*args)

        /**
         * Deprecated.
         */
        class TapOnGuy(vararg args: Pair<String, Any?>) : DeprecatedPlaceEvent(*args)

        /**
         * User taps the "Edit" button on the Place profile page
         */
        class TapOnEdit(vararg args: Pair<String, Any?>) : DeprecatedPlaceEvent(*args)

        /**
         * User clicks the "Claim your place" CTA (from any noclaimed Place view- grid, feed, profile)
         */
        class TapOnClaim(vararg args: Pair<String, Any?>) : DeprecatedPlaceEvent(*args)

    }

    /**
     * Group labelled "Places", separate from Place; all three leaves are deprecated.
     */
    object Places : EventIn() {

        /**
         * In-review base for Places, passing this object as the group.
         */
        open class UnapprovedPlacesEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.IN_REVIEW, *args)

        open class ApprovedPlacesEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.APPROVED, *args)

        open class DeprecatedPlacesEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.DEPRECATED, *args)

        class TapOnSearch(vararg args: Pair<String, Any?>) : DeprecatedPlacesEvent(*args)
        class TapOnPlace(vararg args: Pair<String, Any?>) : DeprecatedPlacesEvent(*args)
        class TapOnEvent(vararg args: Pair<String, Any?>) : DeprecatedPlacesEvent(*args)

    }

    /**
     * Group labelled "Wallet". Every leaf extends the in-review base, so each reaches Event as
     * IN_REVIEW, including WalletActivated and PurchaseCompleted.
     */
    object Wallet : EventIn() {
        open class UnapprovedWalletEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.IN_REVIEW, *args)

        open class ApprovedWalletEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.APPROVED, *args)

        open class DeprecatedWalletEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.DEPRECATED, *args)

        /**
         * In review, like each Wallet leaf.
         */
        class TapOnCreatePin(vararg args: Pair<String, Any?>) : UnapprovedWalletEvent(*args)
        class TapOnConfirmPin(vararg args: Pair<String, Any?>) : UnapprovedWalletEvent(*args)
        class WalletActivated(vararg args: Pair<String, Any?>) : UnapprovedWalletEvent(*args)
        class TapOnConfirmPurchase(vararg args: Pair<String, Any?>) : UnapprovedWalletEvent(*args)
        class TapOnDeclinePurchase(vararg args: Pair<String, Any?>) : UnapprovedWalletEvent(*args)
        /**
         * In review. Feature, Premium, Honey and ProductEntitlement each declare their own
         * approved PurchaseCompleted, separate classes in separate groups.
         */
        class PurchaseCompleted(vararg args: Pair<String, Any?>) : UnapprovedWalletEvent(*args)
    }

    /**
     * Group labelled "Navigation". The tab taps are deprecated, except TapOnInbox and
     * TapOnProfile, which are approved.
     */
    object Navigation : EventIn() {
        /**
         * In-review base for Navigation, passing this object as the group.
         */
        open class UnapprovedNavigationEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.IN_REVIEW, *args)

        open class ApprovedNavigationEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.APPROVED, *args)

        open class DeprecatedNavigationEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.DEPRECATED, *args)

        class TapSearchGuys(vararg args: Pair<String, Any?>) : DeprecatedNavigationEvent(*args)
        class TapOnFeed(vararg args: Pair<String, Any?>) : DeprecatedNavigationEvent(*args)
        class TapOnPlaces(vararg args: Pair<String, Any?>) : DeprecatedNavigationEvent(*args)
        class TapOnGuys(vararg args: Pair<String, Any?>) : DeprecatedNavigationEvent(*args)
        class TapOnNotifications(vararg args: Pair<String, Any?>) : DeprecatedNavigationEvent(*args)
        class TapOnChats(vararg args: Pair<String, Any?>) : DeprecatedNavigationEvent(*args)
        class TapOnMyProfile(vararg args: Pair<String, Any?>) : DeprecatedNavigationEvent(*args)
        class TapOnStories(vararg args: Pair<String, Any?>) : DeprecatedNavigationEvent(*args)
        class TapOnEvents(vararg args: Pair<String, Any?>) : DeprecatedNavigationEvent(*args)

        /**
         * Approved, like TapOnProfile below.
         */
        class TapOnInbox(vararg args: Pair<String, Any?>) : ApprovedNavigationEvent(*args)
        class TapOnProfile(vararg args: Pair<String, Any?>) : ApprovedNavigationEvent(*args)
    }

    /**
     * Group labelled "Notifications"; only TapOnStory is approved, and the rest are deprecated.
     */
    object Notifications : EventIn() {
        /**
         * In-review base for Notifications, passing this object as the group.
         */
        open class UnapprovedNotificationsEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.IN_REVIEW, *args)

        open class ApprovedNotificationsEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.APPROVED, *args)

        open class DeprecatedNotificationsEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.DEPRECATED, *args)

        class TapOnStory(vararg args: Pair<String, Any?>) : ApprovedNotificationsEvent(*args)
        class TapOnPlace(vararg args: Pair<String, Any?>) : DeprecatedNotificationsEvent(*args)
        class TapOnEvent(vararg args: Pair<String, Any?>) : DeprecatedNotificationsEvent(*args)
        class TapOnGuy(vararg args: Pair<String, Any?>) : DeprecatedNotificationsEvent(*args)
        class TapOnUnknown(vararg args: Pair<String, Any?>) : DeprecatedNotificationsEvent(*args)
    }

    /**
     * Group labelled "PushNotifications", with one deprecated leaf.
     */
    object PushNotifications : EventIn() {
        open class UnapprovedPushNotificationsEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.IN_REVIEW, *args)

        open class ApprovedPushNotificationsEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.APPROVED, *args)

        open class DeprecatedPushNotificationsEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.DEPRECATED, *args)

        /**
         * Wrapped onto two lines; deprecated.
         */
        class TapOnNotification(vararg args: Pair<String, Any?>) :
            DeprecatedPushNotificationsEvent(*args)
    }

    /**
     * Group labelled "Feature"; both leaves are approved.
     */
    object Feature : EventIn() {

        open class UnapprovedFeatureEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.IN_REVIEW, *args)

        open class ApprovedFeatureEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.APPROVED, *args)

        open class DeprecatedFeatureEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.DEPRECATED, *args)

        class TapOnPurchase(vararg args: Pair<String, Any?>) : ApprovedFeatureEvent(*args)
        class PurchaseCompleted(vararg args: Pair<String, Any?>) : ApprovedFeatureEvent(*args)
    }

    /**
     * Group labelled "Premium"; all leaves are approved except PurchaseError, which goes through
     * the in-review base.
     */
    object Premium : EventIn() {

        open class UnapprovedPremiumEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.IN_REVIEW, *args)

        open class ApprovedPremiumEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.APPROVED, *args)

        open class DeprecatedPremiumEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.DEPRECATED, *args)

        class Opened(vararg args: Pair<String, Any?>) : ApprovedPremiumEvent(*args)
        class TapOnCancel(vararg args: Pair<String, Any?>) : ApprovedPremiumEvent(*args)
        class TapOnPurchase(vararg args: Pair<String, Any?>) : ApprovedPremiumEvent(*args)
        class Viewed(vararg args: Pair<String, Any?>) : ApprovedPremiumEvent(*args)
        class PurchaseCompleted(vararg args: Pair<String, Any?>) : ApprovedPremiumEvent(*args)
        /**
         * In review.
         */
        class PurchaseError(vararg args: Pair<String, Any?>) : UnapprovedPremiumEvent(*args)

    }

    /**
     * Group labelled "Honey"; every leaf extends the approved base.
     */
    object Honey : EventIn() {

        /**
         * In-review base for Honey, passing this object as the group.
         */
        open class UnapprovedHoneyEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.IN_REVIEW, *args)

        open class ApprovedHoneyEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.APPROVED, *args)

        open class DeprecatedHoneyEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.DEPRECATED, *args)

        class Opened(vararg args: Pair<String, Any?>) : ApprovedHoneyEvent(*args)
        class TapOnPurchase(vararg args: Pair<String, Any?>) : ApprovedHoneyEvent(*args)
        class TapOnCancel(vararg args: Pair<String, Any?>) : ApprovedHoneyEvent(*args)
        class PurchaseCompleted(vararg args: Pair<String, Any?>) : ApprovedHoneyEvent(*args)

    }

    /**
     * Group labelled "Ad". Shown, TapOnCTA, BidsCollected, Requested and TapRemoveAds are
     * approved, Clicked is deprecated and TapOnClaimWallet is in review.
     */
    object Ad : EventIn() {

        open class UnapprovedAdEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.IN_REVIEW, *args)

        open class ApprovedAdEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.APPROVED, *args)

        open class DeprecatedAdEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.DEPRECATED, *args)

        /**
         * Approved.
         */
        class Shown(vararg args: Pair<String, Any?>) : ApprovedAdEvent(*args)

        class TapOnCTA(vararg args: Pair<String, Any?>) : ApprovedAdEvent(*args)

        /**
         * Deprecated.
         */
        class Clicked(vararg args: Pair<String, Any?>) : DeprecatedAdEvent(*args)
        /**
         * In review.
         */
        class TapOnClaimWallet(vararg args: Pair<String, Any?>) : UnapprovedAdEvent(*args)


        /**
         * Approved, like the two leaves after it.
         */
        class BidsCollected(vararg args: Pair<String, Any?>) : ApprovedAdEvent(*args)
        class Requested(vararg args: Pair<String, Any?>) : ApprovedAdEvent(*args)
        class TapRemoveAds(vararg args: Pair<String, Any?>) : ApprovedAdEvent(*args)
    }

    /**
     * Group labelled "User" with no set of bases: its two events extend Event directly, each fixed
     * to APPROVED with this object as the group.
     */
    object User : EventIn() {
        /**
         * Open, so a subclass keeps the User group and the approved acceptance.
         */
        open class DialogShown(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.APPROVED, *args)

        /**
         * Open and approved, built like DialogShown.
         */
        open class DialogChoice(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.APPROVED, *args)

    }

    /**
     * Group labelled "Growth"; its one leaf is approved.
     */
    object Growth : EventIn() {

        /**
         * In-review base for Growth, passing the Growth object as the group.
         */
        open class UnapprovedGrowthEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.IN_REVIEW, *args)

        open class ApprovedGrowthEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.APPROVED, *args)

        open class DeprecatedGrowthEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.DEPRECATED, *args)

        /**
         * Approved.
         */
        class ScreenOpened(vararg args: Pair<String, Any?>) : ApprovedGrowthEvent(*args)
    }

    /**
     * Marked deprecated, so the compiler warns wherever this object or a nested class is named
     * through it, showing the given message. Its label is still "MyProfileEditPhotos", since the
     * annotation does not change name.
     */
    @Deprecated("events are moved to MyProfile")
    object MyProfileEditPhotos : EventIn() {
        /**
         * In-review base for MyProfileEditPhotos, passing this object as the group.
         */
        open class UnapprovedMyProfileEditPhotosEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.IN_REVIEW, *args)

        open class ApprovedMyProfileEditPhotosEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.APPROVED, *args)

        open class DeprecatedMyProfileEditPhotosEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.DEPRECATED, *args)

        /**
         * Deprecated, like all its neighbours here except TapOnSetAsProfilePhoto.
         */
        class TapOnDelete(vararg args: Pair<String, Any?>) : DeprecatedMyProfileEditPhotosEvent(*args)
        class TapOnMakePublic(vararg args: Pair<String, Any?>) :
            DeprecatedMyProfileEditPhotosEvent(*args)

        class TapOnMakePrivate(vararg args: Pair<String, Any?>) :
            DeprecatedMyProfileEditPhotosEvent(*args)

        /**
         * Deprecated.
         */
        class TapOnPhotoAdd(vararg args: Pair<String, Any?>) : DeprecatedMyProfileEditPhotosEvent(*args)
        class TapOnPhotoGuidelines(vararg args: Pair<String, Any?>) :
            DeprecatedMyProfileEditPhotosEvent(*args)

        /**
         * The only approved event in this deprecated group.
         */
        class TapOnSetAsProfilePhoto(vararg args: Pair<String, Any?>) :
            ApprovedMyProfileEditPhotosEvent(*args)

    }

    /**
     * Group labelled "GoogleAttribution". Its bases reuse the class names from Growth, but as
     * classes nested in a different object they are separate types. Each passes this object, not
     * Growth, as the group.
     */
    object GoogleAttribution : EventIn() {

        /**
         * In-review base passing GoogleAttribution as the group.
         */
        open class UnapprovedGrowthEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.IN_REVIEW, *args)

        /**
         * Approved base passing GoogleAttribution as the group.
         */
        open class ApprovedGrowthEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.APPROVED, *args)

        /**
         * Deprecated base passing GoogleAttribution as the group.
         */
        open class DeprecatedGrowthEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.DEPRECATED, *args)

        /**
         * In review. Its group is GoogleAttribution because it extends this object's own
         * UnapprovedGrowthEvent, not the one in Growth.
         */
        class Log(vararg args: Pair<String, Any?>) : UnapprovedGrowthEvent(*args)

    }

    /**
     * Group labelled "Debug", with only an in-review base; an approved or deprecated Debug event
     * would need a base of its own.
     */
    object Debug : EventIn() {

        open class UnapprovedDebugEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.IN_REVIEW, *args)

        /**
         * In review.
         */
        class ContextualAdParameters(vararg args: Pair<String, Any?>) : UnapprovedDebugEvent(*args)

    }

    /** Events of the App area; logged as approved events. */
    object App : EventIn() {

        /**
         * Passes App as the group.
         */
        open class ApprovedAppEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.APPROVED, *args)

        /**
         * Grouped under App, though Guys.Loaded and Webscreen.Loaded have the same simple name.
         */
        class Loaded(vararg args: Pair<String, Any?>) : ApprovedAppEvent(*args)
    }

    /** Events of the Auth area; logged as approved events. */
    object Auth : EventIn() {

        /**
         * Passes Auth as the group.
         */
        open class ApprovedAuthEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.APPROVED, *args)

        /**
         * Approved.
         */
        class Authenticate(vararg args: Pair<String, Any?>) : ApprovedAuthEvent(*args)
    }

    /** Events of the Boost area; logged as approved events. */
    object Boost : EventIn() {

        /**
         * Passes Boost as the group.
         */
        open class ApprovedBoostEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.APPROVED, *args)

        /**
         * Approved.
         */
        class Activated(vararg args: Pair<String, Any?>) : ApprovedBoostEvent(*args)
    }

    /** Events of the Buzz area; logged as approved events. */
    object Buzz : EventIn() {

        /**
         * Passes Buzz as the group.
         */
        open class ApprovedBuzzEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.APPROVED, *args)

        /**
         * Dismissed, Shown and TapOnOpenChat are three separate approved classes.
         */
        class Dismissed(vararg args: Pair<String, Any?>) : ApprovedBuzzEvent(*args)
        class Shown(vararg args: Pair<String, Any?>) : ApprovedBuzzEvent(*args)
        class TapOnOpenChat(vararg args: Pair<String, Any?>) : ApprovedBuzzEvent(*args)
    }

    /** Events of the ProductEntitlement area; logged as approved events. */
    object ProductEntitlement : EventIn() {

        /**
         * Passes ProductEntitlement as the group. The leaves repeat names found in Premium and
         * Honey but are separate classes.
         */
        open class ApprovedProductEntitlementEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.APPROVED, *args)

        class Opened(vararg args: Pair<String, Any?>) : ApprovedProductEntitlementEvent(*args)
        /**
         * Approved.
         */
        class PurchaseCompleted(vararg args: Pair<String, Any?>) : ApprovedProductEntitlementEvent(*args)
        class TapOnCancel(vararg args: Pair<String, Any?>) : ApprovedProductEntitlementEvent(*args)
        class TapOnPurchase(vararg args: Pair<String, Any?>) : ApprovedProductEntitlementEvent(*args)
    }

    /** Events of the Signup area; logged as approved events. */
    object Signup : EventIn() {

        /**
         * Passes Signup as the group. Leaf names join a screen and an action with an underscore,
         * and their simple names keep the form as written, for example "Age_opened".
         */
        open class ApprovedSignupEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.APPROVED, *args)

        /**
         * Approved, like every Signup leaf.
         */
        class Age_opened(vararg args: Pair<String, Any?>) : ApprovedSignupEvent(*args)
        class Age_tapOnBack(vararg args: Pair<String, Any?>) : ApprovedSignupEvent(*args)
        class Age_tapOnNext(vararg args: Pair<String, Any?>) : ApprovedSignupEvent(*args)
        class Captcha_opened(vararg args: Pair<String, Any?>) : ApprovedSignupEvent(*args)
        class Captcha_tapOnBack(vararg args: Pair<String, Any?>) : ApprovedSignupEvent(*args)
        class Captcha_tapOnNext(vararg args: Pair<String, Any?>) : ApprovedSignupEvent(*args)
        class Email_opened(vararg args: Pair<String, Any?>) : ApprovedSignupEvent(*args)
        class Email_tapOnBack(vararg args: Pair<String, Any?>) : ApprovedSignupEvent(*args)
        class Email_tapOnNext(vararg args: Pair<String, Any?>) : ApprovedSignupEvent(*args)
        class FirstCrop_opened(vararg args: Pair<String, Any?>) : ApprovedSignupEvent(*args)
        class FirstCrop_tapOnBack(vararg args: Pair<String, Any?>) : ApprovedSignupEvent(*args)
        class FirstCrop_tapOnNext(vararg args: Pair<String, Any?>) : ApprovedSignupEvent(*args)
        class FirstName_tapOnSkip(vararg args: Pair<String, Any?>) : ApprovedSignupEvent(*args)
        /**
         * Approved.
         */
        class FirstPage_opened(vararg args: Pair<String, Any?>) : ApprovedSignupEvent(*args)
        class FirstPage_tapOnGetStarted(vararg args: Pair<String, Any?>) : ApprovedSignupEvent(*args)
        class FirstPage_tapOnSignIn(vararg args: Pair<String, Any?>) : ApprovedSignupEvent(*args)
        class Firstname_opened(vararg args: Pair<String, Any?>) : ApprovedSignupEvent(*args)
        class Firstname_tapOnNext(vararg args: Pair<String, Any?>) : ApprovedSignupEvent(*args)
        class News_opened(vararg args: Pair<String, Any?>) : ApprovedSignupEvent(*args)
        class News_tapOnBack(vararg args: Pair<String, Any?>) : ApprovedSignupEvent(*args)
        class News_tapOnNoThanks(vararg args: Pair<String, Any?>) : ApprovedSignupEvent(*args)
        class News_tapOnReceiveNews(vararg args: Pair<String, Any?>) : ApprovedSignupEvent(*args)
        class PictureRules_opened(vararg args: Pair<String, Any?>) : ApprovedSignupEvent(*args)
        class PictureRules_tapOnBack(vararg args: Pair<String, Any?>) : ApprovedSignupEvent(*args)
        class PictureRules_tapOnNext(vararg args: Pair<String, Any?>) : ApprovedSignupEvent(*args)
        class PictureRules_tapOnSeeRules(vararg args: Pair<String, Any?>) : ApprovedSignupEvent(*args)
        class Picture_opened(vararg args: Pair<String, Any?>) : ApprovedSignupEvent(*args)
        class Picture_tapOnAddAPicture(vararg args: Pair<String, Any?>) : ApprovedSignupEvent(*args)
        class Picture_tapOnBack(vararg args: Pair<String, Any?>) : ApprovedSignupEvent(*args)
        class Picture_tapOnSkip(vararg args: Pair<String, Any?>) : ApprovedSignupEvent(*args)
        /**
         * Approved, like the other provider screen events.
         */
        class Provider_opened(vararg args: Pair<String, Any?>) : ApprovedSignupEvent(*args)
        class Provider_tapOnBack(vararg args: Pair<String, Any?>) : ApprovedSignupEvent(*args)
        class Provider_tapOnEmail(vararg args: Pair<String, Any?>) : ApprovedSignupEvent(*args)
        class Provider_tapOnFacebook(vararg args: Pair<String, Any?>) : ApprovedSignupEvent(*args)
        class Provider_tapOnGoogle(vararg args: Pair<String, Any?>) : ApprovedSignupEvent(*args)
        class SecondCrop_opened(vararg args: Pair<String, Any?>) : ApprovedSignupEvent(*args)
        class SecondCrop_tapOnBack(vararg args: Pair<String, Any?>) : ApprovedSignupEvent(*args)
        class SecondCrop_tapOnNext(vararg args: Pair<String, Any?>) : ApprovedSignupEvent(*args)
    }

    /** Events of the TravelMode area; logged as approved events. */
    object TravelMode : EventIn() {

        /**
         * Passes TravelMode as the group for its three taps.
         */
        open class ApprovedTravelModeEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.APPROVED, *args)

        /**
         * Approved.
         */
        class TapOnChangeLocation(vararg args: Pair<String, Any?>) : ApprovedTravelModeEvent(*args)
        class TapOnStop(vararg args: Pair<String, Any?>) : ApprovedTravelModeEvent(*args)
        class TapOnTravel(vararg args: Pair<String, Any?>) : ApprovedTravelModeEvent(*args)
    }

    /** Events of the Verification area; logged as approved events. */
    object Verification : EventIn() {

        /**
         * Passes Verification as the group.
         */
        open class ApprovedVerificationEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.APPROVED, *args)

        /**
         * Approved.
         */
        class Submitted(vararg args: Pair<String, Any?>) : ApprovedVerificationEvent(*args)
    }

    /** Events of the Webscreen area; logged as approved events. */
    object Webscreen : EventIn() {

        /**
         * Passes Webscreen as the group.
         */
        open class ApprovedWebscreenEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.APPROVED, *args)

        /**
         * Approved.
         */
        class Loaded(vararg args: Pair<String, Any?>) : ApprovedWebscreenEvent(*args)
    }

    /**
     * Direct video calls. Unlike the other groups these are logged by calling the functions, each
     * of which builds the event from the call and hands it to Analytics. A null call logs nothing.
     */
    object VideoCall : EventIn() {

        /**
         * Approved base shared by the five call events below; each passes VideoCall as the group.
         */
        open class ApprovedVideoCallEvent(vararg args: Pair<String, Any?>) :
            Event(this, EventAcceptance.APPROVED, *args)

        /**
         * Approved; built by videoCallInitialized below.
         */
        class Initialized(vararg args: Pair<String, Any?>) : ApprovedVideoCallEvent(*args)
        class Started(vararg args: Pair<String, Any?>) : ApprovedVideoCallEvent(*args)
        class Ended(vararg args: Pair<String, Any?>) : ApprovedVideoCallEvent(*args)
        /**
         * Approved; built by videoCallCancelled.
         */
        class Cancelled(vararg args: Pair<String, Any?>) : ApprovedVideoCallEvent(*args)
        class Rejected(vararg args: Pair<String, Any?>) : ApprovedVideoCallEvent(*args)

        /**
         * Builds the four pairs every call event starts with: the call's id, sender id and
         * recipient id as they are, and its state converted with toString. A fresh array is made
         * on each use and spread into the event constructor, so these four always come first.
         */
        private fun callParams(call: com.rensavik.android.models.net.video_chat.DirectVideoCall): Array<Pair<String, Any?>> =
            arrayOf(
                "call_id" to call.id,
                "sender_id" to call.senderId,
                "recipient_id" to call.recipientId,
                "state" to call.state.toString(),
            )

        /**
         * Does nothing when call is null. Otherwise it hands Analytics.log an Initialized event
         * with just the four call pairs.
         */
        fun videoCallInitialized(call: com.rensavik.android.models.net.video_chat.DirectVideoCall?) {
            /**
             * The elvis return exits early on null and smart-casts call to non-null for the lines
             * that follow.
             */
            call ?: return
            Analytics.log(Initialized(*callParams(call)))
        }

        /**
         * callBalance defaults to null, and the call_balance pair is added after the four call
         * pairs either way. A Started event built without a balance still carries the key, with a
         * null value.
         */
        fun videoCallStarted(call: com.rensavik.android.models.net.video_chat.DirectVideoCall?, callBalance: Any? = null) {
            call ?: return
            // The spread call pairs come first and call_balance comes fifth, so the event receives
            // five pairs in that order.
            Analytics.log(Started(*callParams(call), "call_balance" to callBalance))
        }

        /** Duration in seconds from started_at to ended_at, when both are known. */
        fun videoCallEnded(call: com.rensavik.android.models.net.video_chat.DirectVideoCall?) {
            // Returns early on a null call, as the other call functions do.
            call ?: return
            // Copying the properties into locals lets the null check below smart-cast them. A
            // property read twice could not be relied on to keep its value between the check and
            // the use.
            val start = call.startedAt
            val end = call.endedAt
            // Both times must be known. If either is missing, the duration pair is still sent,
            // with a null value.
            val duration = if (start != null && end != null) {
                // Duration.between gives end minus start, and seconds takes its whole-second part.
                // A start at 10:00:00 and an end at 10:02:30.8 give 150, and an end earlier than
                // the start gives a negative number.
                org.threeten.bp.Duration.between(start, end).seconds
            } else {
                null
            }
            // duration follows the four call pairs, so every Ended event carries five pairs.
            Analytics.log(Ended(*callParams(call), "duration" to duration))
        }

        /**
         * Hands a Cancelled event with the four call pairs to Analytics.log, and does nothing for
         * a null call.
         */
        fun videoCallCancelled(call: com.rensavik.android.models.net.video_chat.DirectVideoCall?) {
            call ?: return
            Analytics.log(Cancelled(*callParams(call)))
        }

        /**
         * Hands a Rejected event with the four call pairs to Analytics.log, and does nothing for a
         * null call.
         */
        fun videoCallRejected(call: com.rensavik.android.models.net.video_chat.DirectVideoCall?) {
            call ?: return
            Analytics.log(Rejected(*callParams(call)))
        }
    }
}
