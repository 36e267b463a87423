/*
 * This wraps Amplify's Cognito auth and S3 storage plugins for one process-wide instance, reached
 * through getInstance. Initialize must run first, because it registers both plugins and configures
 * Amplify from the context. UploadFile turns Amplify's success and error callbacks into a Single
 * that emits the generated storage key. FetchAuthSessions and downloadFile only log their
 * outcomes, and downloads always land in the same file under filesDir.
 */
package com.rensavik.android.kernels

import android.content.Context
import android.util.Log
import com.amplifyframework.AmplifyException
import com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin
import com.amplifyframework.core.Amplify
import com.amplifyframework.storage.options.StorageDownloadFileOptions
import com.amplifyframework.storage.s3.AWSS3StoragePlugin
import com.rensavik.android.commons.clientProfileId
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import io.reactivex.Completable
import io.reactivex.Single
import java.io.File
import java.util.UUID

class AwsKernel (
        val context: Context,
        val client: HornetApiClient = HornetApiClientImpl.getInstance(context)
) {

    companion object {
        const val TAG = "AwsKernel"

        /**
         * The singleton keeps the application context rather than the caller's context, so no
         * Activity is held for the life of the process.
         */
        private var instance: AwsKernel? = null

        /**
         * The lock is the companion object. Only the first caller's context is used, and later
         * arguments are ignored.
         */
        fun getInstance(context: Context): AwsKernel {
            synchronized(this) {
                if (instance == null) {
                    instance = AwsKernel(context.applicationContext)
                }
                return instance ?: throw NullPointerException()
            }
        }

        fun getAWSBucketPath(): String {
            return "s3://bucket.example/public/";
        }
    }

    /**
     * A failure from addPlugin or configure is only logged, and the returned Completable completes
     * either way.
     */
    fun initialize() : Completable {
        try {
            Amplify.addPlugin(AWSCognitoAuthPlugin())
            Amplify.addPlugin(AWSS3StoragePlugin())

            Amplify.configure(context)
        } catch (error: AmplifyException) {
            Log.e("MyAmplifyApp", "Upload failed", error)
        }
        return Completable.complete()
    }

    fun fetchAuthSessions() {
        Amplify.Auth.fetchAuthSession(
                { result ->
                    run {
                        Log.d("MyAmplifyApp", result.toString())
                    }
                },
                { error -> Log.d("MyAmplifyApp", error.toString()) }
        )
    }

    fun uploadFile(path: String): Single<String> {
        // The key is generated once, when uploadFile is called, so every subscription to the
        // returned Single uploads to the same key.
        val destinationPath = createUserVideoFileDestination()
        Log.d("MyAmplifyApp", "local " + path + " dest " + destinationPath)
        val exampleFile = File(path)
        // Single.create runs its block on each subscription, so the upload starts only when
        // something subscribes.
        return Single.create { subscriber ->
            Amplify.Storage.uploadFile(
                    destinationPath,
                    exampleFile,
                    { result ->
                        run {
                            Log.i("MyAmplifyApp", "Successfully uploaded: " + result.key)
                            // This emits the locally generated destinationPath rather than
                            // result.key.
                            subscriber.onSuccess(destinationPath)
                        }

                    },
                    { error ->
                        run {
                            Log.e("MyAmplifyApp", "Upload failed", error)
                            subscriber.onError(error)
                        }
                    }
            )
        }
    }

    fun downloadFile(key: String) {
        // Each download overwrites download.txt, and the caller gets no result or error back.
        val exampleFile = File("${context.filesDir}/download.txt")

        Amplify.Storage.downloadFile(
                key,
                exampleFile,
                StorageDownloadFileOptions.defaultInstance(),
                { progress -> Log.i("MyAmplifyApp", "Fraction completed: ${progress.fractionCompleted}") },
                { result -> Log.i("MyAmplifyApp", "Successfully downloaded: ${result.file.name}") },
                { error -> Log.e("MyAmplifyApp", "Download Failure", error) }
        )
    }

    private fun createUserVideoFileDestination(): String {
        // An example key is the profile id, then a slash, then 32 hex characters: the 36-character
        // UUID string with its 4 hyphens removed.
        return clientProfileId(context) + "/" + UUID.randomUUID().toString().replace("-", "")
    }
}
