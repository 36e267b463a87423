/*
 * Shows a photo verification badge, optionally inside a tinted ring. All setup runs in init, and
 * only if injection through the verification UI component succeeds; if it fails, runCatching
 * swallows the exception and the view stays empty with no children. The badge size and ring width
 * come from XML attributes, or fall back to small default dimensions. On detach, the view drops
 * its Rx subscriptions and its click listener.
 */
package io.wondrous.sns.verification.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView

import io.reactivex.disposables.CompositeDisposable
import io.wondrous.sns.theme.SnsFeatureTheme
import io.wondrous.sns.verification.verificationUiComponent

import sns.verification.ui.R

class PhotoVerificationBadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {}

    // Size changes require a redraw
    private var backgroundSize: Int = 0
        set(value) {
            // Comparing before assigning limits redraws to real size changes; invalidate only
            // schedules a draw, so calling it before the assignment is harmless.
            if (field != value) invalidate()
            field = value
        }
    private var badgeSize: Int = 0
        set(value) {
            if (field != value) invalidate()
            field = value
        }
    val disposables = CompositeDisposable()

    init {
        // Only the inject call is guarded; an exception thrown inside onSuccess, such as a missing
        // view id, still propagates out of the constructor.
        runCatching { context.verificationUiComponent().inject(this) }.onSuccess {
            val wrappedContext = SnsFeatureTheme(
                R.attr.snsPhotoVerificationBadgeTheme,
                R.style.Sns_PhotoVerification_ThemeOverlay,
                false
            ).wrap(context, null)
            // The layout is inflated with the themed wrapper, but the attributes below are read
            // from the plain context, so the overlay theme does not affect them.
            inflate(wrappedContext, R.layout.sns_photo_verification_badge_view, this)
            val photoVerificationBadgeImageView: ImageView =
                    findViewById(R.id.photo_verification_badge_image)
            val borderImage: ImageView = findViewById(R.id.photo_verification_border_image)
            val a = context.obtainStyledAttributes(attrs, R.styleable.SnsPhotoVerificationBadgeView, defStyleAttr, 0)

            badgeSize = if (a.hasValue(R.styleable.SnsPhotoVerificationBadgeView_sns_pvb_badgeSize)) {
                a.getDimensionPixelSize(R.styleable.SnsPhotoVerificationBadgeView_sns_pvb_badgeSize, 0)
            } else {
                val res = a.resources
                res.getDimensionPixelSize(R.dimen.sns_photo_verification_badge_small)
            }

            if (a.getBoolean(R.styleable.SnsPhotoVerificationBadgeView_sns_pvb_borderEnabled, false)) {
                // The ring adds the border width on both sides, e.g. a 20px badge with a 2px
                // border gives a 24px ring.
                backgroundSize = badgeSize + 2 * if (a.hasValue(R.styleable.SnsPhotoVerificationBadgeView_sns_pvb_borderWidth)) {
                    a.getDimensionPixelSize(R.styleable.SnsPhotoVerificationBadgeView_sns_pvb_borderWidth, 0)
                } else {
                    val res = a.resources
                    res.getDimensionPixelSize(R.dimen.sns_photo_verification_outline_width_small)
                }
                // getColorStateList returns null when the attribute is absent, which leaves the
                // ring untinted.
                borderImage.imageTintList =
                    a.getColorStateList(R.styleable.SnsPhotoVerificationBadgeView_sns_pvb_borderColor)
                borderImage.visibility = VISIBLE
                borderImage.layoutParams = borderImage.layoutParams.also { layoutParams ->
                    layoutParams.height = backgroundSize
                    layoutParams.width = backgroundSize
                }
            } else {
                borderImage.visibility = GONE
            }

            photoVerificationBadgeImageView.layoutParams = photoVerificationBadgeImageView.layoutParams.also { layoutParams ->
                layoutParams.height = badgeSize
                layoutParams.width = badgeSize
            }

            // Recycle only after the last read from the typed array.
            a.recycle()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // clear disposes current subscriptions but keeps the container usable, so subscriptions
        // added after a re-attach still work.
        disposables.clear()
        setOnClickListener(null)
    }
}
