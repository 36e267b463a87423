/*
 * Supplies the NewGifterBonusArgs for a fragment: get pulls the fragment from the stored provider
 * on each call and reads the parcelable data out of that fragment's arguments bundle. The cast
 * fails with ClassCastException when the stored parcelable is of another type.
 */
package io.wondrous.sns.broadcast.newgifterbonus;

import androidx.fragment.app.Fragment;

import com.meetme.util.android.os.DataParcelableArgumentsKt;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NewGifterBonusModule_ProvidesNewGifterBonusArgsFactory implements Factory {
    /**
     * Set once in the constructor from an InstanceFactory, which hands back the same instance it
     * was built with.
     */
    public final Provider<Fragment> fragmentProvider;

    public NewGifterBonusModule_ProvidesNewGifterBonusArgsFactory(InstanceFactory fragmentProvider) {
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public final Object get() {
        Fragment fragment = fragmentProvider.get();
        // The args are the parcelable the helper put into the fragment's arguments
        // (toParcelableDataArgs); requireArguments throws for a fragment without arguments.
        return (NewGifterBonusArgs) DataParcelableArgumentsKt.getParcelableDataExtra(fragment.requireArguments());
    }
}
