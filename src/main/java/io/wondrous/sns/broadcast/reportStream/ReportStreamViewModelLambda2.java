/*
 * One adapter class that serves as an RxJava Function, Consumer and Predicate and as a fragment
 * result listener. For apply and test, the kind field picks which wrapped target to call; accept
 * and onFragmentResult ignore kind. onFragmentResult handles a media picker result. It takes the
 * first picked URI, keeps read access to it, and resolves a file extension from its MIME type. It
 * then reads the file on the io scheduler and delivers the result to the fragment on the main
 * thread.
 */
package io.wondrous.sns.broadcast.reportStream;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.core.os.BundleCompat;
import androidx.fragment.app.FragmentResultListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import io.wondrous.sns.broadcast.guest.menu.GuestMenuViewLambda1;
import io.wondrous.sns.broadcast.video.RxVideoEventsLambda0;
import io.wondrous.sns.data.TmgBingoRepositoryLambda35;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import sns.media.picker.MediaPickerUri;

public final class ReportStreamViewModelLambda2 implements Function, Consumer, FragmentResultListener, Predicate {
    public final int kind;
    /**
     * The real type of target depends on kind and on which interface method is called; a
     * mismatched pairing fails with ClassCastException.
     */
    public final Object target;

    public ReportStreamViewModelLambda2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object value) {
        ((ReportStreamDetailsFragmentLambda1) target).invoke(value);
    }

    @Override
    public Object apply(Object value) {
        // Kinds 7, 8, 10, 12 and 22 go to the view model function, kind 1 and kind 5 to their own
        // targets, and every other kind to GuestMenuViewLambda1.
        switch (kind) {
            case 1:
                return ((TmgBingoRepositoryLambda35) target).invoke(value);
            case 5:
                return ((RxVideoEventsLambda0) target).invoke(value);
            case 7:
            case 8:
            case 10:
            case 12:
            case 22:
                return ((ReportStreamViewModelLambda3) target).invoke(value);
            default:
                return ((GuestMenuViewLambda1) target).invoke(value);
        }
    }

    @Override
    public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle bundle) {
        ReportStreamDetailsFragment fragment = (ReportStreamDetailsFragment) target;
        // A missing list, an empty list or a null URI all leave the fragment unchanged.
        ArrayList<MediaPickerUri> parcelableArrayList = BundleCompat.getParcelableArrayList(bundle,
                "MEDIA_PICKER_RESULT_URIS", MediaPickerUri.class);
        if (parcelableArrayList != null) {
            MediaPickerUri mediaPickerUri = CollectionsKt.firstOrNull(parcelableArrayList);
            if (mediaPickerUri != null) {
                Uri uri = mediaPickerUri.getUri();
                if (uri != null) {
                    // A persistable read grant keeps the picked content URI readable after this
                    // callback, which the later background read depends on.
                    fragment.requireContext().getContentResolver()
                            .takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    ContentResolver contentResolver = fragment.requireContext().getContentResolver();
                    // A MIME type that MimeTypeMap doesn't know gives a null extension, and such a
                    // file is ignored.
                    String extensionFromMimeType = MimeTypeMap.getSingleton()
                            .getExtensionFromMimeType(contentResolver.getType(uri));
                    if (extensionFromMimeType != null) {
                        // Clearing first disposes any earlier read that is still pending, so an
                        // older pick cannot arrive after this one.
                        fragment.clearDisposables();
                        CompositeDisposable disposables = fragment.getDisposables();
                        // reads the picked file off the main thread, then hands it to the fragment
                        Disposable disposable = Observable
                                .fromCallable(new ReportStreamDetailsFragmentLambda22(contentResolver, uri))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .map(new ReportStreamViewModelLambda2(
                                        new TmgBingoRepositoryLambda35(fragment, uri, extensionFromMimeType, 8), 1))
                                .subscribe(
                                        new ReportStreamViewModelLambda2(
                                                new ReportStreamDetailsFragmentLambda1(fragment, 2), 2),
                                        new ReportStreamViewModelLambda2(
                                                new ReportStreamDetailsFragmentLambda1(fragment, uri), 3));
                        // Success (kind 2) and error (kind 3) both go to accept, which forwards to
                        // the matching ReportStreamDetailsFragmentLambda1. The subscription is
                        // kept in the fragment's disposables so it can be disposed with them.
                        fragment.plusAssign(disposables, disposable);
                    }
                }
            }
        }
    }

    @Override
    public boolean test(Object value) {
        // The target's result is unboxed to boolean, so a null result throws NullPointerException.
        switch (kind) {
            case 9:
            case 13:
            case 16:
            case 18:
            case 19:
            case 21:
            case 24:
            case 26:
                return (Boolean) ((GuestMenuViewLambda1) target).invoke(value);
            default:
                return (Boolean) ((RxVideoEventsLambda0) target).invoke(value);
        }
    }
}
