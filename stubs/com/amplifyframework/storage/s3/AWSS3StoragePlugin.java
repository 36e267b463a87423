// Stand-in for Amplify's aws-storage-s3 plugin (com.amplifyframework:aws-storage-s3), which no
// registry serves: the Storage category plugin the app registers. There is no S3 client in this
// build, so every storage call fails through its error callback with a StorageException that says
// so (nothing is uploaded or downloaded, no result is made up).
package com.amplifyframework.storage.s3;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amplifyframework.core.Consumer;
import com.amplifyframework.core.async.AmplifyOperation;
import com.amplifyframework.storage.StorageException;
import com.amplifyframework.storage.StoragePath;
import com.amplifyframework.storage.StoragePlugin;
import com.amplifyframework.storage.TransferState;
import com.amplifyframework.storage.operation.StorageDownloadFileOperation;
import com.amplifyframework.storage.operation.StorageGetUrlOperation;
import com.amplifyframework.storage.operation.StorageListOperation;
import com.amplifyframework.storage.operation.StorageRemoveOperation;
import com.amplifyframework.storage.operation.StorageTransferOperation;
import com.amplifyframework.storage.operation.StorageUploadFileOperation;
import com.amplifyframework.storage.operation.StorageUploadInputStreamOperation;
import com.amplifyframework.storage.options.StorageDownloadFileOptions;
import com.amplifyframework.storage.options.StorageGetUrlOptions;
import com.amplifyframework.storage.options.StorageListOptions;
import com.amplifyframework.storage.options.StoragePagedListOptions;
import com.amplifyframework.storage.options.StorageRemoveOptions;
import com.amplifyframework.storage.options.StorageUploadFileOptions;
import com.amplifyframework.storage.options.StorageUploadInputStreamOptions;
import com.amplifyframework.storage.result.StorageDownloadFileResult;
import com.amplifyframework.storage.result.StorageGetUrlResult;
import com.amplifyframework.storage.result.StorageListResult;
import com.amplifyframework.storage.result.StorageRemoveResult;
import com.amplifyframework.storage.result.StorageTransferProgress;
import com.amplifyframework.storage.result.StorageTransferResult;
import com.amplifyframework.storage.result.StorageUploadFileResult;
import com.amplifyframework.storage.result.StorageUploadInputStreamResult;

import org.json.JSONObject;

import java.io.File;
import java.io.InputStream;
import java.util.UUID;

/**
 * Does no storage work, unlike Amplify's S3 plugin: each getUrl, download, upload, remove and list
 * returns an operation whose start sends a StorageException to the error callback. Because started
 * runs start before returning, that error reaches the caller's thread before the operation is
 * returned, whereas Amplify's plugin works and calls back off the caller's thread. Success and
 * progress callbacks are never called, and the local file, stream and options are ignored.
 */
public final class AWSS3StoragePlugin extends StoragePlugin<Void> {

    private static final String PLUGIN_KEY = "awsS3StoragePlugin";

    public AWSS3StoragePlugin() {
    }

    @NonNull
    @Override
    public String getPluginKey() {
        return PLUGIN_KEY;
    }

    /** The configuration (bucket, region) is accepted; there is no client to hand it to. */
    @Override
    public void configure(@Nullable JSONObject pluginConfiguration, @NonNull Context context) {
    }

    /** No S3 client exists behind this plugin. */
    @Nullable
    @Override
    public Void getEscapeHatch() {
        // Gives null, where Amplify's plugin gives the S3 client it uses.
        return null;
    }

    @NonNull
    @Override
    public String getVersion() {
        // A fixed string rather than the library's version name.
        return "stand-in";
    }

    static StorageException unavailable(@NonNull String what) {
        return new StorageException(
                "Amazon S3 storage is not available in this build (" + what + ")",
                "The aws-storage-s3 plugin is not included; storage calls cannot reach S3.");
    }

    private static <T extends AmplifyOperation<?>> T started(T operation) {
        operation.start();
        return operation;
    }

    @NonNull
    @Override
    public StorageGetUrlOperation<?> getUrl(@NonNull String key, @NonNull Consumer<StorageGetUrlResult> onSuccess, @NonNull Consumer<StorageException> onError) {
        return started(new FailedGetUrl(key, onError));
    }

    @NonNull
    @Override
    public StorageGetUrlOperation<?> getUrl(@NonNull StoragePath key, @NonNull Consumer<StorageGetUrlResult> onSuccess, @NonNull Consumer<StorageException> onError) {
        return started(new FailedGetUrl(key, onError));
    }

    @NonNull
    @Override
    public StorageGetUrlOperation<?> getUrl(@NonNull String key, @NonNull StorageGetUrlOptions options, @NonNull Consumer<StorageGetUrlResult> onSuccess, @NonNull Consumer<StorageException> onError) {
        return started(new FailedGetUrl(key, onError));
    }

    @NonNull
    @Override
    public StorageGetUrlOperation<?> getUrl(@NonNull StoragePath key, @NonNull StorageGetUrlOptions options, @NonNull Consumer<StorageGetUrlResult> onSuccess, @NonNull Consumer<StorageException> onError) {
        return started(new FailedGetUrl(key, onError));
    }

    @NonNull
    @Override
    public StorageDownloadFileOperation<?> downloadFile(@NonNull String key, @NonNull File local, @NonNull Consumer<StorageDownloadFileResult> onSuccess, @NonNull Consumer<StorageException> onError) {
        return started(new FailedDownload(key, null, onSuccess, onError));
    }

    @NonNull
    @Override
    public StorageDownloadFileOperation<?> downloadFile(@NonNull StoragePath key, @NonNull File local, @NonNull Consumer<StorageDownloadFileResult> onSuccess, @NonNull Consumer<StorageException> onError) {
        return started(new FailedDownload(key, null, onSuccess, onError));
    }

    @NonNull
    @Override
    public StorageDownloadFileOperation<?> downloadFile(@NonNull String key, @NonNull File local, @NonNull StorageDownloadFileOptions options, @NonNull Consumer<StorageDownloadFileResult> onSuccess, @NonNull Consumer<StorageException> onError) {
        return started(new FailedDownload(key, null, onSuccess, onError));
    }

    @NonNull
    @Override
    public StorageDownloadFileOperation<?> downloadFile(@NonNull StoragePath key, @NonNull File local, @NonNull StorageDownloadFileOptions options, @NonNull Consumer<StorageDownloadFileResult> onSuccess, @NonNull Consumer<StorageException> onError) {
        return started(new FailedDownload(key, null, onSuccess, onError));
    }

    @NonNull
    @Override
    public StorageDownloadFileOperation<?> downloadFile(@NonNull String key, @NonNull File local, @NonNull StorageDownloadFileOptions options, @NonNull Consumer<StorageTransferProgress> onProgress, @NonNull Consumer<StorageDownloadFileResult> onSuccess, @NonNull Consumer<StorageException> onError) {
        return started(new FailedDownload(key, onProgress, onSuccess, onError));
    }

    @NonNull
    @Override
    public StorageDownloadFileOperation<?> downloadFile(@NonNull StoragePath key, @NonNull File local, @NonNull StorageDownloadFileOptions options, @NonNull Consumer<StorageTransferProgress> onProgress, @NonNull Consumer<StorageDownloadFileResult> onSuccess, @NonNull Consumer<StorageException> onError) {
        return started(new FailedDownload(key, onProgress, onSuccess, onError));
    }

    @NonNull
    @Override
    public StorageUploadFileOperation<?> uploadFile(@NonNull String key, @NonNull File local, @NonNull Consumer<StorageUploadFileResult> onSuccess, @NonNull Consumer<StorageException> onError) {
        return started(new FailedUploadFile(key, null, onSuccess, onError));
    }

    @NonNull
    @Override
    public StorageUploadFileOperation<?> uploadFile(@NonNull StoragePath key, @NonNull File local, @NonNull Consumer<StorageUploadFileResult> onSuccess, @NonNull Consumer<StorageException> onError) {
        return started(new FailedUploadFile(key, null, onSuccess, onError));
    }

    @NonNull
    @Override
    public StorageUploadFileOperation<?> uploadFile(@NonNull String key, @NonNull File local, @NonNull StorageUploadFileOptions options, @NonNull Consumer<StorageTransferProgress> onProgress, @NonNull Consumer<StorageUploadFileResult> onSuccess, @NonNull Consumer<StorageException> onError) {
        return started(new FailedUploadFile(key, onProgress, onSuccess, onError));
    }

    @NonNull
    @Override
    public StorageUploadFileOperation<?> uploadFile(@NonNull StoragePath key, @NonNull File local, @NonNull StorageUploadFileOptions options, @NonNull Consumer<StorageTransferProgress> onProgress, @NonNull Consumer<StorageUploadFileResult> onSuccess, @NonNull Consumer<StorageException> onError) {
        return started(new FailedUploadFile(key, onProgress, onSuccess, onError));
    }

    @NonNull
    @Override
    public StorageUploadFileOperation<?> uploadFile(@NonNull String key, @NonNull File local, @NonNull StorageUploadFileOptions options, @NonNull Consumer<StorageUploadFileResult> onSuccess, @NonNull Consumer<StorageException> onError) {
        return started(new FailedUploadFile(key, null, onSuccess, onError));
    }

    @NonNull
    @Override
    public StorageUploadFileOperation<?> uploadFile(@NonNull StoragePath key, @NonNull File local, @NonNull StorageUploadFileOptions options, @NonNull Consumer<StorageUploadFileResult> onSuccess, @NonNull Consumer<StorageException> onError) {
        return started(new FailedUploadFile(key, null, onSuccess, onError));
    }

    @NonNull
    @Override
    public StorageUploadInputStreamOperation<?> uploadInputStream(@NonNull String key, @NonNull InputStream local, @NonNull Consumer<StorageUploadInputStreamResult> onSuccess, @NonNull Consumer<StorageException> onError) {
        return started(new FailedUploadStream(key, null, onSuccess, onError));
    }

    @NonNull
    @Override
    public StorageUploadInputStreamOperation<?> uploadInputStream(@NonNull StoragePath key, @NonNull InputStream local, @NonNull Consumer<StorageUploadInputStreamResult> onSuccess, @NonNull Consumer<StorageException> onError) {
        return started(new FailedUploadStream(key, null, onSuccess, onError));
    }

    @NonNull
    @Override
    public StorageUploadInputStreamOperation<?> uploadInputStream(@NonNull String key, @NonNull InputStream local, @NonNull StorageUploadInputStreamOptions options, @NonNull Consumer<StorageUploadInputStreamResult> onSuccess, @NonNull Consumer<StorageException> onError) {
        return started(new FailedUploadStream(key, null, onSuccess, onError));
    }

    @NonNull
    @Override
    public StorageUploadInputStreamOperation<?> uploadInputStream(@NonNull StoragePath key, @NonNull InputStream local, @NonNull StorageUploadInputStreamOptions options, @NonNull Consumer<StorageUploadInputStreamResult> onSuccess, @NonNull Consumer<StorageException> onError) {
        return started(new FailedUploadStream(key, null, onSuccess, onError));
    }

    @NonNull
    @Override
    public StorageUploadInputStreamOperation<?> uploadInputStream(@NonNull String key, @NonNull InputStream local, @NonNull StorageUploadInputStreamOptions options, @NonNull Consumer<StorageTransferProgress> onProgress, @NonNull Consumer<StorageUploadInputStreamResult> onSuccess, @NonNull Consumer<StorageException> onError) {
        return started(new FailedUploadStream(key, onProgress, onSuccess, onError));
    }

    @NonNull
    @Override
    public StorageUploadInputStreamOperation<?> uploadInputStream(@NonNull StoragePath key, @NonNull InputStream local, @NonNull StorageUploadInputStreamOptions options, @NonNull Consumer<StorageTransferProgress> onProgress, @NonNull Consumer<StorageUploadInputStreamResult> onSuccess, @NonNull Consumer<StorageException> onError) {
        return started(new FailedUploadStream(key, onProgress, onSuccess, onError));
    }

    @Override
    public void getTransfer(@NonNull String transferId, @NonNull Consumer<StorageTransferOperation<?, ? extends StorageTransferResult>> onReceive, @NonNull Consumer<StorageException> onError) {
        // Fails for any transferId. The transfer operations below take random UUIDs that are kept
        // nowhere, so no transfer can be found; Amplify's plugin returns the operation for a
        // transfer it knows.
        onError.accept(unavailable("getTransfer " + transferId));
    }

    @NonNull
    @Override
    public StorageRemoveOperation<?> remove(@NonNull String key, @NonNull Consumer<StorageRemoveResult> onSuccess, @NonNull Consumer<StorageException> onError) {
        return started(new FailedRemove(key, onError));
    }

    @NonNull
    @Override
    public StorageRemoveOperation<?> remove(@NonNull StoragePath key, @NonNull Consumer<StorageRemoveResult> onSuccess, @NonNull Consumer<StorageException> onError) {
        return started(new FailedRemove(key, onError));
    }

    @NonNull
    @Override
    public StorageRemoveOperation<?> remove(@NonNull String key, @NonNull StorageRemoveOptions options, @NonNull Consumer<StorageRemoveResult> onSuccess, @NonNull Consumer<StorageException> onError) {
        return started(new FailedRemove(key, onError));
    }

    @NonNull
    @Override
    public StorageRemoveOperation<?> remove(@NonNull StoragePath key, @NonNull StorageRemoveOptions options, @NonNull Consumer<StorageRemoveResult> onSuccess, @NonNull Consumer<StorageException> onError) {
        return started(new FailedRemove(key, onError));
    }

    @NonNull
    @Override
    public StorageListOperation<?> list(@NonNull String key, @NonNull Consumer<StorageListResult> onSuccess, @NonNull Consumer<StorageException> onError) {
        return started(new FailedList(key, onError));
    }

    @NonNull
    @Override
    public StorageListOperation<?> list(@NonNull String key, @NonNull StorageListOptions options, @NonNull Consumer<StorageListResult> onSuccess, @NonNull Consumer<StorageException> onError) {
        return started(new FailedList(key, onError));
    }

    @NonNull
    @Override
    public StorageListOperation<?> list(@NonNull String key, @NonNull StoragePagedListOptions options, @NonNull Consumer<StorageListResult> onSuccess, @NonNull Consumer<StorageException> onError) {
        return started(new FailedList(key, onError));
    }

    @NonNull
    @Override
    public StorageListOperation<?> list(@NonNull StoragePath key, @NonNull StoragePagedListOptions options, @NonNull Consumer<StorageListResult> onSuccess, @NonNull Consumer<StorageException> onError) {
        return started(new FailedList(key, onError));
    }

    private static final class FailedGetUrl extends StorageGetUrlOperation<Object> {
        private final Consumer<StorageException> onError;

        FailedGetUrl(Object request, Consumer<StorageException> onError) {
            super(request);
            this.onError = onError;
        }

        @Override
        public void start() {
            onError.accept(unavailable("getUrl " + getRequest()));
        }
    }

    private static final class FailedRemove extends StorageRemoveOperation<Object> {
        private final Consumer<StorageException> onError;

        FailedRemove(Object request, Consumer<StorageException> onError) {
            super(request);
            this.onError = onError;
        }

        @Override
        public void start() {
            onError.accept(unavailable("remove " + getRequest()));
        }
    }

    private static final class FailedList extends StorageListOperation<Object> {
        private final Consumer<StorageException> onError;

        FailedList(Object request, Consumer<StorageException> onError) {
            super(request);
            this.onError = onError;
        }

        @Override
        public void start() {
            onError.accept(unavailable("list " + getRequest()));
        }
    }

    private static final class FailedDownload extends StorageDownloadFileOperation<Object> {
        private TransferState state = TransferState.WAITING;

        FailedDownload(Object request, Consumer<StorageTransferProgress> onProgress,
                Consumer<StorageDownloadFileResult> onSuccess, Consumer<StorageException> onError) {
            super(request, UUID.randomUUID().toString(), onProgress, onSuccess, onError);
        }

        @Override
        public void start() {
            if (TransferState.isInTerminalState(state)) return;
            state = TransferState.FAILED;
            StorageException error = unavailable("download " + getRequest());
            setError(error);
            if (getOnError() != null) getOnError().accept(error);
        }

        @NonNull
        @Override
        public TransferState getTransferState() {
            return state;
        }

        /**
         * Empty: there is no transfer to pause or resume here, unlike Amplify's transfer
         * operations.
         */
        @Override
        public void pause() {
        }

        @Override
        public void resume() {
        }

        @Override
        public void cancel() {
            // Only marks the state CANCELED, and only if start has not yet failed; no callback
            // runs.
            if (!TransferState.isInTerminalState(state)) state = TransferState.CANCELED;
        }
    }

    private static final class FailedUploadFile extends StorageUploadFileOperation<Object> {
        private TransferState state = TransferState.WAITING;

        FailedUploadFile(Object request, Consumer<StorageTransferProgress> onProgress,
                Consumer<StorageUploadFileResult> onSuccess, Consumer<StorageException> onError) {
            super(request, UUID.randomUUID().toString(), onProgress, onSuccess, onError);
        }

        @Override
        public void start() {
            if (TransferState.isInTerminalState(state)) return;
            state = TransferState.FAILED;
            StorageException error = unavailable("upload " + getRequest());
            setError(error);
            if (getOnError() != null) getOnError().accept(error);
        }

        @NonNull
        @Override
        public TransferState getTransferState() {
            return state;
        }

        /**
         * Empty, as in FailedDownload.
         */
        @Override
        public void pause() {
        }

        @Override
        public void resume() {
        }

        @Override
        public void cancel() {
            if (!TransferState.isInTerminalState(state)) state = TransferState.CANCELED;
        }
    }

    private static final class FailedUploadStream extends StorageUploadInputStreamOperation<Object> {
        private TransferState state = TransferState.WAITING;

        FailedUploadStream(Object request, Consumer<StorageTransferProgress> onProgress,
                Consumer<StorageUploadInputStreamResult> onSuccess, Consumer<StorageException> onError) {
            super(request, UUID.randomUUID().toString(), onProgress, onSuccess, onError);
        }

        @Override
        public void start() {
            if (TransferState.isInTerminalState(state)) return;
            state = TransferState.FAILED;
            StorageException error = unavailable("upload " + getRequest());
            setError(error);
            if (getOnError() != null) getOnError().accept(error);
        }

        @NonNull
        @Override
        public TransferState getTransferState() {
            return state;
        }

        /**
         * Empty, as in FailedDownload.
         */
        @Override
        public void pause() {
        }

        @Override
        public void resume() {
        }

        @Override
        public void cancel() {
            if (!TransferState.isInTerminalState(state)) state = TransferState.CANCELED;
        }
    }
}
