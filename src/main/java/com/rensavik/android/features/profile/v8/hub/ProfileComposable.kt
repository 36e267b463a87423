/*
 * Renders the body of a member profile in Compose: a header view, travel banner, bio, own-profile
 * edit controls, photos, an about card, membership badge, a health card, community badges,
 * follower counts and a joined card. Profile content comes from ProfileViewModel. The
 * fragment-built ProfileComposableData supplies the member object, flags and tap listener, while
 * per-section state holders such as bioState, badgesState and aboutDescriptionState decide which
 * sections appear. The member object is untyped and is handled as either a search result or a full
 * member; only the full member adds follow counts. Taps go to the listener in that data or open
 * external links through intents, and ProfileAboutItem draws most rows.
 */
package com.rensavik.android.features.profile.v8.hub

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.text.format.DateFormat
import android.text.util.Linkify
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import coil3.compose.AsyncImage
import androidx.lifecycle.viewmodel.compose.viewModel
import com.rensavik.android.R
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.commons.extensions.bounceClick
import com.rensavik.android.core.config.AtomicConfig
import com.rensavik.android.domain.discover.community.Badge
import com.rensavik.android.features.invisible_mode.MyProfileBioInvisibleModeComposable
import com.rensavik.android.features.profile.v8.composables.FeedPhotosActionComposable
import com.rensavik.android.features.profile.v8.composables.JoinedHornetCard
import com.rensavik.android.features.profile.v8.hub.components.ProfileMembershipBadgeComposable
import com.rensavik.android.features.profile.v8.hub.components.photos.PhotosActionComposable
import com.rensavik.android.features.v8.profile.utils.getDistance
import com.rensavik.android.features.v8.utils.ProfileAboutUtil
import com.rensavik.android.features.v8.utils.lightBorderColor
import com.rensavik.android.models.net.lookup.HivLookup
import com.rensavik.android.models.net.response.FullMemberWrapper
import com.rensavik.android.models.net.response.MemberList
import com.rensavik.android.utils.FirebaseRemoteConfigHelper
import com.rensavik.commons.base.widgets.HornetFontStyle
import com.rensavik.commons.base.widgets.TextNoPadding
import com.rensavik.commons.extensions.painter
import com.rensavik.commons.feature.hornetx.HornetXProfile
import com.rensavik.commons.ui.components.HImage
import com.rensavik.commons.ui.components.HText
import com.rensavik.commons.ui.hornetXbg
import com.rensavik.commons.ui.hornetx.HornetXThumbnailOverlap
import com.rensavik.commons.ui.liteTextColor
import com.rensavik.commons.ui.theme.LocalPalette
import com.rensavik.commons.utils.rippleClickable
import com.rensavik.feature.discover.ui.travel.TravelBannerProfile
import java.util.Date

/**
 * Vertical gap placed between consecutive profile sections, both as Spacer height and as top
 * padding.
 */
val topSpacing = 8.dp

/**
 * Recomputes name, age and distance from whatever member object the current data holds, then lays
 * out each section only when its state has content. ProfileFragment.bind replaces the held value,
 * and every section below reads data.value again.
 */
@SuppressLint("SetTextI18n")
@Composable
fun ProfileComposable(modifier: Modifier = Modifier, model: ProfileViewModel = viewModel()) {
    // Only the holder reference is remembered, not its contents, so a new value assigned by the
    // fragment is still seen on the next read of data.value.
    val data = remember { model.profileComposableData }
    val configuration = LocalConfiguration.current
    val context = LocalContext.current
    val resources = context.resources
    val palette = LocalPalette.current
    var member = data.value.memberInfo
    val isMetric = data.value.isMetricSystem
    val isOwnProfile = data.value.isOwnProfile
    val isOnline = data.value.isOnline
    // Defaults that the header receives when the member is neither known type: empty name and age,
    // and no distance.
    var memberName = ""
    var age = ""
    var distance: String? = null
    // Held across recompositions, so if the member later becomes a plain search result the counts
    // keep the last full-member values instead of dropping back to zero.
    var followedCountState = remember { mutableStateOf(0L) }
    var followersCountState = remember { mutableStateOf(0L) }
    // A search result supplies name, age and distance only; an age of 0 or below gives an empty
    // age string, and the distance stays null unless showDistance() allows it.
    if (member is MemberList.MemberSearchResult) {
        memberName = member.displayName ?: "The Hornet User"
        age = if (member.age > 0) member.age.toString() else ""
        if (member.showDistance()) {
            distance = getDistance(member.distance, isMetric)
        }
    }

    // A full member fills the same fields and is checked after the search result, so its values
    // are the ones used; missing follower or followed counts show as 0.
    if (member is FullMemberWrapper.FullMember) {
        memberName = member.displayName ?: "The Hornet User"
        age = if (member.age > 0) member.age.toString() else ""
        if (member.showDistance()) {
            distance = getDistance(member.distance, isMetric)
        }
        followersCountState.value = member.followersCount ?: 0L
        followedCountState.value = member.followedCount ?: 0L
    }

    // State holders read further down; each section reads .value at its own point of use.
    val bioState = model.bioState
    val badgesState = model.badgesState
    val vaccinsState = model.vaccinsState
    val lookingForState = model.lookingForState

    // Root column; the header is an Android view whose update block rebinds name, age, distance,
    // ownership and online state on every recomposition.
    Column(modifier = modifier
        .fillMaxWidth()
        .background(palette.background01)
        .padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {

        //Avatar
        AndroidView(
            factory = { ProfileHeaderView(context) },
            modifier = Modifier
                .fillMaxWidth()
                .background(palette.background01),
            update = { view ->
                view.bind(memberName, age, distance, isOwnProfile, isOnline)
            })
        Spacer(Modifier.height(topSpacing))

        // The banner only appears for travelling members; travellingWhen may be null and is passed
        // through as is.
        if(data.value.isTravelling) {
            TravelBannerProfile(Modifier.fillMaxWidth(), data.value.travellingWhen)
            Spacer(Modifier.height(topSpacing))
        }


        //Bio
        if(!bioState.value.isNullOrBlank()) {
            // This version has no action for a tap on the bio text; its links open through
            // Linkify.
            BioComposable(Modifier.fillMaxWidth(), bioState.value) { }
        }

        //Edit profile
        if(isOwnProfile) {
            // Own-profile block: an optional invisible-mode switch followed by the edit button.
            Column(
                Modifier
                    .padding(top = 16.dp)) {
                // A null config counts as disabled because the elvis applies before the && chain,
                // so the switch needs the config flag and both premium checks to pass.
                val atomicConfigPaidInvisible = AtomicConfig.getPaidInvisible()
                // Hidden for users whose premium plan is not level 1, and for legacy premium users
                if(atomicConfigPaidInvisible?.isProfileBioEntryPointEnabled ?: false &&
                    !(SimpleDi.client()?.hasPremiumPlan == true && SimpleDi.client()?.premiumPlan?.level != 1) &&
                    !SimpleDi.isLegacyPremium()){
                    // shouldUpdateServerImmediately asks the switch to push changes right away,
                    // and the source string tags where it was shown.
                    MyProfileBioInvisibleModeComposable(
                        Modifier
                            .padding(bottom = 12.dp),
                        source = "profile_bio_invisible",
                        // The switch shows invisible mode on while the profile is not visible.
                        isDelayActivated = model.isVisibleState.value,
                        shouldUpdateServerImmediately = true
                    )
                }

                // The tap goes through the data listener, so it does nothing when bind supplied no
                // listener.
                EditProfileButton(Modifier
                    .bounceClick {
                        data.value.listener?.onEditClicked()
                    }
                    .fillMaxWidth())
            }
        }

        //Photos
        PhotosActionComposable(model)

        //Feed menu item
        FeedPhotosActionComposable(Modifier.padding(top = topSpacing))

        // HornetX profile link
        data.value.hornetXProfile?.let { profile ->
            HornetXProfileLink(Modifier.padding(top = topSpacing), profile)
        }

        //About
        if(model.showAboutState.value) {
            // About card: each row gets 16dp top padding and appears only when its value is
            // present; a card whose states are all empty still draws its background.
            Column(modifier = Modifier
                .padding(top = topSpacing)
                .background(palette.background02, RoundedCornerShape(10.dp))
                .padding(start = 12.dp, end = 12.dp, bottom = 16.dp)
                .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {

                // The description composable can still draw nothing if every part of the
                // description is null.
                if(model.aboutDescriptionState.value != null) {
                    ProfileAboutDescriptionComposable(Modifier.padding(top = 16.dp), model)
                }

                val gentsPronouns = model.genderSexualityPronounsState.value
                if (gentsPronouns != null){
                    ProfileAboutItem(modifier = Modifier.padding(top = 16.dp), R.drawable.pronouns_person, gentsPronouns, iconTint = true)
                }

                val relationship = model.relationshipState.value
                if(relationship != null) {
                    // A relationship without a title still shows its row, with empty text.
                    ProfileAboutItem(Modifier.padding(top = 16.dp), R.drawable.ic_about_relationship, relationship.title ?: "")
                }

                val lookingFor = lookingForState.value

                // Titles are joined with the localized comma string; a null title becomes an empty
                // entry, so titles A, null and B give A, comma, empty, comma, B.
                if(lookingFor.isNotEmpty()) {
                    val value =
                        lookingFor.joinToString(separator = resources.getString(R.string.comma)) {
                            it.title ?: ""
                        }
                    ProfileAboutItem(Modifier.padding(top = 16.dp), R.drawable.ic_v8_looking_for, value)
                }

                // The handle is appended to the Instagram base URL and opened with ACTION_VIEW;
                // runCatching absorbs a failed start such as no app to handle the link, and an
                // empty handle hides the row.
                model.instagramHandleState.value?.let {
                    if (it.isNotEmpty())
                        ProfileAboutItem(Modifier.padding(top = 16.dp).bounceClick {
                            runCatching {
                                val intent = Intent(Intent.ACTION_VIEW)
                                intent.data = Uri.parse("https://instagram.com/$it")
                                context.startActivity(intent)
                            }
                        }, R.drawable.ic_instagram, it, iconTint = false)
                }

                // Location row, hidden when the text is null or empty.
                model.locationState.value?.let {
                    if (it.isNotEmpty())
                        ProfileAboutItem(Modifier.padding(top = 16.dp), R.drawable.ic_about_location, it)
                }
            }
        }

        //Membership badge
        ProfileMembershipBadgeComposable(Modifier.padding(top = topSpacing), model)

        // Your Health Records
        if(model.showHealthInfoState.value) {
            // Health card, built the same way as the about card: status, last-tested date and
            // vaccines, each only when present.
            Column(modifier = Modifier
                .padding(top = topSpacing)
                .background(palette.background02, RoundedCornerShape(10.dp))
                .padding(start = 12.dp, end = 12.dp, bottom = 16.dp)
                .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {

                // KYS
                model.kysState.value?.let { kys ->
                    kys.hivStatus?.title?.let{
                        // The status row appears only when the status has a title.
                        ProfileAboutItem(Modifier
                            .padding(top = 16.dp), R.drawable.ic_v8_kys,
                            it)
                    }

                    // The date appears only when a status exists, HivLookup says that status needs
                    // a date, and a test time is known; it is formatted as epoch milliseconds with
                    // the device's medium date format.
                    val lastTested = kys.lastTested
                    val dateValue = if (kys.hivStatus != null && HivLookup.statusRequiresDate(kys.hivStatus.id) && lastTested != null) {
                        DateFormat.getMediumDateFormat(context)
                            .format(Date(lastTested.toInstant().toEpochMilli()))
                    } else null
                    dateValue?.let {
                        ProfileAboutItem(Modifier
                            .padding(top = 16.dp), R.drawable.ic_v8_kys_last_tested,
                            stringResource(R.string.last_tested, it))
                    }
                }

                // Vaccins
                val vaccins = vaccinsState.value
                // Every vaccine is expected to carry a title here; the !! throws on a null one.
                if (vaccins.isNotEmpty()) {
                    val value =
                        vaccins.joinToString(separator = resources.getString(R.string.comma)) {
                            it.title!!
                        }
                    // The joined vaccine names fill the placeholder of the vaccinated_for string.
                    ProfileAboutItem(Modifier
                        .padding(top = 16.dp), R.drawable.ic_v8_vaccin,
                        stringResource(R.string.vaccinated_for, value))
                }
            }
        }

        //Badges
        if (badgesState.value.isNotEmpty()) {
            // The data is passed along so each chip can tell whether this is the viewer's own
            // profile and reach the listener.
            BadgesComposable(
                Modifier
                    .padding(top = topSpacing)
                    .fillMaxWidth(),
                    badgesState.value,
                    data.value)
        }

        //Followed
        val followingEnabled: () -> Boolean = {
            model.isOwnProfile || FirebaseRemoteConfigHelper.getGeneralConfig()?.showGuyFollowing == true
        }

        //Followers & followed
        Row(modifier = Modifier
            .padding(top = topSpacing)
            .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top) {

            // Followers are always tappable. Following is wired only when followingEnabled()
            // holds, which means the own profile or the remote-config flag; otherwise it gets a
            // plain Modifier and its label is drawn at 0.3 alpha.
            FollowAction(Modifier
                .bounceClick {
                    data.value.listener?.onFollowersClicked()
                }
                .weight(1f),
                followersCountState.value.toString(),
                R.string.profile_followers)

            Spacer(Modifier.width(8.dp))

            // followingEnabled() is a lambda, so the remote config is read again at each call.
            val followedModifier = if (followingEnabled()) {
                Modifier.bounceClick {
                    data.value.listener?.onFollowingClicked()
                }
            } else {
                Modifier
            }

            // Alpha reaches only the label colour inside FollowAction; the count keeps the default
            // text colour.
            FollowAction(followedModifier
                .weight(1f), followedCountState.value.toString(),
                R.string.profile_following, alpha = if(followingEnabled()) 1f else 0.3f)
        }


        //Joined hornet
        JoinedHornetCard(Modifier
            .padding(top = topSpacing)
            .fillMaxWidth())
    }
}

/**
 * Composable getter because it reads LocalPalette; the background comes before the padding so the
 * rounded fill covers the padded area, 12dp sides and 8dp top and bottom.
 */
val Modifier.rounded: Modifier
    @Composable
    get() = background(LocalPalette.current.background02, RoundedCornerShape(10.dp)).padding(horizontal = 12.dp, vertical = 8.dp)

/**
 * Pill-shaped outlined button, using a 100dp corner radius on the border, with a tinted edit icon
 * and bold label; the caller's modifier supplies the click handling.
 */
@Composable
fun EditProfileButton(modifier: Modifier) {
    Row(
        modifier
            .border(2.dp, lightBorderColor, RoundedCornerShape(100.dp))
            .padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            modifier = Modifier
                .padding(end = 8.dp)
                .size(18.dp),
            painter = painter(id = R.drawable.ic_v8_edit_profile),
            contentDescription = null,
            colorFilter = ColorFilter.tint(LocalPalette.current.text01),
        )
        Text(
            text = stringResource(id = R.string.navigation_account_edit),
            color = LocalPalette.current.text01,
            style = TextStyle(
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold
            )
        )
    }
}

/**
 * Count above label, centred in a rounded card; alpha dims only the label colour.
 */
@Composable
fun FollowAction(
    modifier: Modifier, count: String, @StringRes label: Int, alpha: Float = 1f
) {
    val textColor = LocalPalette.current.text01.copy(alpha = alpha)
    Column(
        modifier = modifier.rounded,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        HText(text = count, weight = FontWeight.Bold)
        HText(text = stringResource(label), color = textColor, weight = FontWeight.Bold)
    }
}

/**
 * Horizontal list of badge chips after a 10dp leading spacer, with an 8dp spacer after each chip;
 * it draws nothing for an empty list.
 */
@Composable
fun BadgesComposable(
    modifier: Modifier,
    badges: List<Badge>,
    data: ProfileComposableData
) {
    if (badges.isNotEmpty()) {
        LazyRow(modifier = modifier, content = {
            item(content = {
                Spacer(modifier = Modifier.width(10.dp))
            })

            items(badges, itemContent={

                Row(modifier = Modifier
                    .background(
                        shape = RoundedCornerShape(28.dp),
                        color = LocalPalette.current.background02
                    )
                    .clickable {
                        // Every chip is clickable, but only on the own profile does a tap forward
                        // the badge to the listener.
                        if (data.isOwnProfile) {
                            data.listener?.onCommunityBadgeClicked(it)
                        }
                    }
                    .padding(horizontal = 10.dp, vertical = 6.dp),
                    verticalAlignment = Alignment.CenterVertically) {

                    // Loads the badge image from its URL through Coil at 20dp.
                    AsyncImage(
                        model = it.imageUrl,
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                    )

                    Spacer(modifier = Modifier.width(4.dp))

                    HText(
                        text = it.name,
                        weight = FontWeight.W600,
                        unit = 14.sp
                    )

                    // On the own profile each chip also gets a plus icon after its name.
                    if (data.isOwnProfile) {
                        Spacer(modifier = Modifier.width(6.dp))

                        HImage(Modifier, value = R.drawable.ic_plus_sign_white)
                    }
                }

                Spacer(modifier = Modifier.width(8.dp))
            })
        })
    }
}

/**
 * Uses a TextView so Linkify can turn web URLs into links. The factory and the update block both
 * set the text, links and click listener, so a changed bio is re-linkified on recomposition.
 */
@SuppressLint("InflateParams")
@Composable
fun BioComposable(modifier: Modifier, text: String, onClicked: (String) -> Unit) {
    val context = LocalContext.current
    // Linkified text view that reports clicks with the bio text
    return AndroidView(factory = {
            val view = TextView(context)
            view.text = text
            Linkify.addLinks(view, Linkify.WEB_URLS)
            view.setOnClickListener { onClicked(text) }
            view
        },
        modifier = modifier,
        update = { view ->
            view.text = text
            Linkify.addLinks(view, Linkify.WEB_URLS)
            view.setOnClickListener { onClicked(text) }
        })
}

/**
 * Builds one line from ethnicity, height, weight and identity. listOfNotNull drops the missing
 * parts: with only height and identity present, the line is those two joined by the comma string,
 * and no row is drawn when the result is empty.
 */
@Composable
fun ProfileAboutDescriptionComposable(
    modifier: Modifier, model: ProfileViewModel
) {
    val context = LocalContext.current
    val resources = context.resources

    model.aboutDescriptionState.value?.let {
        val isMetricSystem = it.isMetricSystem
        val ethnicity = it.ethnicity?.title

        // A missing height or weight is passed as 0, and ProfileAboutUtil decides what that shows.
        val height = ProfileAboutUtil.heightDisplay(it.height ?: 0, resources, isMetricSystem)

        val weight = ProfileAboutUtil.weightDisplay(it.weight ?: 0, resources, isMetricSystem)

        val identity = it.identity?.title

        val displayData = listOfNotNull(ethnicity, height, weight, identity)

        val result = if (displayData.isNotEmpty()) {
            displayData.joinToString(separator = resources.getString(R.string.comma)) { it }
        } else {
            ""
        }

        if(result.isNotEmpty()) {
            ProfileAboutItem(modifier, R.drawable.pronouns_person, result)
        }
    }
}

/**
 * One icon-and-text row. iconTint false passes color = null to HImage instead of its default
 * colour, which the Instagram row uses.
 */
@Composable
fun ProfileAboutItem(
    modifier: Modifier,
    @DrawableRes icon: Int,
    text: String,
    iconTint: Boolean = true,
) {
    Row(modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically) {
        if (iconTint) {
            HImage(Modifier.padding(end = 12.dp).size(18.dp), value = icon)
        } else {
            HImage(Modifier.padding(end = 12.dp).size(18.dp), value = icon, color = null)
        }

        HText(text = text)
    }
}

/**
 * Banner that opens the profile's deeplink through ACTION_VIEW. A missing thumbnail is passed as
 * an empty string in a one-item list.
 */
@Composable
fun HornetXProfileLink(modifier: Modifier, profile: HornetXProfile) {
    val context = LocalContext.current
    Row(
        modifier = modifier
            .height(52.dp)
            .fillMaxWidth()
            .background(hornetXbg, RoundedCornerShape(8.dp))
            .rippleClickable(liteTextColor) {
                // A tap does nothing when the profile has no deeplink; one that no app can open is
                // ignored.
                profile.deeplink?.let {
                    runCatching { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
                }
            }
            .padding(horizontal = 14.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        HornetXThumbnailOverlap(
            modifier = Modifier.fillMaxHeight(),
            thumbnailList = listOf(profile.thumbnail ?: ""),
        )

        // weight(1f) lets the label take the spare width, which pushes the chevron to the end.
        TextNoPadding(
            text = stringResource(R.string.profile_hornetx_link_cta),
            modifier = Modifier.weight(1f),
            color = colorResource(R.color.flat_white_01),
            style = HornetFontStyle.Standard.copy(fontWeight = FontWeight(500)),
        )

        Image(
            painter = painter(R.drawable.ic_v8_chevron_right),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 12.dp)
                .size(18.dp),
        )
    }
}
