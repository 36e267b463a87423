/*
 * Drives the detail screen for a single place or event. It loads the element through
 * PlaceInteractor, copies its fields into PlaceShowView, and turns taps into analytics events,
 * follow requests, and outgoing intents or in-app web pages. onViewCreated starts the first load
 * only when a session exists. The loaded element is kept in place, and placePhoneNumber is set
 * while the phone field is formatted, so handlers that read them rely on a load having succeeded.
 * Each tap handler branches on whether placeId is a Place or an Event to choose the matching
 * analytics event or text.
 */
package com.rensavik.android.discover.places

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.telephony.PhoneNumberUtils
import android.text.format.DateUtils
import android.util.Log

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import com.rensavik.android.R
import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.EventId
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.domain.discover.places.PlaceId
import com.rensavik.android.analytics.ProfileId
import com.rensavik.android.analytics.being
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.core.CompositeLifecycleBoundPresenter
import com.rensavik.android.core.LifecycleBoundPresenter
import com.rensavik.commons.feature.discover.MemberListId
import com.rensavik.android.analytics.PlaceId as AnalyticsPlaceId
import com.rensavik.android.models.net.response.Event
import com.rensavik.android.models.net.response.MemberList
import com.rensavik.android.models.net.response.Place
import com.rensavik.android.models.net.response.VespaElement
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.routing.Router
import com.rensavik.android.services.UriRouterService
import com.rensavik.android.utils.openWebUrl
import com.rensavik.android.utils.subscribeBy
import com.rensavik.android.utils.helpers.toUnsignedString

import io.reactivex.Single
import io.reactivex.rxkotlin.plusAssign

import java.util.Locale

import org.threeten.bp.ZonedDateTime

/**
 * Presenter for one place or event screen; when no client is passed, the constructor falls back to
 * HornetApiClientImpl.getInstance for the given context, and feedPresenter is handed to the
 * composite base as a child presenter.
 */
class PlaceShowPresenter(
    val view: PlaceShowView,
    val router: Router,
    val placeId: PlaceId,
    val feedPresenter: PlaceFeedPresenter,
    context: Context,
    client: HornetApiClient = HornetApiClientImpl.getInstance(context)
) : CompositeLifecycleBoundPresenter(context, client, feedPresenter) {

    /**
     * Stays null until onViewCreated finds a session.
     */
    private var uriRouterService: UriRouterService? = null

    /**
     * Built from the same client and placeId as the presenter, so every load and follow call
     * targets this one element.
     */
    val placeInteractor: PlaceInteractor = PlaceInteractor(client, placeId)

    /**
     * Set only in the success branch of fetchPlaceDetails; reading it earlier throws, which
     * matters for the follower, share and link handlers below.
     */
    private lateinit var place: VespaElement

    /**
     * Filled as a side effect of formatPhoneNumberForView when the phone parses as a valid number;
     * otherwise it keeps its previous value, which may be null.
     */
    private var placePhoneNumber: Phonenumber.PhoneNumber? = null

    override fun onViewCreated() {
        super.onViewCreated()
        // If no session can be ensured, the screen gets no analytics event, no router service and
        // no load.
        if (LifecycleBoundPresenter.ensureSessionExists(context, client)) {
            uriRouterService = UriRouterService(router, context, client.sessionKernel.session!!)

            Analytics.log(EventIn.Place.ReachedDetails(being(AnalyticsPlaceId, placeId)))

            // The first load uses getPlace, while refreshPlaceData goes through refreshPlace; both
            // end up in the same fetch and bind path.
            fetchPlaceDetails(placeInteractor.getPlace())
        }
    }

    fun refreshPlaceData() {
        fetchPlaceDetails(placeInteractor.refreshPlace())
    }

    fun onFollowClick() {
        when (placeId) {
            is PlaceId.Place -> Analytics.log(EventIn.Place.TapOnLike(being(AnalyticsPlaceId, placeId.id)))

            is PlaceId.Event -> Analytics.log(EventIn.HornetEvent.TapOnLike(being(EventId, placeId.id)))
        }

        // The indicator is hidden in doFinally, so it goes away on both completion and error; the
        // follow state changes only on completion and only while the view is still valid.
        view.showProgressIndicator()
        placeInteractor
            .followPlace()
            .doFinally { view.hideProgressIndicator() }
            .subscribeBy(
                onError = { error -> Crashlytics.logException(error) },
                onComplete = {
                    if (view.isViewValid) {
                        // Tells the view the user now follows the element; on error the state is
                        // left unchanged and the error goes only to Crashlytics.
                        view.onFollowStateChanged(true)
                    }
                })
    }

    fun onUnfollowClick() {
        when (placeId) {
            is PlaceId.Place -> Analytics.log(EventIn.Place.TapOnLike(being(AnalyticsPlaceId, placeId.id)))

            is PlaceId.Event -> Analytics.log(EventIn.HornetEvent.TapOnLike(being(EventId, placeId.id)))
        }

        // Same flow as onFollowClick, but the view is told the element is no longer followed.
        view.showProgressIndicator()
        placeInteractor
            .unfollowPlace()
            .doFinally { view.hideProgressIndicator() }
            .subscribeBy(
                onError = { error -> Crashlytics.logException(error) },
                onComplete = {
                    if (view.isViewValid) {
                        view.onFollowStateChanged(false)
                    }
                })
    }

    fun onFollowerClick(memberSearchResult: MemberList.MemberSearchResult) {
        // A missing member id is logged to analytics as an empty string, but then no profile is
        // opened below.
        val memberId = memberSearchResult.id?.toString().orEmpty()

        when (placeId) {
            is PlaceId.Place -> {
                // The follower count comes from the loaded element, so this needs place to be set.
                Analytics.log(
                    EventIn.Place.TapOnGuy(
                        being(AnalyticsPlaceId, placeId.id),
                        being("placeFollowerCount", place.reactions?.totalLikes),
                        being(ProfileId, memberId)
                    )
                )
            }

            is PlaceId.Event -> {
                Analytics.log(
                    EventIn.HornetEvent.TapOnGuy(
                        being(EventId, placeId.id),
                        being("eventFollowerCount", place.reactions?.totalLikes),
                        being(ProfileId, memberId)
                    )
                )
            }
        }

        memberSearchResult.id?.let {
            // The profile viewer gets a single-member list, so it can't page on to other followers
            // from here.
            router.openProfileViewer(it, memberListId = MemberListId.Single(it))
        }
    }

    fun onFollowersCountClick() {
        when (placeId) {
            is PlaceId.Place -> {
                Analytics.log(
                    EventIn.Place.TapOnFollowers(
                        being(AnalyticsPlaceId, placeId.id),
                        being("placeFollowerCount", place.reactions?.totalLikes)
                    )
                )
            }

            is PlaceId.Event -> {
                Analytics.log(
                    EventIn.HornetEvent.TapOnFollowers(
                        being(EventId, placeId.id),
                        being("eventFollowerCount", place.reactions?.totalLikes)
                    )
                )
            }
        }

        // The followers list id comes from placeId itself, so this navigation doesn't need the
        // loaded element, although the analytics above do.
        router.openDiscoverGuysStandalone(placeId.followersListId)
    }

    fun onShareClick() {
        when (placeId) {
            is PlaceId.Place -> {
                Analytics.log(EventIn.Place.TapOnShare(being(AnalyticsPlaceId, placeId.id)))
            }
            is PlaceId.Event -> {
                Analytics.log(EventIn.HornetEvent.TapOnShare(being(EventId, placeId.id)))
            }
        }

        // A plain-text send intent that carries the element's share URL.
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(Intent.EXTRA_TEXT, place.shareUrl)
        shareIntent.type = "text/plain"
        // The chooser title string differs for places and events.
        val title = when (placeId) {
            is PlaceId.Place -> R.string.discover_place_share_via
            is PlaceId.Event -> R.string.discover_event_share_via
        }
        startActivity(Intent.createChooser(shareIntent, getString(title)))
    }

    fun onSuggestEditClick() {
        // Builds the suggestion form URL from the endpoint name, the element id, the platform, the
        // device language and the profile id written as an unsigned number; it requires a non-null
        // session.
        fun suggestUri(endpoint: String): Uri {
            return Uri.parse("https://forms.example/community/public-forms/$endpoint/?id=${placeId.id}" +
                    "&platform=android" +
                    "&language=${Locale.getDefault().language}" +
                    "&profile_id=${client.sessionKernel.session!!.profile.id.toUnsignedString()}")
        }

        val uri = when (placeId) {
            is PlaceId.Place -> {
                Analytics.log(EventIn.Place.TapOnEdit(being(AnalyticsPlaceId, placeId.id)))

                suggestUri("edit-place")
            }
            is PlaceId.Event -> {
                Analytics.log(EventIn.HornetEvent.TapOnEdit(being(EventId, placeId.id)))

                suggestUri("edit-event")
            }
        }

        // Opened with withinApp set, so the form is shown inside the app rather than handed to an
        // outside browser.
        openWebUrl(context, uri, withinApp = true)
    }

    fun onClaimAsOwnerClick() {
        // Like the suggestion URL, plus owner fields; username and email pass through Uri.encode
        // so characters such as @ or spaces can't break the query, while the numeric ids are
        // inserted as they are.
        fun claimUri(endpoint: String): Uri {
            return client.sessionKernel.session!!.let { session ->
                Uri.parse("https://forms.example/community/public-forms/$endpoint/?id=${placeId.id}" +
                    "&platform=android" +
                    "&language=${Locale.getDefault().language}" +
                    "&owner_id=${session.profile.id.toUnsignedString()}" +
                    "&owner_name=${Uri.encode(session.account.username)}" +
                    "&owner_email=${Uri.encode(session.account.email)}" +
                    "&profile_id=${session.profile.id.toUnsignedString()}")
            }
        }

        // Only places can be claimed; for an event the tap does nothing.
        when (placeId) {
            is PlaceId.Place -> {
                Analytics.log(EventIn.Place.TapOnClaim(being(AnalyticsPlaceId, placeId.id)))

                val uri = claimUri("claim-as-owner")
                openWebUrl(context, uri, withinApp = true)
            }
            else -> {}
        }
    }

    fun onPhoneNumberClick() {
        // Prefers the number parsed while binding, formatted as an RFC 3966 tel URI; otherwise it
        // falls back to "tel:" plus the raw phone with separators stripped, so "(555) 123-4567"
        // becomes "tel:5551234567".
        val telUriString = placePhoneNumber
            ?.let { PhoneNumberUtil.getInstance().format(it, PhoneNumberUtil.PhoneNumberFormat.RFC3966) }
            ?: "tel:${PhoneNumberUtils.stripSeparators(place.phone!!.toString())}"

        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(telUriString)))
    }

    fun onFacebookClick() {
        // Each link handler assumes the matching link was present on the loaded element; the fix
        // helper makes bare handles into full URLs first.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(fixFacebookUrl(place.links!!.facebookUrl!!))))
    }

    fun onTwitterClick() {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(fixTwitterUrl(place.links!!.twitterUrl!!))))
    }

    fun onInstagramClick() {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(fixInstagramUrl(place.links!!.instagramUrl!!))))
    }

    fun onWebsiteClick() {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(fixWebsiteUrl(place.links!!.websiteUrl!!))))
    }

    private fun fetchPlaceDetails(singlePlace: Single<VespaElement>) {
        // Each subscription goes into compositeDisposable, tying it to the presenter's disposal.
        compositeDisposable += singlePlace.subscribeBy(
            onError = { error ->
                Crashlytics.logException(error)

                if (view.isViewValid) {
                    // Retry resubscribes the same Single, so a retry repeats whichever request
                    // started this load, first load or refresh.
                    view.onPlaceLoadFailure(error,
                        retryCallback = Runnable { fetchPlaceDetails(singlePlace) },
                        cancelCallback = Runnable { view.cancelAndFinish() })
                } else {
                    // With no valid view there is nobody to ask about a retry, so the screen is
                    // closed.
                    view.cancelAndFinish()
                }
            },
            onSuccess = { place ->
                feedPresenter.placeDetailsLoaded = true
                this.place = place

                bindPlaceToView(place)

                compositeDisposable += placeInteractor
                    .getPlaceFollowersPreview(place, view.followersPreviewCount)
                    .subscribeBy(onError = { }, onSuccess = ::bindFollowersListToView)
            })
    }

    private fun bindPlaceToView(place: VespaElement) {
        if (view.isViewValid) {
            view.hideProgressIndicator()
            // Places have no date line; an event without a date range also gets an empty string.
            view.dateTime = (when (place) {
                is Place -> {
                    ""
                }
                is Event -> {
                    formatStartEndDate(place.date) ?: ""
                }
                else -> throw IllegalArgumentException("Unsupported place type ${place.javaClass.canonicalName}")
            })
            view.headline = (place.title)

            view.description = (place.description ?: "")

            view.category = (when (place) {
                is Place -> {
                    place.categoryTitle
                }
                is Event -> {
                    // Events without their own category fall back to a fixed events category
                    // label.
                    place.categoryTitle ?: resources.getString(R.string.discover_category_title_for_events)
                }
                else -> throw IllegalArgumentException("Unsupported place type ${place.javaClass.canonicalName}")
            })

            view.location = (when (place) {
                is Place -> {
                    place.location.address ?: ""
                }
                is Event -> {
                    // With title "Club" and a blank address the line is just "Club"; with address
                    // "Main St 1" it is the event_address string built from both; with a blank
                    // title it is the address, or empty.
                    when {
                        place.title.isNotBlank() && (place.location.address.isNullOrBlank()) -> place.title
                        place.title.isNotBlank() -> resources.getString(R.string.discover_event_address, place.title, place.location.address)
                        else -> place.location.address ?: ""
                    }
                }
                else -> throw IllegalArgumentException("Unsupported place type ${place.javaClass.canonicalName}")
            })

            view.setMapCoordinates(
                place.location.latitude,
                place.location.longitude,
                when (place.location.address.isNullOrBlank()) {
                    true -> 15f // No address: we zoom out
                    false -> 17f // Exact address: we zoom in
                }
            )

            // Formatting also sets placePhoneNumber, which onPhoneNumberClick later uses.
            view.phone = (formatPhoneNumberForView(place.phone) ?: "")

            // Drop the trailing numeric suffix from the handle
            view.facebook = (formatSocialNetworkHandle(place.links?.facebookUrl)
                    ?.replace("-[0-9].+\$".toRegex(), "") ?: "")

            view.twitter = (formatSocialNetworkHandle(place.links?.twitterUrl) ?: "")

            view.instagram = (formatSocialNetworkHandle(place.links?.instagramUrl) ?: "")

            view.website = (place.links?.websiteUrl ?: "")

            // No reactions object means zero followers and not followed.
            view.setFollowersCount(place.reactions?.totalLikes ?: 0)

            view.setFollowState(place.reactions?.isLikedByUser == true)

            view.onPlaceLoadFinished()
        }
    }

    /**
     * Skipped when the view is no longer valid, since the preview can arrive after the screen is
     * gone.
     */
    private fun bindFollowersListToView(followers: List<MemberList.MemberSearchResult>) {
        if (view.isViewValid) {
            view.setFollowersList(followers)
        }
    }

    private fun formatStartEndDate(dateRange: Pair<ZonedDateTime, ZonedDateTime>?): CharSequence? {
        return dateRange?.let {
            // The range is formatted from epoch milliseconds, so it shows in the device's default
            // time zone, not the zone held in the ZonedDateTime values.
            DateUtils.formatDateRange(
                context,
                it.first.toInstant().toEpochMilli(),
                it.second.toInstant().toEpochMilli(),
                DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_SHOW_DATE
            )
        }
    }

    private fun formatPhoneNumberForView(phone: CharSequence?): CharSequence? =
        if (phone != null) {
            val phoneUtil = PhoneNumberUtil.getInstance()
            try {
                // The device country is the default region for numbers without a country code;
                // upper-casing with Locale.US keeps the region code from changing under
                // locale-specific case rules.
                val parsedNumber = phoneUtil.parse(phone, Locale.getDefault().country.uppercase(Locale.US))
                if (phoneUtil.isValidNumber(parsedNumber)) {
                    placePhoneNumber = parsedNumber

                    // A valid number is shown in international format, such as "+1 555-123-4567".
                    phoneUtil.format(parsedNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
                } else {
                    Crashlytics.log(Log.WARN, "HornetApp", "$phone is not a valid phone number")

                    // An invalid but parseable number is shown unchanged, and placePhoneNumber
                    // isn't updated.
                    phone
                }
            } catch (e: NumberParseException) {
                Crashlytics.logException(e)

                // A number that can't be parsed at all shows as an empty phone field once the
                // caller applies its default.
                null
            }
        } else {
            null
        }

    private fun formatSocialNetworkHandle(handle: String?): CharSequence? =
        if (handle != null) {
            val uri = Uri.parse(handle)

            uri.pathSegments.lastOrNull()
        } else {
            null
        }

    private fun fixWebsiteUrl(url: String) = if (url.startsWith("http")) url else "http://$url"

    /**
     * A bare handle such as "club" gets the service's base URL in front; the next two helpers do
     * the same for their own services.
     */
    private fun fixFacebookUrl(url: String) = if (url.startsWith("http")) url else "https://facebook.com/$url"

    private fun fixTwitterUrl(url: String) = if (url.startsWith("http")) url else "https://twitter.com/$url"

    private fun fixInstagramUrl(url: String) = if (url.startsWith("http")) url else "https://instagram.com/$url"
}
