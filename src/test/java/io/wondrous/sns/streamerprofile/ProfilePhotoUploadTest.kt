package io.wondrous.sns.streamerprofile

import android.graphics.BitmapFactory
import android.net.Uri
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.rensavik.android.activity.SignInSteps
import io.wondrous.sns.services.AndroidServiceLocator
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sns.media.uploader.MediaUpload
import sns.media.uploader.MediaUploadComponent
import sns.media.uploader.UploaderConfig
import sns.media.uploader.WorkManagerMediaUploader
import java.io.File
import java.net.URL

/**
 * The photos that a member picks on his live profile (the streamer profile's upload
 * button: StreamerProfileViewModel.uploadImages with the uploader that the screen looks up) are
 * compressed, uploaded and put on his profile by the live SDK's workers, which WorkManager runs in
 * the background; the live gateway is the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ProfilePhotoUploadTest {

    @Test
    fun aPickedPhotoIsUploadedInTheBackgroundAndPutOnTheProfile() {
        val home = SignInSteps.signInToHome(SignInSteps.newGoogleAccount("uma"))
        val app = SignInSteps.app
        // (At the process start the live SDK's and WorkManager's initializers ran, and the device is online: SignInSteps.startProcess.)
        val picked = File(app.cacheDir, "picked.png").apply { writeBytes(File("tools/steps/member-photo.png").readBytes()) }
        val uploader = AndroidServiceLocator.requireSnsLocator(home.get()).findService(MediaUploadComponent::class.java)!!.mediaUploader()
        val upload = uploader.upload(listOf(MediaUpload(Uri.fromFile(picked))), UploaderConfig(), { }).subscribe({}, {})

        fun done() = WorkManager.getInstance(app).getWorkInfosByTag(WorkManagerMediaUploader.TAG_CLIENT_COMPLETION).get()
            .singleOrNull()?.takeIf { it.state.isFinished }
        SignInSteps.idleUntil("the upload and the profile update", 30_000, stepMs = 20) { done() != null }
        upload.dispose()

        val finished = done()!!
        assertEquals(WorkInfo.State.SUCCEEDED, finished.state)
        // the upload's result (UploadResult.Success): the URL of the file on the stand-in
        val url = JSONObject(finished.outputData.getStringArray("result_data_key")!!.single()).getString("url")
        // The stand-in serves what reached it: the picked photo, as a JPEG of its size.
        val stored = URL(url).openStream().use { it.readBytes() }
        val original = BitmapFactory.decodeFile(picked.path)
        val served = BitmapFactory.decodeByteArray(stored, 0, stored.size)
        assertEquals(listOf(0xFF, 0xD8), stored.take(2).map { it.toInt() and 0xFF })
        assertEquals(original.width to original.height, served.width to served.height)
    }
}
