/*
 * Base view for one leaderboard row. It inflates a layout into itself, finds its child views and
 * applies XML styling once during construction. After that, callers fill the row through setters
 * that each change one child view or a drawable held in a field. Unset resource attributes show up
 * as -1, or as 0 for the star icons, and the matching setup step is then skipped. Subclasses
 * override setStyle to pass a LeaderboardItemStyle's colors to the color setters.
 */
package io.wondrous.sns.leaderboard.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.ImageViewCompat

import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.data.contests.SnsFavoriteTheme
import io.wondrous.sns.data.model.SnsBadgeTier
import io.wondrous.sns.leaderboard.fragment.model.LeaderboardItemStyle
import io.wondrous.sns.util.extensions.setTextOrHideIfEmpty

import java.text.NumberFormat
import java.util.Locale

import sns.core.R
import sns.vip.utils.SnsBadgeTierUtils

/**
 * A subclass can pass another layoutId, but each non-null view field needs its id in that layout;
 * only the close icon is declared nullable and may be missing.
 */
abstract class SnsLeaderboardItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    @LayoutRes layoutId: Int = R.layout.sns_leaderboard_item_view,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val positionTextView: TextView
    val positionImageView: ImageView
    private val starIconView: ImageView
    val trophyIconBg: ImageView
    val userImageView: ImageView
    private val closeIconView: ImageView?
    protected val userNameTextView: TextView
    private val userDetailsTextView: TextView
    private val isLiveTextView: TextView
    val userEarningsTextView: TextView
    val userTopStreamerImageView: ImageView
    val userTopGifterImageView: ImageView
    val formatter: NumberFormat
    /**
     * The star's click handler is installed once in init and forwards to whatever listener was set
     * last, so a null value means taps do nothing.
     */
    private var followListener: View.OnClickListener? = null

    /**
     * This is 0 when the attribute is absent, and setStarIconView then keeps the current image.
     */
    @DrawableRes
    private val starIconLightResId: Int

    @DrawableRes
    private val starIconDarkResId: Int
    var sweetSpotDrawable: Drawable
    var positionBackground: Drawable? = null

    init {
        View.inflate(context, layoutId, this)
        positionTextView = findViewById(R.id.lbPositionNumber)
        positionImageView = findViewById(R.id.snsLbPositionIcon)
        starIconView = findViewById(R.id.snsLbFollowIcon)
        trophyIconBg = findViewById(R.id.snsLbTrophyBg)
        userImageView = findViewById(R.id.snsLbUserImage)
        closeIconView = findViewById(R.id.snsLbCloseIcon)
        userNameTextView = findViewById(R.id.snsLbUserName)
        userDetailsTextView = findViewById(R.id.snsLbUserDetails)
        isLiveTextView = findViewById(R.id.snsLbIsLive)
        userEarningsTextView = findViewById(R.id.snsLbUserEarnings)
        userTopStreamerImageView = findViewById(R.id.snsLbTopStreamerBadge)
        userTopGifterImageView = findViewById(R.id.snsLbTopGifterBadge)
        formatter = NumberFormat.getInstance(Locale.getDefault())
        val typedArray = context
            .obtainStyledAttributes(
                attrs, R.styleable.SnsLeaderboardItemView,
                defStyleAttr, 0
            )
        // -1 marks an absent attribute, so the view's existing background is kept.
        val bgResId = typedArray.getResourceId(
            R.styleable.SnsLeaderboardItemView_snsLbBackgroundImage, -1
        )
        if (bgResId != -1) {
            setBackgroundResource(bgResId)
        }
        // Both star ids must be read before the setStarIconView call below, which chooses between
        // them.
        starIconLightResId = typedArray
            .getResourceId(R.styleable.SnsLeaderboardItemView_snsLbStarIcon, 0)
        starIconDarkResId = typedArray
            .getResourceId(R.styleable.SnsLeaderboardItemView_snsLbStarIconDark, 0)
        // by default icon style is light
        setStarIconView(SnsFavoriteTheme.LIGHT)
        val starIconTint = typedArray.getResourceId(
            R.styleable.SnsLeaderboardItemView_snsLbStarIconTint, -1
        )
        if (starIconTint != -1) {
            setStartIconTint(ResourcesCompat.getColorStateList(resources, starIconTint, null))
        }
        // Passing -1 as the background keeps trophyIconBg's current image while still swapping the
        // number for the icon.
        val trophyResId = typedArray.getResourceId(R.styleable.SnsLeaderboardItemView_snsLbTrophyIcon, -1)
        if (trophyResId != -1) {
            showTrophyView(trophyResId, -1)
        }
        val closeResId = typedArray.getResourceId(R.styleable.SnsLeaderboardItemView_snsLbCloseIcon, -1)
        if (closeIconView != null && closeResId != -1) {
            setCloseIconView(closeResId)
        }
        val positionBackgroundResId = typedArray
            .getResourceId(R.styleable.SnsLeaderboardItemView_snsLbPositionBg, -1)
        if (positionBackgroundResId != -1) {
            // mutate() gives this view its own drawable state, so tinting in
            // setPositionBackgroundTintColor doesn't change other drawables loaded from the same
            // resource.
            positionBackground = ResourcesCompat
                .getDrawable(resources, positionBackgroundResId, null)?.mutate()
            positionTextView.background = positionBackground
        }
        // The TypedArray is recycled only after every attribute above has been read.
        typedArray.recycle()
        // The !! fails if the resource can't be loaded; mutate() lets setSweetSpotTintColor tint
        // this copy alone.
        sweetSpotDrawable = ContextCompat.getDrawable(context, R.drawable.sns_ic_sweet_spot_rank)!!.mutate()
        starIconView.setOnClickListener { v: View? ->
            followListener?.onClick(v)
        }
        if (closeIconView != null) {
            // closing hides the whole item
            closeIconView.setOnClickListener {
                visibility = GONE
            }
        }
        // This default pill is the background that setUserEarningsDrawable later tints.
        userEarningsTextView.setBackgroundResource(R.drawable.sns_default_diamond_pill)
    }

    fun setCloseIconTintColor(@ColorInt tintColor: Int) {
        closeIconView?.let {
            ImageViewCompat.setImageTintList(it, ColorStateList.valueOf(tintColor))
        }
    }

    /**
     * The star is hidden even when the layout has no close icon, so after this call the row has no
     * follow control.
     */
    fun setCloseIconView(@DrawableRes drawableResId: Int) {
        closeIconView?.apply {
            setImageResource(drawableResId)
            visibility = VISIBLE
        }
        starIconView.visibility = GONE
    }

    fun setFollowClickListener(listener: OnClickListener) {
        followListener = listener
    }

    /**
     * INVISIBLE keeps the star's layout space, so hiding it doesn't shift the rest of the row.
     */
    fun setFollowEnabled(isFollowVisible: Boolean) {
        starIconView.visibility = if (isFollowVisible) View.VISIBLE else View.INVISIBLE
    }

    fun setFollowed(isFollowed: Boolean) {
        starIconView.isSelected = isFollowed
    }

    fun setIsLive(isLive: Boolean) {
        isLiveTextView.visibility = if (isLive) View.VISIBLE else View.GONE
    }

    /**
     * This does nothing unless snsLbPositionBg was set in XML, because positionBackground is only
     * assigned in init.
     */
    fun setPositionBackgroundTintColor(@ColorInt tintColor: Int) {
        positionBackground?.let {
            positionBackground = DrawableCompat.wrap(it)
            DrawableCompat.setTint(it, tintColor)
        }
    }

    fun setPositionTextColor(@ColorInt color: Int) {
        positionTextView.setTextColor(color)
    }

    /**
     * A null theme falls back to the light icon, as in init.
     */
    fun setStarIconView(theme: SnsFavoriteTheme?) {
        val res: Int = when (theme) {
            SnsFavoriteTheme.DARK -> starIconDarkResId
            SnsFavoriteTheme.LIGHT -> starIconLightResId
            else -> starIconLightResId
        }
        if (res != 0) {
            starIconView.setImageResource(res)
        }
    }

    fun setStartIconTint(colorStateList: ColorStateList?) {
        ImageViewCompat.setImageTintList(starIconView, colorStateList)
    }

    /// APIs for customized views

    open fun setStyle(style: LeaderboardItemStyle) {
    }

    /**
     * Each call wraps the current drawable again before tinting it.
     */
    fun setSweetSpotTintColor(@ColorInt tintColor: Int) {
        sweetSpotDrawable = DrawableCompat.wrap(sweetSpotDrawable)
        DrawableCompat.setTint(sweetSpotDrawable, tintColor)
    }

    fun setTopGifterBadgeStyle(badgeTier: SnsBadgeTier?) {
        // A null tier is shown with the TIER_NONE icon.
        userTopGifterImageView.setImageResource(SnsBadgeTierUtils.getTopGifterBadgeIcon(badgeTier ?: SnsBadgeTier.TIER_NONE))
    }

    fun setUserDetails(userDetails: CharSequence?) {
        // isEnabled holds the flag from setUserDetailsVisible. When details are meant to be
        // hidden, the text is stored without going through setTextOrHideIfEmpty, and the view
        // stays GONE.
        if (userDetailsTextView.isEnabled) {
            userDetailsTextView.setTextOrHideIfEmpty(userDetails)
        } else {
            userDetailsTextView.text = userDetails
        }
    }

    fun setUserDetailsTextColor(@ColorInt color: Int) {
        userDetailsTextView.setTextColor(color)
    }

    fun setUserDetailsVisible(isVisible: Boolean) {
        val visibility = if (isVisible) View.VISIBLE else View.GONE
        userDetailsTextView.visibility = visibility
        // isEnabled is reused as the flag that setUserDetails checks.
        userDetailsTextView.isEnabled = isVisible
    }

    /**
     * The formatter uses the device locale captured at construction, so in an English locale
     * 1234567 shows as "1,234,567".
     */
    fun setUserEarnings(userEarnings: Long) {
        userEarningsTextView.text = formatter.format(userEarnings)
    }

    /**
     * colorRes tints the background pill, and a drawableRes of 0 removes the start drawable.
     */
    fun setUserEarningsDrawable(@ColorRes colorRes: Int, @DrawableRes drawableRes: Int) {
        userEarningsTextView.run {
            ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(ContextCompat.getColor(this@SnsLeaderboardItemView.context, colorRes)))
            setCompoundDrawablesWithIntrinsicBounds(
                if (drawableRes != 0) ContextCompat.getDrawable(this@SnsLeaderboardItemView.context, drawableRes) else null, null, null, null
            )
        }
    }

    fun setUserName(userName: CharSequence?) {
        userNameTextView.text = userName
    }

    fun setUserNameTextColor(@ColorInt color: Int) {
        userNameTextView.setTextColor(color)
    }

    /**
     * A trophyBgRes of -1 leaves trophyIconBg's current image but still makes it visible.
     */
    fun showTrophyView(@DrawableRes positionIconRes: Int, @DrawableRes trophyBgRes: Int) {
        positionImageView.setImageResource(positionIconRes)

        if (trophyBgRes != -1) {
            trophyIconBg.setImageResource(trophyBgRes)
        }

        positionTextView.visibility = GONE
        positionImageView.visibility = VISIBLE
        trophyIconBg.visibility = VISIBLE
    }

    companion object {

        /**
         * These are the rounded image options, with a profile placeholder shown when loading
         * fails.
         */
        val USER_IMAGE_OPTIONS = SnsImageLoader.Options(
            SnsImageLoader.Options.ROUNDED.buildUpon()
                .apply { errorDrawable = sns.common.ui.R.drawable.sns_ic_profile_50 }
        )
    }
}
