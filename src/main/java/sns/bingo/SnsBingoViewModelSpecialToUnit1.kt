/*
 * A function object that takes any value and ignores it.
 */
package sns.bingo

object SnsBingoViewModelSpecialToUnit1 : (Any) -> Unit {
    override fun invoke(it: Any) {
    }
}
