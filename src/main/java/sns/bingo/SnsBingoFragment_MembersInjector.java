package sns.bingo;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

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
