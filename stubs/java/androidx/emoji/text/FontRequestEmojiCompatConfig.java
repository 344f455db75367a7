// Stand-in for the legacy androidx.emoji:emoji FontRequestEmojiCompatConfig (not served): asks the font
// provider named in the FontRequest for the emoji font through androidx.core's FontsContractCompat.
package androidx.emoji.text;

import android.content.Context;
import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

public class FontRequestEmojiCompatConfig extends EmojiCompat.Config {
  private final Context context;
  private final FontRequest request;

  public FontRequestEmojiCompatConfig(Context context, FontRequest request) {
    this.context = context.getApplicationContext();
    this.request = request;
  }

  @Override
  void load() {
    Throwable failure;
    try {
      // Runs on the caller's thread and keeps no font. The library's config loads in the
      // background and builds emoji data from the font.
      FontsContractCompat.FontFamilyResult result = FontsContractCompat.fetchFonts(context, null, request);
      if (result.getStatusCode() == FontsContractCompat.FontFamilyResult.STATUS_OK && result.getFonts().length > 0) {
        for (EmojiCompat.InitCallback c : callbacks) c.onInitialized();
        return;
      }
      failure = new IllegalStateException("Emoji font not found, status " + result.getStatusCode());
    } catch (Exception e) {
      failure = e;
    }
    for (EmojiCompat.InitCallback c : callbacks) c.onFailed(failure);
  }
}
