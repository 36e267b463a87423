package io.wondrous.sns.api.parse.model;

import com.parse.ParseClassName;

/**
 * Maps to the Parse class SNSFollow: one user following another.
 */
@ParseClassName("SNSFollow")
public class ParseSnsFollow extends BaseSnsObject {

}
