// Stand-in for androidx.emoji's emoji-bundled (BundledEmojiCompatConfig), which no registry serves:
// the library ships an emoji font with its metadata table, and no such font is to be had here. This
// config loads an empty emoji table, so EmojiCompat starts and processes text without adding spans;
// the system font draws the emoji.
package androidx.emoji.bundled;

import android.content.Context;
import android.graphics.Typeface;

import androidx.annotation.NonNull;
import androidx.emoji.text.EmojiCompat;
import androidx.emoji2.text.MetadataRepo;

public class BundledEmojiCompatConfig extends EmojiCompat.Config {

    public BundledEmojiCompatConfig(@NonNull Context context) {
        super(new androidx.emoji2.text.EmojiCompat.Config(
                loaderCallback -> loaderCallback.onLoaded(MetadataRepo.create(Typeface.DEFAULT))) {
        });
    }
}
