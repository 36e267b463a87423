/*
 * Function that discards any argument and always returns Unit.
 */
package io.wondrous.sns.miniprofile

object MiniProfileViewModelSpecialInlinedToUnit_1 : (Any) -> Any? {

  override fun invoke(it: Any): Any? {
    return Unit
  }
}
