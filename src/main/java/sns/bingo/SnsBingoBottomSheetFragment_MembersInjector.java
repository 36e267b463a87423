package sns.bingo;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

/**
 * Declares no injection methods. It only ties the injector type to SnsBingoBottomSheetFragment.
 */
@DaggerGenerated
@QualifierMetadata(
    )
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
/**
 * A {@link MembersInjector} for {@link SnsBingoBottomSheetFragment}.
 *
 */
public final class SnsBingoBottomSheetFragment_MembersInjector implements MembersInjector<SnsBingoBottomSheetFragment> {
}
