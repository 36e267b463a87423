/*
 * Contract for downloading a URL to a destination folder and file name, returned either as an
 * Observable or as a Single that picks one element from an observable.
 */
package io.wondrous.sns.util.loader;

import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.internal.operators.observable.ObservableElementAtSingle;

public interface FileLoader {

    ObservableCreate downloadFileWithProgress(String url, String destination, String fileName);

    ObservableElementAtSingle downloadFileAsSingle(String url, String destination, String fileName);
}
