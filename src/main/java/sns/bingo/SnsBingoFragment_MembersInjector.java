package sns.bingo;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

/**
 * Declares no injection methods. It only ties the injector type to SnsBingoFragment.
 */
@DaggerGenerated
@QualifierMetadata(
    )
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
/**
 * A {@link MembersInjector} for {@link SnsBingoFragment}.
 */
public final class SnsBingoFragment_MembersInjector implements MembersInjector<SnsBingoFragment> {
}
