// Stand-in for play-services-appindexing (com.google.android.gms.appindexing, not served): AndroidAppUri, parses android-app://package/scheme/host/path... referrer URIs.
package com.google.android.gms.appindexing;

import android.net.Uri;
import java.util.List;

public final class AndroidAppUri {
  private final Uri uri;

  private AndroidAppUri(Uri uri) {
    this.uri = uri;
  }

  public static AndroidAppUri newAndroidAppUri(Uri uri) {
    if (!"android-app".equals(uri.getScheme()) || uri.getHost() == null) {
      throw new IllegalArgumentException("android-app scheme is required: " + uri);
    }
    return new AndroidAppUri(uri);
  }

  public String getPackageName() {
    return uri.getHost();
  }

  /** The deep link held in the path (scheme, host, then path), or null when the path names no scheme. */
  public Uri getDeepLinkUri() {
    List<String> segments = uri.getPathSegments();
    if (segments.isEmpty()) return null;
    Uri.Builder builder = new Uri.Builder().scheme(segments.get(0));
    if (segments.size() > 1) builder.authority(segments.get(1));
    for (int i = 2; i < segments.size(); i++) builder.appendPath(segments.get(i));
    return builder.encodedQuery(uri.getEncodedQuery()).encodedFragment(uri.getEncodedFragment()).build();
  }

  @Override
  public String toString() {
    return uri.toString();
  }
}
