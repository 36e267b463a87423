package sns.bingo;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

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
