package com.rensavik.commons.core.file

/**
 * A class representing a generic state for some file transfer process
 */
sealed class FileTransferState<T>(open val data: T? = null, error : Exception? = null) {
    /**
     * Signifies that the state of the file transfer is in progress.
     */
    data class InProgress<T>(val progress: Float?) : FileTransferState<T>()

    /**
     * The file transfer has been paused.
     */
    data class Paused<T>(val progress: Int?) : FileTransferState<T>()

    /**
     * Signifies that the state of the file is cancelled.
     */
    data class Cancelled<T>(val error: Exception) : FileTransferState<T>(error = error)

    /**
     * Signifies that the state of the file is Success.
     */
    data class Complete<T>(override val data: T) : FileTransferState<T>(data = data)

    /**
     * Signifies the service has failed and provides an error
     */
    data class Failed<T>(val error: Exception) : FileTransferState<T>(error = error)

    /**
     * The empty companion lets callers attach extension functions to FileTransferState.
     */
    companion object
}
