/*
 * Dagger factory that builds a ConnectionAlertNagPreference from the Context's preferences. Each
 * get() call resolves the preferences through PreferenceHelper and builds a new preference object
 * under a fixed key.
 */
package io.wondrous.sns.di;

import android.content.Context;

import com.meetme.util.android.PreferenceHelper;

import io.wondrous.sns.feed2.ConnectionAlertNagPreference;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SnsLiveModule_ProvidesConnectionNagPrefFactory implements Factory {
    public final Provider<Context> contextProvider;

    /**
     * The Context comes from an InstanceFactory, so every get() sees the same Context object that
     * was bound when the component was built.
     */
    public SnsLiveModule_ProvidesConnectionNagPrefFactory(InstanceFactory contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        Context context = this.contextProvider.get();
        // The fixed key "data_nag_for_live" selects which stored flag this preference reads and
        // writes.
        return new ConnectionAlertNagPreference(PreferenceHelper.getPrefs(context), "data_nag_for_live");
    }
}
