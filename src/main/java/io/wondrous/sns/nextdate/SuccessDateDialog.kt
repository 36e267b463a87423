/*
 * Shows a full-screen translucent dialog fragment that loads two participant avatars and blurs a
 * background image, then plays a match animation and fades itself away. onViewCreated binds the
 * views and merges three Completables: two avatar loads with a 2.5 s timeout and a background
 * blur. Whether they succeed or fail, animateHearts runs. That method plays each avatar's
 * slide-in, bounce, rise and settle sequence alongside delayed label fades and a sound, and calls
 * dismiss 2 s after the animation ends. dismiss fades the root view before dismissing, and
 * onDestroyView clears subscriptions and releases the sound pool.
 */
package io.wondrous.sns.nextdate

import sns.renderscript.BitmapBlurrer
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.Dialog
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.meetme.util.android.FragmentUtils
import com.meetme.util.android.Views

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.data.exception.SnsException
import io.wondrous.sns.data.rx.RxTransformer
import io.wondrous.sns.di.Injector
import io.wondrous.sns.fragment.SnsDialogFragment
import io.wondrous.sns.util.extensions.setVisible

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import sns.core.R
import sns.sound.manager.SnsSoundManager

/**
 * Dialog that animates successful match.
 */
class SuccessDateDialog : SnsDialogFragment() {

    companion object {}

    /**
     * These views are bound in onViewCreated, so reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var title: View
    lateinit var subTitle: TextView
    lateinit var firstParticipant: ImageView
    lateinit var secondParticipant: ImageView
    lateinit var dateHeartsImageView: View
    lateinit var dateBg: View
    lateinit var participantContainer: View
    lateinit var loading: LottieAnimationView
    lateinit var fireImageView: ImageView

    /**
     * Filled by the injection in onCreate, which must run before onViewCreated uses rxTransformer
     * and imageLoader.
     */
    @Inject
    internal lateinit var rxTransformer: RxTransformer

    @Inject
    internal lateinit var imageLoader: SnsImageLoader

    @Inject
    lateinit var soundManager: SnsSoundManager

    /**
     * These values are lazy because resources are only reachable once the fragment is attached.
     * They are first read when the animators are built.
     */
    val bounceTranslateDx by lazy {
        resources.getDimension(R.dimen.sns_next_date_animation_bounce_distance)
    }
    val settleTranslateDx by lazy {
        resources.getDimension(R.dimen.sns_next_date_animation_settle_distance)
    }
    val labelTranslationDy by lazy {
        resources.getDimension(R.dimen.sns_next_date_animation_label_distance)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens here rather than in onViewCreated so the injected fields exist before
        // any view work starts.
        Injector.get(context).nextDateComponent().inject(this)
    }

    /**
     * Uses a translucent, title-less, full-screen theme so the layout's own background and blur
     * fill the screen.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?) = Dialog(requireContext(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.sns_success_date_dialog, container, false)
    }

    override fun onDestroyView() {
        // Clearing subscriptions first stops pending image or blur callbacks from touching views
        // that are being torn down.
        disposables.clear()
        soundManager.currentStreamId = 0
        soundManager.clearDisposables()
        // After release the sound pool cannot play again.
        soundManager.soundPool.release()
        super.onDestroyView()
    }

    /**
     * Fades the root view to transparent before dismissing. When view is null, the safe-call chain
     * does nothing and no dismissal happens.
     */
    override fun dismiss() {
        // Fade out before actually dismissing
        view?.animate()
            ?.alpha(0f)
            ?.withEndAction {
                FragmentUtils.notifyTarget(null, this, Activity.RESULT_OK)
                // Calls the super implementation directly, because calling this class's dismiss
                // would start the fade again.
                super.dismissAllowingStateLoss()
            }
            ?.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        title = view.findViewById(R.id.sns_next_date_title)
        subTitle = view.findViewById(R.id.sns_next_date_sub_title)
        firstParticipant = view.findViewById(R.id.sns_next_date_first_participant)
        secondParticipant = view.findViewById(R.id.sns_next_date_second_participant)
        dateHeartsImageView = view.findViewById(R.id.sns_next_date_hearts)
        fireImageView = view.findViewById(R.id.sns_next_date_fire_view)
        dateBg = view.findViewById(R.id.sns_next_date_bg)
        participantContainer = view.findViewById(R.id.sns_next_date_participant_container)
        loading = view.findViewById(R.id.sns_next_date_loading)

        // Only an explicit false hides the subtitle and fire image. Null arguments give null and
        // keep them visible, while a present Bundle without the key returns false and hides them.
        if (arguments?.getBoolean("user_is_date_matcher") == false) {
            Views.setVisible(false, subTitle, fireImageView)
        }

        val firstUserLoading = setupImageCompletable(arguments?.getString("first_url"), firstParticipant)
        val secondUserLoading = setupImageCompletable(arguments?.getString("second_url"), secondParticipant)
        // Completes right after scheduling the blur. createBlur runs on its own subscription, so
        // the merge does not wait for the blurred background.
        val bgLoading = Completable.create { emitter ->
            val backgroundBlur = BitmapFactory.decodeResource(context?.resources, R.drawable.sns_date_bg)
            createBlur(backgroundBlur, result = { dateBg.background = BitmapDrawable(resources, it) }, error = {})
            emitter.onComplete()
        }.subscribeOn(AndroidSchedulers.mainThread())
        // mergeDelayError waits for all three sources and reports any error only after the rest
        // finish. Both outcomes start the animation, so a failed avatar load still shows its
        // placeholder animating.
        disposables += Completable.mergeDelayError(listOf(firstUserLoading, secondUserLoading, bgLoading))
            .compose(rxTransformer.completableSchedulers())
            .subscribe({
                FragmentUtils.notifyTarget(null, this, Activity.RESULT_OK)
                animateHearts()
            }, {
                animateHearts()
            })
    }

    fun animateHearts() {
        if (loading.isAnimating) {
            loading.cancelAnimation()
        }
        loading.setVisible(false)
        participantContainer.setVisible(true)

        // A rise to rotation 0 returns each avatar upright after the bounce tilted it.
        val riseAmount = 0f

        // Per avatar the sequence runs hit 500 ms, bounce 250 ms, rise 400 ms and settle 410 ms,
        // about 1560 ms in total.
        val firstParticipantAnimators = AnimatorSet().apply {
            val hit = hitAnimator(firstParticipant, true)
            val bounce = bounceAnimator(firstParticipant, true)
            val rise = ObjectAnimator.ofFloat(firstParticipant, View.ROTATION, riseAmount).apply { duration = 400 }
            val settle = settleAnimator(firstParticipant, true)

            playSequentially(hit, bounce, rise, settle)
        }
        val secondParticipantAnimators = AnimatorSet().apply {
            val hit = hitAnimator(secondParticipant, false)
            val bounce = bounceAnimator(secondParticipant, false)
            val rise = ObjectAnimator.ofFloat(secondParticipant, View.ROTATION, riseAmount).apply { duration = 400 }
            val settle = settleAnimator(secondParticipant, false)

            playSequentially(hit, bounce, rise, settle)
        }

        // The four labels share the default animator duration and differ only in start delay (750,
        // 800, 900 and 900 ms), so they appear in a cascade.
        val heartBeatsAnimators = AnimatorSet().apply {
            playTogether(
                labelAnimator(750L, title),
                labelAnimator(800L, dateHeartsImageView),
                labelAnimator(900L, subTitle),
                labelAnimator(900L, fireImageView)
            )
        }

        AnimatorSet().apply {
            playTogether(firstParticipantAnimators, secondParticipantAnimators, heartBeatsAnimators)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    soundManager.playSound(R.raw.next_date_succes_date_sound)
                }

                override fun onAnimationEnd(animation: Animator) {
                    // The view stays on screen for 2 s after the last animator ends before the
                    // fade-out dismiss.
                    view?.postDelayed({ dismiss() }, 2000)
                }
            })
        }.start()
    }

    fun labelAnimator(delay: Long, label: View): AnimatorSet {
        // Hides the label and offsets it downward when the animator is built, so it stays
        // invisible during its start delay.
        label.alpha = 0f
        label.translationY = labelTranslationDy
        return AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(label, View.ALPHA, 1f),
                ObjectAnimator.ofFloat(label, View.TRANSLATION_Y, 0f)
            )
            startDelay = delay
        }
    }

    fun hitAnimator(target: View, left: Boolean): ObjectAnimator {
        // Uses the system display metrics, not the window's. For example, a width of 1080 gives
        // 540, and with a settle distance of 40 the left avatar starts at translationX -580 and
        // the right at +580.
        val screenWidthHalf = Resources.getSystem().displayMetrics.widthPixels / 2
        val hitFromX = (screenWidthHalf + settleTranslateDx).let { if (left) -it else it }
        // The avatar starts tilted 22 degrees (left) or -22 degrees (right) and keeps that tilt
        // while sliding in to translationX 0.
        val drop = if (left) 22f else -22f

        target.translationX = hitFromX
        target.rotation = drop

        return ObjectAnimator
            .ofFloat(target, View.TRANSLATION_X, 0f)
            .apply { duration = 500 }
    }

    fun bounceAnimator(target: View, left: Boolean): AnimatorSet {
        // Moves the left avatar to -bounceTranslateDx and the right to +bounceTranslateDx while
        // tilting it to -36 or 36 degrees over 250 ms.
        val rise = (if (left) -1 else 1) * bounceTranslateDx
        val rotation = if (left) -36f else 36f
        return AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(target, View.ROTATION, rotation),
                ObjectAnimator.ofFloat(target, View.TRANSLATION_X, rise)
            )
            duration = 250L
        }
    }

    fun settleAnimator(target: View, left: Boolean): AnimatorSet {
        return AnimatorSet().apply {
            val rotateTowardsCenter = 18f
            val rotateTowardsEdge = 18f
            // Both constants are 18, so the left avatar ends at -18 degrees and the right at +18.
            val bounceAngle = if (left) -rotateTowardsCenter else rotateTowardsEdge
            // The left avatar ends at +settleTranslateDx and the right at -settleTranslateDx.
            val endState = if (left) settleTranslateDx else -settleTranslateDx
            playTogether(
                ObjectAnimator.ofFloat(target, View.ROTATION, 0f, 0f, bounceAngle),
                ObjectAnimator.ofFloat(target, View.TRANSLATION_X, endState)
            )
            duration = 410L
            interpolator = DecelerateInterpolator()
        }
    }

    fun setupImageCompletable(url: String?, imageView: ImageView): Completable {
        // A null or empty URL shows the placeholder avatar at once and completes without loading
        // anything.
        return if (url.isNullOrEmpty()) {
            imageView.setImageResource(R.drawable.sns_empty_avatar_rect)
            Completable.complete()
        } else {
            imageLoader.getImageSingle(url)
                .timeout(2500, TimeUnit.MILLISECONDS, Schedulers.computation(), Single.error(SnsException("Loading timeout")))
                .compose(rxTransformer.composeSingleSchedulers())
                .doOnSuccess { imageView.setImageBitmap(it) }
                .doOnError { imageView.setImageResource(R.drawable.sns_empty_avatar_rect) }.ignoreElement()
        }
    }

    private fun createBlur(original: Bitmap, result: (Bitmap) -> Unit, error: (Throwable) -> Unit) {
        disposables += Single.create<Bitmap> { emitter: SingleEmitter<Bitmap> ->
            val radius = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) 13f else 7f
            BitmapBlurrer(requireActivity()).blur(original, radius)
                ?.also { emitter.onSuccess(it) } ?: emitter.tryOnError(Exception("Failed to create blur"))
        }
            .compose(rxTransformer.composeSingleSchedulers())
            .subscribe(result, error)
    }
}
