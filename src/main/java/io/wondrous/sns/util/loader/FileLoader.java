/*
 * Contract for downloading a URL to a destination folder and file name, returned either as an
 * Observable of progress or as a Single of the downloaded file.
 */
package io.wondrous.sns.util.loader;

import java.io.File;

import io.reactivex.Observable;
import io.reactivex.Single;

public interface FileLoader {

    Observable<DownloadProgress> downloadFileWithProgress(String url, String destination, String fileName);

    Single<File> downloadFileAsSingle(String url, String destination, String fileName);
}
