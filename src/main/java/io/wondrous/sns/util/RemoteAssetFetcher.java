package io.wondrous.sns.util;

import android.os.AsyncTask;

import androidx.annotation.Nullable;

import com.meetme.util.Files;
import com.meetme.util.Streams;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * AsyncTask class used for fetching remote assets.
 *
 * This class can receive a list of URL for any type of files, it will download
 * them and send to caller a list of Files in the onPostExecute method. Names of
 * files are taken from the URL, and they should be unique.
 */
@Deprecated
public abstract class RemoteAssetFetcher extends AsyncTask<Void, Void, List<File>> {

    public File mParentDir;
    public List<String> mUrls;

    @Override
    @Nullable
    public final List<File> doInBackground(Void... params) {
        File file;

        List<File> files = new ArrayList<>();
        for (String url : mUrls) {
            file = null;
            try {
                // Name is the text after the last separator, so ".../a/b.json" becomes "b.json".
                // URLs that share a last segment share one file.
                String fileName = url.substring(url.lastIndexOf(File.separator) + 1);
                file = new File(mParentDir, fileName);

                // An existing non-empty file is reused without downloading. An empty file counts
                // as missing.
                if (!file.exists() || file.length() == 0) {
                    // Creating a temporary file to avoid partial downloads
                    File tmpFile = File.createTempFile("tmp", ".tmp");
                    try {
                        // The target is written only by copying a finished download.
                        downloadFileSync(tmpFile, url);
                        Files.copyFile(tmpFile, file);
                    } finally {
                        tmpFile.delete();
                    }
                }
            } catch (Exception e) {
                // Any failure deletes the target and skips that URL. The result lists only
                // successes and is never null here.
                if (file != null && file.exists()) {
                    file.delete();
                }
                file = null;
            }

            if (file != null) {
                files.add(file);
            }
        }

        return files;
    }

    public static void downloadFileSync(File file, String url) throws IOException {
        Request.Builder builder = new Request.Builder();
        builder.url(url);

        Request request = builder.build();
        FileOutputStream fos = null;
        Response response = null;

        try {
            OkHttpClient httpClient = new OkHttpClient();
            response = httpClient.newCall(request).execute();
            if (!response.isSuccessful()) {
                response.close();
                throw new IOException("Unexpected response code " + response.code());
            }

            fos = new FileOutputStream(file);
            // The whole body is read into memory before writing.
            fos.write(response.body().bytes());
        } finally {
            Streams.closeQuietly(fos);
        }
    }

    @Override
    public abstract void onPostExecute(@Nullable List<File> result);

    public RemoteAssetFetcher() {
        throw null;
    }

    /**
     * Constructor for subclasses. The int argument is not used.
     */
    public RemoteAssetFetcher(int ignored) {
    }

}
