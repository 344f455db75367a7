// Stand-in for firebase-auth's com.google.firebase.auth.FirebaseAuth (firebase-auth is not served).
// Only anonymous sign-in, kept on the device: no Firebase project, no keys.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.UUID;

public class FirebaseAuth {
  private static final FirebaseAuth INSTANCE = new FirebaseAuth();
  private FirebaseUser currentUser;

  public static FirebaseAuth getInstance() {
    return INSTANCE;
  }

  public synchronized FirebaseUser getCurrentUser() {
    return currentUser;
  }

  /** Signs in as an anonymous user; an existing user is kept. */
  public synchronized Task<AuthResult> signInAnonymously() {
    if (currentUser == null) currentUser = new FirebaseUser(UUID.randomUUID().toString());
    final FirebaseUser user = currentUser;
    return Tasks.forResult(() -> user);
  }

  public synchronized void signOut() {
    currentUser = null;
  }
}
