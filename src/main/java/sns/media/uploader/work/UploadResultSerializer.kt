/*
 * Declares an empty internal interface whose companion object can carry extension members.
 */
package sns.media.uploader.work

internal interface UploadResultSerializer {
    companion object
}
