/*
 * Base activity that runs SnsTheme.apply before normal creation and gives subclasses one
 * CompositeDisposable whose subscriptions are cleared on destroy.
 */
package io.wondrous.sns.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.disposables.CompositeDisposable;
import io.wondrous.sns.util.SnsTheme;

@Deprecated
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class SnsActivity extends AppCompatActivity {

    public final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        SnsTheme.apply(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onDestroy() {
        // clear disposes every added subscription but leaves the container usable. Because
        // onDestroy is final, subclasses cannot skip this step.
        mCompositeDisposable.clear();
        super.onDestroy();
    }

}
