package sns.file.loader;

import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.internal.operators.observable.ObservableElementAtSingle;

/**
 * Both methods take the same remote URL, file name and extension. One returns an Observable
 * stream, the other a Single.
 */
public interface FileLoader {
  ObservableCreate downloadFileWithProgress(String remoteUrl, String fileName, String fileExtension);

  ObservableElementAtSingle downloadFileAsSingle(String remoteUrl, String fileName, String fileExtension);
}
