/*
 * Deprecated RemoteAssetFetcher subclass whose onPostExecute ignores the downloaded files.
 */
package io.wondrous.sns.util;

import androidx.annotation.Nullable;

import java.io.File;
import java.util.List;

@Deprecated
public class JsonFetcher extends RemoteAssetFetcher {
    @Override
    public final void onPostExecute(@Nullable List<File> result) {

    }

    public interface JsonFetcherListener {
    }
}
