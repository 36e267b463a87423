/*
 * Parse object subclass bound to the SNSTagDetails class, adding nothing beyond BaseSnsObject.
 */
package io.wondrous.sns.api.parse.model

import com.parse.ParseClassName

@ParseClassName("SNSTagDetails")
class ParseSnsTagDetails : BaseSnsObject()
