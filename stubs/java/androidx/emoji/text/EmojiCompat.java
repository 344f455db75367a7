// Stand-in for the legacy androidx.emoji:emoji EmojiCompat (not served; emoji2 has other packages).
// It has no emoji font of its own: the font comes from the config's loader, and without one init reports failure.
package androidx.emoji.text;

import java.util.ArrayList;
import java.util.List;

public class EmojiCompat {
  private static volatile EmojiCompat instance;
  private final Config config;

  private EmojiCompat(Config config) {
    this.config = config;
  }

  public static EmojiCompat init(Config config) {
    instance = new EmojiCompat(config);
    config.load();
    return instance;
  }

  public static EmojiCompat get() {
    if (instance == null) throw new IllegalStateException("EmojiCompat is not initialized.");
    return instance;
  }

  public abstract static class InitCallback {
    public void onInitialized() {}

    public void onFailed(Throwable throwable) {}
  }

  public abstract static class Config {
    final List<InitCallback> callbacks = new ArrayList<>();
    boolean replaceAll;

    public Config setReplaceAll(boolean replaceAll) {
      this.replaceAll = replaceAll;
      return this;
    }

    public Config registerInitCallback(InitCallback callback) {
      callbacks.add(callback);
      return this;
    }

    /** Loads the emoji font and tells the callbacks how it went. */
    abstract void load();
  }
}
