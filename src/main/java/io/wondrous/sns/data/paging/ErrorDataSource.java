/*
 * Paging source that forwards errors to a callback; the nested Factory wires each new source to
 * post errors into liveError.
 */
package io.wondrous.sns.data.paging;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import androidx.paging.PageKeyedDataSource;

import java.util.Objects;

public abstract class ErrorDataSource<Key, Value> extends PageKeyedDataSource<Key, Value> {

    private final ErrorCallback mErrorCallback;

    public ErrorDataSource(@NonNull ErrorCallback errorCallback) {
        // Fails at construction when the callback is null rather than at the first error.
        mErrorCallback  = Objects.requireNonNull(errorCallback);
    }

    public interface ErrorCallback {
        void onError(Throwable t);
    }

    public void onError(Throwable t) {
        mErrorCallback.onError(t);
    }

    public static abstract class Factory<Key, Value> extends DataSource.Factory<Key, Value> {

        public final MutableLiveData<Throwable> liveError = new MutableLiveData<>();

        public abstract DataSource<Key, Value> create(ErrorCallback errorCallback);

        @NonNull
        @Override
        public final DataSource<Key, Value> create() {
            // Clears any stale error before the new source loads; postValue delivers it later on
            // the main thread.
            liveError.postValue(null);
            return create(liveError::postValue);
        }
    }
}
