/*
 * Keeps the saved-search lists in a singleton bean. They are restored through BaseKernel's
 * restoreKernel after injection, and again on onCreate or onResume when the field is null. They
 * are written back only when save is called, and getFile names saved_searches.json in the app
 * cache directory.
 */
package com.rensavik.android.kernels;

import com.rensavik.android.models.local.SavedSearchesLists;

import java.io.File;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;

import rx.Observable;
import rx.Subscriber;

@EBean(scope = EBean.Scope.Singleton)
public class SavedSearchesKernel extends BaseKernel<SavedSearchesLists> {

    SavedSearchesLists lists;

    @Override
    public Observable<Void> initialize() {
        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                subscriber.onNext(null);
            }
        });
    }

    @AfterInject
    void afterInject() {
        lists = restoreKernel(SavedSearchesLists.class);

        // Falls back to an empty SavedSearchesLists when nothing is restored, so the field is
        // non-null once this runs.
        if (lists == null) {
            lists = new SavedSearchesLists();
        }
    }

    @Override
    public File getFile() {
        return new File(context.getCacheDir(), "saved_searches.json");
    }

    public void onResume() {
        // Restores only when lists is null, so an in-memory copy with unsaved changes is never
        // replaced by the stored one.
        if (lists == null){
            lists = restoreKernel(SavedSearchesLists.class);

            if (lists == null) {
                lists = new SavedSearchesLists();
            }
        }
    }

    public void onCreate() {
        // onCreate shares onResume's null-guarded restore.
        onResume();
    }

    public void save() {
        saveKernel(lists);
    }

    public SavedSearchesLists getLists() {
        return lists;
    }
}
