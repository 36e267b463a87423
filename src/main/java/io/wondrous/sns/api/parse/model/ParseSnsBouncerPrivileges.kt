/*
 * Parse object subclass registered under the SNSBouncerPrivileges class name, with all behavior
 * inherited from BaseSnsObject.
 */
package io.wondrous.sns.api.parse.model

import androidx.annotation.RestrictTo
import com.parse.ParseClassName

@ParseClassName("SNSBouncerPrivileges")
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class ParseSnsBouncerPrivileges : BaseSnsObject()
