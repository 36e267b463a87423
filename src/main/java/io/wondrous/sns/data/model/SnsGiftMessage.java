/*
 * A chat message that may carry customizable text. By default it reports no gift award and no
 * classification unless an implementation overrides these.
 */
package io.wondrous.sns.data.model;

import androidx.annotation.Nullable;

public interface SnsGiftMessage extends SnsChatMessage {
    @Nullable
    String getCustomizableText();

    @Nullable
    default SnsGiftAward getGiftAward() { return null; }

  @Nullable
  @Override
  default String getClassification() {
    return null;
  }
}
