/*
 * Decorates one participant chat row: each bind resets leftover decorations, loads the avatar,
 * then applies one decoration path by priority. The order is tier-four top gifter, then new
 * viewer, then boss of the week (with Christmas tiers and subscriber colors nested in the non-boss
 * case), then the viewer level badge, then the top gifter hook. Most decorations are levels on
 * LevelListDrawable layers inside the avatar background and message background LayerDrawables.
 * Rows are recycled, so every path sets each level it depends on explicitly. Subclasses customize
 * rendering through the open hooks, and base renderChatMessage must still run because of
 * @CallSuper.
 */
package io.wondrous.sns.livechat

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.LevelListDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import com.airbnb.lottie.LottieAnimationView
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.broadcast.BroadcastMode
import io.wondrous.sns.chat.ChatViewHolderConfig
import io.wondrous.sns.data.model.BotwRank
import io.wondrous.sns.data.model.ChatHighlightType
import io.wondrous.sns.data.model.SnsBadgeTier
import io.wondrous.sns.data.model.SnsChatParticipant
import io.wondrous.sns.data.model.broadcast.chat.ParticipantChatMessage
import io.wondrous.sns.data.model.levels.LevelGroup
import io.wondrous.sns.ui.adapters.IAdapterCallback
import io.wondrous.sns.util.Users
import io.wondrous.sns.util.extensions.getColor
import io.wondrous.sns.util.extensions.getString
import io.wondrous.sns.util.extensions.setVisible
import io.wondrous.sns.views.SnsBadgeTextView
import java.util.Locale
import kotlin.math.PI
import sns.core.R
import sns.live.subs.data.SubsChatColor

/**
 * ViewHolder that decorates a participant's avatar, level badge and message background.
 * The view holder must have a participant avatar and messageView.
 */
open class DecoratedParticipantViewHolder<T : ParticipantChatMessage>(
    view: View,
    @JvmField protected val imageLoader: SnsImageLoader,
    callback: IAdapterCallback?
) : ChatHolder<T>(view) {

    /**
     * Its background must be a LayerDrawable holding the layer_botw, layer_viewer_levels and
     * layer_viewer_levels_stroke layers, otherwise the casts in the initializers below throw
     * during construction.
     */
    protected val avatarView = view.findViewById<ImageView>(R.id.img)

    /**
     * Re-read on every access, but the layer fields below are captured once at construction, so
     * they keep pointing at the layers of the background present at that time.
     */
    private val avatarLayers: LayerDrawable
        get() = avatarView.background as LayerDrawable

    /**
     * Its level is one of the AVATAR_BOTW_LEVEL values; renderChatMessage reads it back to decide
     * whether the viewer level group may paint the avatar.
     */
    private val avatarBackgroundRing = avatarLayers.findDrawableByLayerId(R.id.layer_botw) as LevelListDrawable

    /**
     * Fill of the viewer level layer, set to a tint color or to transparent depending on the level
     * group and the decoration path.
     */
    protected val avatarViewerLevelBackground = avatarLayers.findDrawableByLayerId(R.id.layer_viewer_levels) as GradientDrawable

    /**
     * Holds the stroke drawable, a pixel width from a dimension resource and a dash count from an
     * integer resource; its dashWidth is computed at draw time in renderChatMessage.
     */
    protected val avatarRingStrokeState = RingStrokeState(
        avatarLayers.findDrawableByLayerId(R.id.layer_viewer_levels_stroke) as GradientDrawable,
        view.resources.getDimensionPixelSize(sns.common.ui.R.dimen.chat_avatar_ring_stroke_width),
        view.resources.getInteger(R.integer.sns_chat_avatar_viewer_level_stroke_dash_gap_count)
    )

    val avatarCrownView = view.findViewById<ImageView>(R.id.sns_avatar_crown)

    /**
     * Shares the AVATAR_BOTW_LEVEL numbering with the ring through decorateAvatar.
     */
    private val avatarCrown = avatarCrownView.drawable as LevelListDrawable

    @JvmField
    protected val avatarAnimationView = view.findViewById<LottieAnimationView>(R.id.sns_avatar_animation)

    /**
     * Shown only on the new viewer path and hidden again at the start of every bind.
     */
    private val avatarNewViewerRingView = view.findViewById<ImageView>(R.id.avatar_glyph_stroke)

    val battlerIndicatorView = view.findViewById<ImageView>(R.id.sns_chat_message_battler_indicator)
    /**
     * Its levels are the CHAT_HIGHLIGHT values.
     */
    private val battlerIndicator = battlerIndicatorView.drawable as LevelListDrawable

    val viewerLevelBadgeView = view.findViewById<SnsBadgeTextView>(R.id.sns_viewer_level_badge)

    protected val messageBackgroundView = view.findViewById<ImageView>(R.id.sns_chat_message_bg)

    private val messageBackgroundLayers: LayerDrawable
        get() = messageBackgroundView.drawable as LayerDrawable

    /**
     * Its levels are the BG_BOTW_LEVEL values.
     */
    private val messageBackgroundLayerBotw = messageBackgroundLayers.findDrawableByLayerId(R.id.layer_botw) as LevelListDrawable

    // levels used: [0] transparent, [3] gradient with custom colors, [4] christmas tier three
    private val messageBackgroundLayerViewerLevels = messageBackgroundLayers.findDrawableByLayerId(R.id.layer_viewer_levels) as LevelListDrawable

    /**
     * Pattern overlay controlled only through setBackgroundPattern.
     */
    val bgPatternView = view.findViewById<ImageView>(R.id.sns_chat_message_bg_pattern)

    /**
     * Rounded image options with a default profile drawable on error, built once per holder and
     * reused for every bind.
     */
    private val imageOptions = SnsImageLoader.Options(
        SnsImageLoader.Options.ROUNDED.buildUpon().apply {
            errorDrawable = sns.common.ui.R.drawable.sns_ic_default_profile_50
        }
    )

    @JvmField
    val messageView: TextView = view.findViewById(R.id.message)

    init {
        // With a null callback the click does nothing; otherwise the whole row view is passed on.
        view.setOnClickListener { callback?.onItemClicked(view) }
    }

    /**
     * Sets ring and crown to the same level, so the value must be valid in both level lists, such
     * as 4 for the Christmas tiers.
     */
    protected fun decorateAvatar(value: Int) {
        avatarBackgroundRing.level = value
        avatarCrown.level = value
    }

    /**
     * For a non-boss, showChristmasChatItems runs inside the condition and applies Christmas
     * decorations itself when it returns true, which skips the resets below.
     */
    protected open fun decorateBossOfTheWeek(msg: T, config: ChatViewHolderConfig) {
        when (msg.botwRank()) {
            BotwRank.NONE -> {
                // A recycled row may still show a boss crown; a non-boss has none unless a
                // Christmas tier below sets one.
                avatarCrown.level = AVATAR_BOTW_LEVEL_NONE
                if (!showChristmasChatItems(msg.participant)) {
                    setMessageBackgroundBotwLevel(BG_BOTW_LEVEL_NONE)
                    decorateAvatar(AVATAR_BOTW_LEVEL_NONE)
                    setBackgroundPattern(BG_PATTERN_LEVEL_NONE)
                    // Null for a non-subscriber or a null participant, so the subscriber branch is
                    // skipped.
                    val subsChatColor = config.subsChatColor.takeIf {
                        msg.participant?.isSubscriber() == true
                    }
                    if (config.broadcastMode !is BroadcastMode.Battle && subsChatColor != null) {
                        // This calls showChristmasChatItems again, but it has just returned false
                        // here, so nothing extra is applied.
                        if (isSubscriberBackgroundColors(msg)) {
                            setSubscriberBackgroundColors(subsChatColor)
                        }
                    }
                }
            }
            BotwRank.BRONZE -> {
                setMessageBackgroundBotwLevel(BG_BOTW_LEVEL_BRONZE)
                decorateAvatar(AVATAR_BOTW_LEVEL_BRONZE)
                setBackgroundPattern(BG_PATTERN_LEVEL_NONE)
            }
            // Silver and gold both get the star pattern with MATRIX scaling; bronze gets no
            // pattern.
            BotwRank.SILVER -> {
                setMessageBackgroundBotwLevel(BG_BOTW_LEVEL_SILVER)
                decorateAvatar(AVATAR_BOTW_LEVEL_SILVER)
                setBackgroundPattern(R.drawable.sns_chat_bg_stars, ImageView.ScaleType.MATRIX)
            }
            BotwRank.GOLD -> {
                setMessageBackgroundBotwLevel(BG_BOTW_LEVEL_GOLD)
                decorateAvatar(AVATAR_BOTW_LEVEL_GOLD)
                setBackgroundPattern(R.drawable.sns_chat_bg_stars, ImageView.ScaleType.MATRIX)
            }
        }
    }

    protected open fun decorateChatHighlight(type: ChatHighlightType) {
        // The when is exhaustive over ChatHighlightType, so a new enum value will not compile
        // until it gets a level.
        battlerIndicator.level = when (type) {
            ChatHighlightType.NONE -> CHAT_HIGHLIGHT_NONE
            ChatHighlightType.BATTLER_1 -> CHAT_HIGHLIGHT_BATTLER_1
            ChatHighlightType.BATTLER_2 -> CHAT_HIGHLIGHT_BATTLER_2
        }
    }

    /**
     * Level 5 is set only on the ring while the crown is cleared, the badge hidden and the level
     * fill made transparent; msg and config are unused here and exist for overrides.
     */
    protected open fun decorateTierFourTopGifter(msg: T, config: ChatViewHolderConfig) {
        avatarBackgroundRing.level = AVATAR_BOTW_LEVEL_TOP_GIFTER_TIER_FOUR
        avatarCrown.level = AVATAR_BOTW_LEVEL_NONE

        setMessageBackgroundBotwLevel(BG_BOTW_LEVEL_NONE)
        setBackgroundPattern(BG_PATTERN_LEVEL_NONE)

        avatarViewerLevelBackground.setColor(Color.TRANSPARENT)
        viewerLevelBadgeView.visibility = View.GONE
    }

    /**
     * No-op by default; renderChatMessage calls it only for a non-NONE top gifter tier without a
     * boss rank, and never for tier four because that path returns earlier.
     */
    protected open fun decorateTopGifter(msg: T) = Unit

    /**
     * Returns the message and name text colors for the provided [msg].
     *
     * In a Battle broadcast the message's own colors are used.
     * Otherwise a subscribing participant gets the subscriber chat message color, and the subscriber
     * name color only when [isSubscriberTextColors] allows it.
     */
    protected open fun getTextColors(msg: T, config: ChatViewHolderConfig): TextColors {
        // In a battle, subscription is ignored and both colors come from the message.
        if (config.broadcastMode is BroadcastMode.Battle) {
            return TextColors(
                getColor(msg.getMessageTextColor()),
                getColor(msg.getNameTextColor())
            )
        }
        val subsChatColor = config.subsChatColor.takeIf {
            msg.participant?.isSubscriber() == true
        }
        // Example: a subscriber who is a bouncer still gets colorOnSurface for the text, but
        // isSubscriberTextColors is false, so the name color comes from the message.
        val textColor = subsChatColor?.colorOnSurface ?: getColor(msg.getMessageTextColor())
        val nameColor = if (isSubscriberTextColors(msg) && subsChatColor != null) {
            subsChatColor.colorSurface
        } else {
            getColor(msg.getNameTextColor())
        }
        return TextColors(textColor, nameColor)
    }


    /**
     * Returns true if Subscriber colors should be used to replace BOTW colors.
     */
    protected open fun isSubscriberBackgroundColors(msg: T): Boolean {
        // A null participant yields false, since a null badge tier is not TIER_NONE; when the
        // earlier checks pass, the Christmas check runs last and applies its decorations if a tier
        // is present.
        return msg.participant?.isBouncer() != true &&
            msg.participant?.getBadgeTier("topGifter") == SnsBadgeTier.TIER_NONE &&
            msg.botwRank() == BotwRank.NONE &&
            !showChristmasChatItems(msg.participant)
    }

    /**
     * Returns true if Subscriber colors should be used to replace standard text and name colors.
     */
    protected open fun isSubscriberTextColors(msg: T): Boolean {
        // Same as the background rule but without the boss check, so a boss-ranked subscriber can
        // still get subscriber text colors.
        return msg.participant?.isBouncer() != true &&
            msg.participant?.getBadgeTier("topGifter") == SnsBadgeTier.TIER_NONE &&
            !showChristmasChatItems(msg.participant)
    }

    /**
     * Applies the subscriber background colors from [bgColor]. Does nothing by default.
     */
    protected open fun setSubscriberBackgroundColors(bgColor: SubsChatColor) {
        // empty method for open resolution
    }

    /**
     * Runs at the start of every bind so a custom gradient or Christmas level from a previous row
     * is cleared.
     */
    protected open fun resetMessageBackgroundColor() {
        setMessageBackgroundViewerLevel(BG_VIEWER_LEVEL_TRANSPARENT)
    }

    protected fun setBackgroundPattern(@DrawableRes drawableRes: Int, scaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP) {
        // Passing 0 hides the overlay and clears its image.
        bgPatternView.visibility = if (drawableRes != 0) View.VISIBLE else View.GONE
        bgPatternView.setImageResource(drawableRes)
        // The scale type always resets to CENTER_CROP unless a caller passes one, so a MATRIX set
        // for stars does not carry over.
        bgPatternView.scaleType = scaleType
    }

    protected fun setMessageBackgroundBotwLevel(value: Int) {
        messageBackgroundLayerBotw.level = value
    }

    protected fun setMessageBackgroundColors(@ColorInt colors: IntArray) {
        // Selecting level 3 first makes current return that gradient child.
        messageBackgroundLayerViewerLevels.level = 3 // level 3 is a gradient that takes custom colors
        val background = messageBackgroundLayerViewerLevels.current as GradientDrawable
        // Mutating before changing colors keeps the new colors from reaching other drawables that
        // share this resource's constant state.
        background.mutate()
        background.colors = colors
    }

    protected fun setMessageBackgroundViewerLevel(value: Int) {
        messageBackgroundLayerViewerLevels.level = value
    }

    /**
     * Applies and returns true if the current participant has any Christmas-related decoration.
     */
    protected fun showChristmasChatItems(participant: SnsChatParticipant?): Boolean {
        // A null participant or any other tier returns false without changing anything; tier one
        // changes only the ring, while tiers two and three set ring and crown together.
        return when (participant?.getBadgeTier(CHRISTMAS_TIER)) {
            // Tier one changes only the ring; the crown stays as decorateBossOfTheWeek set it.
            SnsBadgeTier.TIER_1 -> {
                setMessageBackgroundViewerLevel(BG_VIEWER_LEVEL_TRANSPARENT)
                avatarBackgroundRing.level = AVATAR_BOTW_LEVEL_CHRISTMAS_TIER_ONE
                setBackgroundPattern(BG_PATTERN_LEVEL_NONE)
                true
            }
            SnsBadgeTier.TIER_2 -> {
                setMessageBackgroundViewerLevel(BG_VIEWER_LEVEL_TRANSPARENT)
                decorateAvatar(AVATAR_BOTW_LEVEL_CHRISTMAS_TIER_ONE)
                setBackgroundPattern(BG_PATTERN_LEVEL_NONE)
                true
            }
            SnsBadgeTier.TIER_3 -> {
                // Only tier three tints the message background and adds the lights pattern, scaled
                // with the default CENTER_CROP.
                setMessageBackgroundViewerLevel(BG_VIEWER_LEVEL_CHRISTMAS_TIER_THREE)
                decorateAvatar(AVATAR_BOTW_LEVEL_CHRISTMAS_TIER_ONE)
                setBackgroundPattern(R.drawable.sns_xmas_lights)
                true
            }
            else -> false
        }
    }

    @CallSuper
    override fun renderChatMessage(msg: T, config: ChatViewHolderConfig) {
        // The previous row's dashed ring is hidden by stroking it transparent with the last
        // computed dash width.
        val color = ContextCompat.getColor(itemView.context, android.R.color.transparent)
        avatarRingStrokeState.run {
            mDrawable.setStroke(mWidth, color, dashWidth, dashWidth)
        }
        // reset the default decorations
        avatarNewViewerRingView.setVisible(false)
        viewerLevelBadgeView.visibility = View.GONE

        // The avatar photo is loaded on every bind, before any early return, so each path shows
        // the current participant.
        Users.loadProfilePhoto(
            msg.getParticipantAvatarUrl(),
            imageLoader,
            avatarView,
            imageOptions
        )

        resetMessageBackgroundColor()
        decorateChatHighlight(msg.chatHighlightType())
        // A null participant counts as having no tier, no top gifter badge and not being new.
        val badgeTier = msg.participant?.getBadgeTier("topGifter") ?: SnsBadgeTier.TIER_NONE
        val hasTopGifterBadge = msg.participant?.hasBadgeType("topGifter") ?: false
        val isNewViewer = msg.participant?.isNewViewer ?: false

        // Tier four outranks every later decoration; the highlight and background reset above
        // still apply.
        if (badgeTier == SnsBadgeTier.TIER_4) {
            decorateTierFourTopGifter(msg, config)
            return
        }

        val handleNewViewerDecorations = msg.isNewViewerDecorationsEnabled()
        // The new viewer look applies only when enabled for the message and the participant has no
        // top gifter badge; returning skips boss, level and top gifter decoration.
        if (handleNewViewerDecorations && !hasTopGifterBadge && isNewViewer) {
            // Uppercasing with Locale.ROOT keeps the label's casing independent of the device
            // locale.
            viewerLevelBadgeView.text = getString(sns.common.ui.R.string.sns_common_new).uppercase(Locale.ROOT)
            viewerLevelBadgeView.setBackgroundColor(getColor(R.color.sns_new_viewer))
            viewerLevelBadgeView.visibility = View.VISIBLE
            avatarNewViewerRingView.setVisible(true)
            decorateAvatar(AVATAR_BOTW_LEVEL_NONE)
            // remove some decorations
            setMessageBackgroundBotwLevel(BG_BOTW_LEVEL_NONE)
            setBackgroundPattern(BG_PATTERN_LEVEL_NONE)
            avatarViewerLevelBackground.setColor(Color.TRANSPARENT)
            return
        }

        // The boss rank is decorated before the level so the ring level check below sees its
        // result.
        decorateBossOfTheWeek(msg, config)

        val level = msg.viewerLevel()
        val shouldShowLevelBadge = msg.shouldShowLevelBadge() == true
        // With a null level the badge stays hidden from the reset earlier in this method.
        if (level != null) {
            when (level.visibleInChat && shouldShowLevelBadge) {
                true -> {
                    val group = level.group
                    val tintColor = group.tintColor
                    val secondaryTintColor = group.secondaryTintColor
                    viewerLevelBadgeView.visibility = View.VISIBLE
                    viewerLevelBadgeView.text = level.shortName
                    // only show LevelGroup decoration if there aren't any higher priority decorations, Avatar Ring, Boss of the Week (BOTW)
                    if (avatarBackgroundRing.level == AVATAR_BOTW_LEVEL_NONE) {
                        when (group.decoration) {
                            LevelGroup.DecorationType.VERTICAL_STRIPES -> {
                                avatarViewerLevelBackground.setColor(secondaryTintColor)
                                // The ring size is known only after layout, so the dash width is
                                // computed just before drawing.
                                avatarView.doOnPreDraw {
                                    avatarRingStrokeState.run {
                                        // split the ring circumference into mCount dashes
                                        dashWidth = (((it.height - mWidth) * PI) / mCount).toFloat()
                                        mDrawable.setStroke(mWidth, tintColor, dashWidth, dashWidth)
                                    }
                                }
                                // Vertical stripes show the badge as a two-color gradient instead
                                // of a flat tint.
                                viewerLevelBadgeView.setGradientColors(intArrayOf(tintColor, secondaryTintColor))
                            }
                            else -> {
                                viewerLevelBadgeView.setBackgroundColor(tintColor)
                                avatarViewerLevelBackground.setColor(tintColor)
                            }
                        }
                    }
                }
                else -> {
                    // Reached when the level is hidden in chat or the message does not ask for a
                    // level badge.
                    viewerLevelBadgeView.visibility = View.GONE
                    avatarViewerLevelBackground.setColor(Color.TRANSPARENT)
                }
            }
        }
        // can apply animation / decoration for avatar, badge and message background
        if (badgeTier != SnsBadgeTier.TIER_NONE && msg.botwRank() == BotwRank.NONE) {
            decorateTopGifter(msg)
        }
    }

    /**
     * Utility class for TextColors
     */
    data class TextColors(@ColorInt val messageColor: Int, @ColorInt val nameColor: Int)

    /**
     * Each value is a level for the LevelListDrawable named in the comment above it; the avatar
     * values feed both ring and crown through decorateAvatar, except level 5, which is set only on
     * the ring.
     */
    companion object {
        // LevelListDrawable, @avatarBackgroundRing
        @JvmField
        val AVATAR_BOTW_LEVEL_NONE = 0

        @JvmField
        val AVATAR_BOTW_LEVEL_BRONZE = 1

        @JvmField
        val AVATAR_BOTW_LEVEL_SILVER = 2

        @JvmField
        val AVATAR_BOTW_LEVEL_GOLD = 3

        @JvmField
        val AVATAR_BOTW_LEVEL_TOP_GIFTER_TIER_FOUR = 5

        // Christmas Events, LevelListDrawable, @avatarBackgroundRing
        const val AVATAR_BOTW_LEVEL_CHRISTMAS_TIER_ONE = 4
        /**
         * Badge type key looked up with getBadgeTier to pick the Christmas decoration.
         */
        const val CHRISTMAS_TIER = "christmasTier"

        // LevelListDrawable, @battlerIndicator
        @JvmField
        val CHAT_HIGHLIGHT_NONE = 0

        @JvmField
        val CHAT_HIGHLIGHT_BATTLER_1 = 1

        @JvmField
        val CHAT_HIGHLIGHT_BATTLER_2 = 2

        // LevelListDrawable, @messageBackgroundLayerBotw
        @JvmField
        val BG_BOTW_LEVEL_NONE = 0

        @JvmField
        val BG_BOTW_LEVEL_BRONZE = 1

        @JvmField
        val BG_BOTW_LEVEL_SILVER = 2

        @JvmField
        val BG_BOTW_LEVEL_GOLD = 3

        // LevelListDrawable, @messageBackgroundLayerViewerLevels
        @JvmField
        val BG_VIEWER_LEVEL_TRANSPARENT = 0

        /**
         * Set on the message background only for Christmas tier three.
         */
        const val BG_VIEWER_LEVEL_CHRISTMAS_TIER_THREE = 4

        // Chat message pattern resource
        @DrawableRes
        @JvmField
        val BG_PATTERN_LEVEL_NONE = 0
    }
}
