/*
 * A SurfaceView that shows, on one surface, either the live feed of the given Camera or a looping
 * MediaPlayer playback of a recorded file. previewRecording and showCamera switch between the two
 * modes, and each first frees the surface from the other. zoomEnabled records which mode is
 * active, so pinch zoom and tap focus apply only to the camera. The surface callbacks start the
 * camera when the surface appears and release the player when it goes away or the view detaches.
 * mDist carries the finger spacing from one touch event to the next.
 */
package com.rensavik.android.user_video.create

import android.annotation.SuppressLint
import android.content.Context
import android.hardware.Camera
import android.media.MediaPlayer
import android.util.Log
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.SurfaceView

import java.io.IOException
import kotlin.math.sqrt

@SuppressLint("ViewConstructor")
class CameraPreview(context: Context, private val mCamera: Camera) : SurfaceView(context), SurfaceHolder.Callback {
	/**
	 * Registering this view as the holder's callback lets surfaceCreated and surfaceDestroyed
	 * start and release playback; the push-buffer type is deprecated and ignored on newer platform
	 * versions.
	 */
	private val mHolder: SurfaceHolder = holder.apply {
		addCallback(this@CameraPreview)
		setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
	}

	/**
	 * When non-null at surfaceCreated, the recording is replayed instead of the camera;
	 * previewRecording sets it only while showRecordingPreview runs.
	 */
	private var currentPreview: String? = null
	/**
	 * Gates onTouchEvent; it turns false once a recording preview starts and true only after the
	 * camera preview restarts successfully.
	 */
	private var zoomEnabled: Boolean = true
	var mediaPlayer: MediaPlayer? = null
	/**
	 * Last measured distance in pixels between the first two pointers; it is set on a second
	 * finger down and updated after each zoom step.
	 */
	var mDist = 0f
	val TAG = "CustomCameraStuff"


	fun pause() {
		mediaPlayer?.pause()
	}

	fun resume() {
		mediaPlayer?.start()
	}

	override fun onDetachedFromWindow() {
		super.onDetachedFromWindow()
		destroyResources()
	}

	/**
	 * Clears the reference so later calls see no player; exceptions from stop or release are
	 * logged, not rethrown, and the camera itself is left untouched.
	 */
	private fun destroyResources() {
		try {
			mediaPlayer?.apply {
				isLooping = false
				stop()
				release()
				mediaPlayer = null
			}
		} catch (e: Exception) {
			Log.d(TAG, "Error releasing preview resources: ${e.localizedMessage}")
		}
	}

	/**
	 * Starts playing saved recording preview on a loop.
	 */
	fun previewRecording(filePath: String) {
		// If setDataSource or prepare throws, the error is only logged, currentPreview keeps
		// filePath and zoomEnabled is not changed.
		try {
			currentPreview = filePath
			showRecordingPreview(filePath)
			currentPreview = null
			zoomEnabled = false
		} catch (e: Exception) {
			Log.d(TAG, "Error showing recording preview: ${e.localizedMessage}")
		}
	}

	private fun showRecordingPreview(filePath: String) {
		try {
			// The camera must stop and detach from the holder before the MediaPlayer can draw on
			// the same surface.
			mCamera.stopPreview()
			mCamera.setPreviewDisplay(null)
		} catch (e: Exception) {
			Log.d(TAG, "Error showing recording preview: ${e.localizedMessage}")
		}

		mediaPlayer?.let {
			it.release()
			mediaPlayer = null
		}

		mediaPlayer = MediaPlayer()
		mediaPlayer?.apply {
			setDataSource(filePath)
			isLooping = true
			setDisplay(mHolder)

			// The listener is set before prepare() so it is in place when preparation completes;
			// it sizes the view to the video and then starts looping playback.
			setOnPreparedListener(object : MediaPlayer.OnPreparedListener {
				override fun onPrepared(mediaPlayer: MediaPlayer?) {
					Log.d(TAG, "MediaPlayer prepared")
					handleAspectRatio()
					mediaPlayer?.start()
				}
			})
			// prepare() blocks, and a failure propagates to previewRecording's catch.
			prepare()
		}
	}

	/**
	 * Brings back the camera preview
	 */
	fun showCamera() {
		try {
			showCameraPreview()
		} catch (e: Exception) {
			Log.d(TAG, "Error showing camera preview: ${e.localizedMessage}")
		}
	}

	/**
	 * Without a surface the camera cannot attach yet, so the method returns early and
	 * surfaceCreated starts the preview later.
	 */
	private fun showCameraPreview() {
		mediaPlayer?.let {
			it.stop()
			it.setDisplay(null)
			it.release()
			mediaPlayer = null
		}

		if (mHolder.surface == null) {
			return
		}

		// Failures are ignored because the preview may not be running.
		try {
			mCamera.stopPreview()
		} catch (e: Exception) {
			// ignore
		}

		// start preview
		mCamera.apply {
			try {
				setPreviewDisplay(mHolder)
				startPreview()
				zoomEnabled = true
			} catch (e: Exception) {
				Log.d(TAG, "Error starting camera preview: ${e.message}")
			}
		}
	}

	/**
	 * The display orientation of 90 degrees suits a portrait layout; only IOException is caught
	 * here.
	 */
	override fun surfaceCreated(holder: SurfaceHolder) {
		if (currentPreview != null) {
			previewRecording(currentPreview!!)
		} else {
			mCamera.apply {
				try {
					setPreviewDisplay(holder)
					setDisplayOrientation(90)
					startPreview()
				} catch (e: IOException) {
					Log.d(TAG, "Error setting camera preview: ${e.message}")
				}
			}
		}
	}


	override fun surfaceChanged(holder: SurfaceHolder, format: Int, w: Int, h: Int) {
	}


	override fun surfaceDestroyed(holder: SurfaceHolder) {
		Log.d(TAG, "Camera preview surface destroyed")
		destroyResources()
	}

	/**
	 * Switches to continuous video focus when the camera supports it, and writes the parameters
	 * back in either case.
	 */
	private fun initCameraParameters() {
		mCamera.parameters?.let { parameters ->
			val supportedFocusModes = parameters.supportedFocusModes
			val isContinuousVideoModeAvailable = supportedFocusModes.any { it == Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO }

			if (isContinuousVideoModeAvailable) {
				parameters.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO
			}

			mCamera.parameters = parameters
		}
	}

	/**
	 * Always returns true so the view keeps receiving the later MOVE and UP events of a gesture; a
	 * second finger sets the baseline spacing and moves zoom step by step.
	 */
	override fun onTouchEvent(event: MotionEvent): Boolean {
		if (zoomEnabled) {
			val params = mCamera.parameters
			val action = event.actionMasked
			if (event.pointerCount > 1) {
				when (action) {
					MotionEvent.ACTION_POINTER_DOWN -> mDist = getFingerSpacing(event)
					MotionEvent.ACTION_MOVE -> if (params.isZoomSupported) {
						handleZoom(event, params)
					}
				}
			} else {
				// single touch event
				if (action == MotionEvent.ACTION_UP) {
					handleFocus(event, params)
				}
			}
		}
		return true
	}

	private fun handleZoom(event: MotionEvent, params: Camera.Parameters) {
		val maxZoom = params.maxZoom
		var zoom = params.zoom
		val newDist = getFingerSpacing(event)
		// With mDist 200, a new spacing of 204 is ignored and mDist stays 200, so small moves add
		// up; a spacing of 210 raises zoom by one, up to maxZoom, and mDist becomes 210.
		if (Math.abs(mDist - newDist) < 7) {
			// ignore small finger movements
			return
		}
		if (newDist > mDist) {
			//zoom in
			if (zoom < maxZoom) {
				zoom++
			}
		} else if (newDist < mDist) {
			//zoom out
			if (zoom > 0) {
				zoom--
			}
		}
		mDist = newDist
		params.zoom = zoom
		mCamera.parameters = params
	}

	/**
	 * Reads the first pointer's position and applies the focus mode through initCameraParameters
	 * on each single-finger tap.
	 */
	fun handleFocus(event: MotionEvent, params: Camera.Parameters) {
		val pointerId = event.getPointerId(0)
		val pointerIndex = event.findPointerIndex(pointerId)
		// Get the pointer's current position
		val x = event.getX(pointerIndex)
		val y = event.getY(pointerIndex)

		initCameraParameters()
	}

	/**
	 * Determine the space between the first two fingers
	 */
	private fun getFingerSpacing(event: MotionEvent): Float {
		// Needs at least two pointers, which onTouchEvent checks with pointerCount > 1.
		val x = event.getX(0) - event.getX(1)
		val y = event.getY(0) - event.getY(1)
		return sqrt(x * x + y * y).toFloat()
	}

	/**
	 * Throws NullPointerException without a player. For a 1080x1920 view and 1280x720 video, 0.84
	 * is not greater than 2.67, so the view becomes 1080 wide and 1080/1.778 = 607 high.
	 */
	fun handleAspectRatio() {
		val layoutWidth = width
		val layoutHeight = height
		val videoSize = mediaPlayer?.run { Pair(videoWidth.toFloat(), videoHeight.toFloat()) } ?: throw NullPointerException()
		val screenAspectRatio = layoutWidth / videoSize.first
		val videoAspectRatio = videoSize.first / videoSize.second
		val displayAspectRatio = layoutHeight / videoSize.second
		if (screenAspectRatio > displayAspectRatio) {
			layoutParams = layoutParams.apply {
				width = (layoutHeight * videoAspectRatio).toInt()
				height = layoutHeight
			}
		} else {
			layoutParams = layoutParams.apply {
				width = layoutWidth
				height = (layoutWidth / videoAspectRatio).toInt()
			}
		}
	}
}
