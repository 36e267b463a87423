/*
 * The lifecycle of an upload; stored entity states map onto these by name.
 */
package sns.media.uploader.data

enum class State { PENDING, UPLOADING, ERROR, CANCELLED, COMPLETED }
