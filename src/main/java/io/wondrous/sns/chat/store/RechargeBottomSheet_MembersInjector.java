package io.wondrous.sns.chat.store;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Declares no fields or methods of its own, so it carries no dependencies into
 * RechargeBottomSheet.
 */
@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RechargeBottomSheet_MembersInjector implements MembersInjector<RechargeBottomSheet> {
}
