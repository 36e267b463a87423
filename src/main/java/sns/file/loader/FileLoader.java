package sns.file.loader;

import java.io.File;

import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * Downloads a URL to a file in a folder: as a stream of progress ending with the file, or as the
 * file alone.
 */
public interface FileLoader {
  Observable<DownloadProgress> downloadFileWithProgress(String url, String folderPath, String fileName);

  Single<File> downloadFileAsSingle(String url, String folderPath, String fileName);
}
