/*
 * Exposes a view group's global-layout passes as an Observable.
 */
package io.wondrous.sns.ui

import android.view.ViewGroup
import androidx.annotation.CheckResult
import io.reactivex.Observable

@CheckResult
fun ViewGroup.globalLayouts(): Observable<Unit> = ViewTreeObserverGlobalLayoutObservable(this)
