// Stand-in for firebase-perf's com.google.firebase.perf.network.FirebasePerfOkHttpClient (firebase-perf is not
// served): runs the call; no performance trace is sent anywhere.
package com.google.firebase.perf.network;

import java.io.IOException;
import okhttp3.Call;
import okhttp3.Response;

public class FirebasePerfOkHttpClient {
  public static Response execute(Call call) throws IOException {
    return call.execute();
  }
}
