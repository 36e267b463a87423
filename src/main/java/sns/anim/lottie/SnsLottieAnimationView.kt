/*
 * Plays Lottie gift animations in an ImageView-based view. It turns a media source (a URL, a JSON
 * string or an asset path) into a composition task, then applies per-media text, image,
 * color-overlay and font overrides before playing from the start. playGiftAnimation stores its
 * newest task in pendingTask, so only that task's result is applied, and destroy clears it.
 * Animator events go to a single AnimationListener, which must be set through addAnimationListener
 * first. Replacement images are fetched through the optional image loader into a per-playback
 * cache, which the image asset delegate reads when Lottie asks for a bitmap.
 */
package sns.anim.lottie

import android.animation.Animator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.ColorFilter
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.ImageView

import com.airbnb.lottie.FontAssetDelegate
import com.airbnb.lottie.ImageAssetDelegate
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieImageAsset
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.LottieTask
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.TextDelegate
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.SimpleLottieValueCallback

import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.util.SnsOnBitmapLoadedCallback

import sns.anim.AnimationViewCallbacks
import sns.anim.SnsAnimationPlayerView
import sns.anim.SnsAnimationView
import sns.anim.scene.data.AnimationMedia
import sns.anim.scene.data.AnimationMediaSource
import sns.anim.scene.data.LottieAnimationMedia
import sns.file.loader.FileLoader
import sns.renderscript.BitmapScaler

class SnsLottieAnimationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
		LottieAnimationView(context, attrs, defStyleAttr), SnsAnimationPlayerView<AnimationMedia> {

	private var imageLoader: SnsImageLoader? = null
	private var callback: AnimationViewCallbacks? = null
	/**
	 * Being lateinit, any forwarded animator event before addAnimationListener throws
	 * UninitializedPropertyAccessException.
	 */
	internal lateinit var animationListener: SnsAnimationView.AnimationListener
	private var frameMarkerListener: LottieAnimationMarkerCallbackAdapter? = null
	/**
	 * The only task whose loaded composition may be applied; it is checked by identity when a
	 * result arrives.
	 */
	private var pendingTask: LottieTask<LottieComposition>? = null

	init {
		setImageDrawable(null)
		setFrame(0)

		scaleType = ImageView.ScaleType.CENTER_CROP

		addAnimatorListener(object : Animator.AnimatorListener {
			override fun onAnimationCancel(animation: Animator) {
				animationListener.onAnimationCancel(this@SnsLottieAnimationView)
			}

			override fun onAnimationEnd(animation: Animator) {
				// The drawable is removed and the frame reset before the listener hears of the
				// end, so nothing stays on screen afterwards.
				clear()
				animationListener.onAnimationEnd(this@SnsLottieAnimationView)
			}

			override fun onAnimationRepeat(animation: Animator) {
				animationListener.onAnimationRepeat(this@SnsLottieAnimationView)
			}

			override fun onAnimationStart(animation: Animator) {
				animationListener.onAnimationStart(this@SnsLottieAnimationView)
			}
		})
	}

	override fun clear() {
		setImageDrawable(null)
		setFrame(0)
	}

	override fun cancelAnimation() {
		super<LottieAnimationView>.cancelAnimation()
		frameMarkerListener?.let {
			// The marker adapter is detached so it gets no more frame updates after cancellation.
			removeUpdateListener(it)
			frameMarkerListener = null
		}
		setImageDrawable(null)
	}

	override fun destroy() {
		callback = null
		pendingTask = null
		cancelAnimation()
	}

	override fun prefetchAnimation(media: AnimationMedia) {
		media as LottieAnimationMedia
		// The returned task is discarded, so this call only starts the load.
		mediaToLottieTask(media.source)
	}

	private fun mediaToLottieTask(animationSource: AnimationMediaSource): LottieTask<LottieComposition> {
		return when (animationSource) {
			is AnimationMediaSource.Url -> {
				LottieCompositionFactory.fromUrl(context, animationSource.url)
			}
			is AnimationMediaSource.Json -> {
				// The cache key is the JSON's hashCode in hexadecimal, so equal strings share a
				// key; a hashCode of 255 gives "ff".
				LottieCompositionFactory.fromJsonString(
						animationSource.json,
						animationSource.json.hashCode().toString(16)
				)
			}
			is AnimationMediaSource.Asset -> {
				LottieCompositionFactory.fromAsset(context, animationSource.assetPath)
			}
		}

	}

	override fun playGiftAnimation(media: AnimationMedia) {
		media as LottieAnimationMedia
		frameMarkerListener?.let {
			removeUpdateListener(it)
			frameMarkerListener = null
		}
		val lottieTask = mediaToLottieTask(media.source)
		frameMarkerListener?.let {
			removeUpdateListener(it)
			frameMarkerListener = null
		}
		pendingTask = lottieTask
		// Runs once the composition has loaded, and returns early if a newer playGiftAnimation
		// call has replaced pendingTask.
		lottieTask.addListener { composition ->
			if (pendingTask !== lottieTask) return@addListener
			callback?.let {
				// The marker adapter is added only when a view callback is set and the composition
				// defines markers.
				if (composition.markers.isNotEmpty()) {
					frameMarkerListener = LottieAnimationMarkerCallbackAdapter(this, media, it, composition.markers)
					addAnimatorUpdateListener(frameMarkerListener)
				}
			}
			setComposition(composition)
			val properties = media.properties
			val fontDelegate = noopFontAssetDelegate
			val imageAssetDelegate = noopImageAssetDelegate
			if (properties != null) {
				val textMap = properties.textMap
				val imageMap = properties.assetImageMap
				if (textMap.isNotEmpty()) {
					val textDelegate = TextDelegate(this)
					for ((key, value) in textMap) {
						textDelegate.setText(key, value)
					}
					setTextDelegate(textDelegate)
				}
				val imageLoader = imageLoader
				if (imageMap.isNotEmpty() && imageLoader != null) {
					val assets = composition.images
					// Drop embedded bitmaps of replaced assets so the delegate is asked for them
					for (asset in assets.values) {
						// An asset counts as replaced if the map has its id or its file name, the
						// same keys fetchBitmap looks up.
						if (imageMap.containsKey(asset.id) || imageMap.containsKey(asset.fileName)) {
							asset.bitmap = null
						}
					}
					val imageAssetsLoader = CachedImageAssetDelegate(imageMap, properties.shouldScaleAssetImages)
					for ((key, imageUrl) in imageAssetsLoader.imageUrls) {
						if (imageUrl != null) {
							// Bitmaps arrive asynchronously. Any that is not cached when Lottie
							// asks makes fetchBitmap fall back to asset.bitmap, which was just
							// cleared above.
							imageLoader.getBitmapAsync(imageUrl, object : SnsOnBitmapLoadedCallback {
								override fun onBitmapLoaded(bitmap: Bitmap) {
									imageAssetsLoader.cachedBitmaps[key] = bitmap
								}
							})
						}
					}
					setImageAssetDelegate(imageAssetsLoader)
				} else {
					setImageAssetDelegate(imageAssetDelegate)
				}
				for ((keyPath, colorOverlay) in properties.colorOverlayMap) {
					// Each overlay's key-path segments are spread into a KeyPath, and a constant
					// color filter is applied to the matching content.
					addValueCallback(KeyPath(*keyPath.keys), LottieProperty.COLOR_FILTER,
							SimpleLottieValueCallback<ColorFilter> { SimpleColorFilter(colorOverlay) })
				}
				// A typeface given in the properties is returned for every font family; otherwise
				// the default typeface is used.
				properties.typeface?.let { typeface ->
					setFontAssetDelegate(object : FontAssetDelegate() {
						override fun fetchFont(fontFamily: String): Typeface? {
							return typeface
						}
					})
				} ?: setFontAssetDelegate(fontDelegate)
			} else {
				setImageAssetDelegate(imageAssetDelegate)
				setFontAssetDelegate(fontDelegate)
			}
			// Progress is reset so each playback starts at the first frame.
			progress = 0f
			playAnimation()
		}.addFailureListener { error ->
			animationListener.onAnimationFail(this, error)
		}
	}

	private val noopFontAssetDelegate = object : FontAssetDelegate() {
		override fun fetchFont(fontFamily: String?): Typeface {
			return Typeface.DEFAULT
		}
	}
	/**
	 * Returns null for every asset, so only bitmaps embedded in the composition can be drawn.
	 */
	private val noopImageAssetDelegate = ImageAssetDelegate { null }

	internal class CachedImageAssetDelegate(
			val imageUrls: Map<String, String?>,
			val shouldScale: Boolean
	) : ImageAssetDelegate {

		/**
		 * Filled from image-loader callbacks and keyed like imageUrls, so by asset id or file
		 * name.
		 */
		val cachedBitmaps = mutableMapOf<String, Bitmap>()
		val bitmapScaler = BitmapScaler()

		override fun fetchBitmap(asset: LottieImageAsset): Bitmap? {
			val height = asset.height
			val width = asset.width
			val fileName = asset.fileName
			val id = asset.id
			// The bitmap is looked up by id first, then by file name, and otherwise the bitmap
			// embedded in the asset is used.
			var bitmap = if (cachedBitmaps.containsKey(id)) {
				cachedBitmaps[id]
			} else if (cachedBitmaps.containsKey(fileName)) {
				cachedBitmaps[fileName]
			} else {
				asset.bitmap
			}
			bitmap?.let {
				// A cached 100x50 bitmap for a 200x100 asset is rescaled with filtering to
				// 200x100, while one already 200x100 is returned unchanged.
				if (shouldScale && (it.width != width || it.height != height)) {
					bitmap = Bitmap.createScaledBitmap(it, width, height, true)
				}
			}
			return bitmap
		}
	}

	override fun addAnimationListener(listener: SnsAnimationView.AnimationListener) {
		this.animationListener = listener
	}

	override fun removeAllAnimationListeners() {
		// Clears the animator listeners registered on the Lottie view; the animationListener field
		// is left as it is.
		removeAllAnimatorListeners()
	}

	override fun setAnimationViewCallback(callback: AnimationViewCallbacks?) {
		this.callback = callback
	}

	override fun setImageLoader(imageLoader: SnsImageLoader?) {
		this.imageLoader = imageLoader
	}

	/**
	 * Empty because this view does not use file loading.
	 */
	override fun setFileLoader(fileLoader: FileLoader) {}
}
