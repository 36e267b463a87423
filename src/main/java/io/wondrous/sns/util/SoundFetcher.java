package io.wondrous.sns.util;

import android.util.Log;

import androidx.annotation.Nullable;

import java.io.File;
import java.util.List;

/**
 * Downloads gift sounds into the sound cache folder, so they are on hand when the gift plays.
 */
public class SoundFetcher extends RemoteAssetFetcher {

    public SoundFetcher() {
        super(0);
    }

    /**
     * The sounds are only cached here; the player finds them in the folder by name.
     */
    @Override
    public void onPostExecute(@Nullable List<File> result) {
        Log.v("SoundFetcher", "Cached " + (result == null ? 0 : result.size()) + " of "
                + (mUrls == null ? 0 : mUrls.size()) + " sounds");
    }
}
