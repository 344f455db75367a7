// Stand-in for play-services-appindexing (com.google.android.gms.appindexing, not served): Thing, a schema.org item.
package com.google.android.gms.appindexing;

import android.net.Uri;
import android.os.Bundle;

public class Thing {
  final Bundle properties;

  Thing(Bundle properties) {
    this.properties = properties;
  }

  public Bundle asBundle() {
    return properties;
  }

  public static class Builder {
    final Bundle properties = new Bundle();

    public Builder put(String key, String value) {
      properties.putString(key, value);
      return this;
    }

    public Builder setName(String name) {
      return put("name", name);
    }

    public Builder setUrl(Uri url) {
      return put("url", url == null ? null : url.toString());
    }

    public Thing build() {
      return new Thing(new Bundle(properties));
    }
  }
}
