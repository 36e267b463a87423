/*
 * Reads a MediaPickerArgs from the fragment arguments in onCreate and either opens the system
 * visual media picker or has a camera app capture a photo or video into a cache file shared
 * through FileProvider. Picker launchers can be single or multiple and may add extra MIME types to
 * the intent. Camera capture runs only when camera permissions are held. Results are wrapped per
 * source and sent as a fragment result under REQUEST_KEY/MEDIA_URIS, then the fragment removes
 * itself by its tag. Launchers are registered on every creation but launched only when
 * savedInstanceState is null, and the capture file path is saved and restored so a recreated
 * fragment still receives and reports the pending result.
 */
package sns.media.picker

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.contract.ActivityResultContracts.PickMultipleVisualMedia
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.fragment.app.setFragmentResult
import com.meetme.util.android.PermissionUtils
import com.meetme.util.time.SnsClock
import java.io.File

/**
 * A simple fragment that either launches the visual media picker directly
 * or captures a photo or video using the camera app and stores it on the phone ([captureMedia]).
 *
 * Depending on the type of [MediaPickerArgs] it receives, it either picks media or calls [captureMedia] when created.
 *
 * Once the fragment receives a result, it fires a fragment result, then removes itself.
 */
internal class MediaPickerAdapterFragment : Fragment() {

    /**
     * Target file for camera capture; it is kept across recreation through onSaveInstanceState and
     * deleted if the capture is cancelled.
     */
    private var captureMediaFile: File? = null

    @Suppress("MagicNumber")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On API 33+ the typed getParcelable overload is used, and older versions fall back to the
        // deprecated one; a missing "args_key" entry ends in IllegalArgumentException.
        val pickerArgs = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getParcelable("args_key", MediaPickerArgs::class.java)
        } else {
            @Suppress("DEPRECATION")
            requireArguments().getParcelable<MediaPickerArgs>("args_key")
        }) ?: throw IllegalArgumentException("Arguments for ${MediaPickerAdapterFragment::class.simpleName} must be not null")

        when (pickerArgs) {

            is MediaPickerAdapterArguments -> {
                val maxItems = pickerArgs.maxItems
                val mimeTypes = pickerArgs.mimeTypes.toTypedArray()

                // PickMultipleVisualMedia requires maxItems above 1, so a maxItems of 1 or less
                // falls through to the single-item picker.
                val launcher = if (maxItems > 1) {
                    // An empty MIME list uses the stock contract; otherwise the subclass adds
                    // EXTRA_MIME_TYPES to the picker intent.
                    if (mimeTypes.isEmpty()) {
                        registerForActivityResult(PickMultipleVisualMedia(maxItems)) { uris ->
                            onMediaResult(uris, MediaSource.GALLERY)
                        }
                    } else {
                        registerForActivityResult(PickMultipleVisualMediaExtraMimeTypes(maxItems, mimeTypes)) { uris ->
                            onMediaResult(uris, MediaSource.GALLERY)
                        }
                    }

                } else {
                    if (mimeTypes.isEmpty()) {
                        // A single pick yields a nullable Uri, which is turned into a one-element
                        // list; null (nothing picked) stays null and becomes an empty list in
                        // onMediaResult.
                        registerForActivityResult(PickVisualMedia()) { uri ->
                            onMediaResult(uri?.let(::listOf), MediaSource.GALLERY)
                        }
                    } else {
                        registerForActivityResult(PickVisualMediaExtraMimeTypes(mimeTypes)) { uri ->
                            onMediaResult(uri?.let(::listOf), MediaSource.GALLERY)
                        }
                    }
                }

                // Launch happens only on a fresh creation; after recreation the re-registered
                // launcher receives the already pending result instead of opening a second picker.
                savedInstanceState ?: launcher.launch(PickVisualMediaRequest(pickerArgs.visualMediaType.mediaPickerVisualType))
            }

            is MediaCaptureAdapterArguments -> {

                // Without camera permissions no fragment result is sent; the fragment only removes
                // itself.
                if (PermissionUtils.hasPermissions(requireContext(), *PermissionUtils.CAMERA_PERMISSIONS)) {
                    when (pickerArgs.type) {
                        CaptureMediaType.CapturePhoto -> captureMedia(
                            ActivityResultContracts.TakePicture(),
                            "png",
                            savedInstanceState
                        )

                        CaptureMediaType.CaptureVideo -> captureMedia(
                            ActivityResultContracts.CaptureVideo(),
                            "mp4",
                            savedInstanceState
                        )
                    }
                } else {
                    removeSelf()
                }
            }
        }
    }

    /**
     * A wrapper around Intent based media capture [ActivityResultContracts]
     *  - [ActivityResultContracts.TakePicture]
     *  - [ActivityResultContracts.CaptureVideo]
     *
     * @param fileExtension the [File] [String] extension, e.g. png for pictures
     * @param savedInstanceState if not null, then this method will restore values rather than launching the capture activity
     *
     */
    private fun captureMedia(
        captureContract: ActivityResultContract<Uri, Boolean>,
        fileExtension: String,
        savedInstanceState: Bundle?
    ) {
        // A recreated fragment reuses the saved path so the reported Uri matches the file the
        // camera wrote; otherwise a new file "<millis>.<ext>" is made under media/ in the external
        // cache, or the internal cache when that is null.
        captureMediaFile = savedInstanceState?.getString(SAVED_INSTANCE_FILE_PATH)?.let(::File) ?: run {
            val tmpDir = requireContext().let { it.externalCacheDir ?: it.cacheDir }
            val mediaDir = File(tmpDir, "media")

            if (!mediaDir.exists()) {
                mediaDir.mkdirs()
            }

            File(mediaDir, "${SnsClock().currentTimeMillis()}.$fileExtension")
        }

        // The authority is packageName + ".provider", and FileProvider throws
        // IllegalArgumentException unless a provider with that authority covers this directory.
        val uri = FileProvider.getUriForFile(requireContext(), "${requireContext().packageName}.provider", captureMediaFile!!)
        // Registration is unconditional because it must happen during onCreate for a restored
        // fragment to get the result; on a failed or cancelled capture the file is deleted and no
        // fragment result is sent.
        val launcher = registerForActivityResult(captureContract) { taken ->
            if (taken) {
                // The content Uri is reported, not the file path, as a single CAMERA item.
                onMediaResult(listOf(uri), MediaSource.CAMERA)
            } else {
                captureMediaFile?.delete()
                removeSelf()
            }
        }

        savedInstanceState ?: launcher.launch(uri)
    }

    /**
     * Builds the standard single picker intent, then adds the MIME type array; the request's
     * visual type is still set by the base contract.
     */
    @Suppress("NestedBlockDepth")
    private class PickVisualMediaExtraMimeTypes(private val mimeTypes: Array<String>) : PickVisualMedia() {
        override fun createIntent(context: Context, input: PickVisualMediaRequest): Intent {

            return super.createIntent(context, input).apply {
                putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
            }
        }
    }

    /**
     * Same as the single variant, but for the multi-select picker limited to maxItems.
     */
    private class PickMultipleVisualMediaExtraMimeTypes(
        maxItems: Int,
        private val mimeTypes: Array<String>
    ) : PickMultipleVisualMedia(maxItems) {

        override fun createIntent(context: Context, input: PickVisualMediaRequest): Intent =
            super.createIntent(context, input).apply {
                putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
            }
    }

    /**
     * Null or empty input still sends a result with an empty list, so listeners see a cancelled
     * pick as zero items; each Uri is wrapped as GalleryUri or CameraUri by source.
     */
    private fun onMediaResult(files: List<Uri>?, source: MediaSource) {
        setFragmentResult(
            REQUEST_KEY,
            Bundle().apply {
                putParcelableArrayList(
                    MEDIA_URIS,
                    ArrayList((files ?: emptyList()).map {
                        when(source) {
                            MediaSource.GALLERY -> GalleryUri(it)
                            MediaSource.CAMERA -> CameraUri(it)
                        }
                    })
                )
            }
        )

        removeSelf()
    }

    /**
     * Persists the capture file path so captureMedia can restore it after process death or a
     * configuration change.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        captureMediaFile?.let { outState.putString(SAVED_INSTANCE_FILE_PATH, it.path)}
    }

    /**
     * Looks the fragment up by the tag "MediaPickerAdapter" rather than using this, so it is
     * removed only if it was added under that exact tag.
     */
    private fun removeSelf() {
        parentFragmentManager.findFragmentByTag("MediaPickerAdapter")?.let {
            parentFragmentManager.commit {
                remove(it)
            }
        }
    }

    /**
     * REQUEST_KEY and MEDIA_URIS are the keys that listeners use to read the result bundle.
     */
    companion object {
        internal const val REQUEST_KEY = "MEDIA_PICKER_ADAPTER"
        internal const val MEDIA_URIS = "MEDIA_URIS"

        private const val SAVED_INSTANCE_FILE_PATH = "saved_instance_file_path"
    }

    /**
     * Chooses which wrapper type each result Uri gets in onMediaResult.
     */
    enum class MediaSource {GALLERY, CAMERA}
}
