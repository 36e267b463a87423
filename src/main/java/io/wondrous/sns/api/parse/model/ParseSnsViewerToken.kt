/*
 * Parse object subclass registered as SNSViewerToken, restricted to library-group use and
 * inheriting everything from BaseSnsObject.
 */
package io.wondrous.sns.api.parse.model

import androidx.annotation.RestrictTo
import com.parse.ParseClassName

@ParseClassName("SNSViewerToken")
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class ParseSnsViewerToken : BaseSnsObject()
