/*
 * Dagger subcomponent for one activity. Its builder must be handed the AppCompatActivity before
 * build(). The built component can inject two specific activities and can open a nested
 * LbahComponent that inherits its bindings.
 */
package io.wondrous.sns.di;

import androidx.appcompat.app.AppCompatActivity;

import io.wondrous.sns.cashreward.CashRewardActivity;
import io.wondrous.sns.livetools.details.ProfileEditMyDetailsActivity;

import dagger.BindsInstance;
import dagger.Subcomponent;

@Subcomponent
public interface SnsActivityComponent {

    LbahComponent lbahComponent();

    void inject(CashRewardActivity activity);

    void inject(ProfileEditMyDetailsActivity activity);

    @Subcomponent.Builder
    interface Builder {

        @BindsInstance
        Builder activity(AppCompatActivity activity);

        SnsActivityComponent build();
    }
}
