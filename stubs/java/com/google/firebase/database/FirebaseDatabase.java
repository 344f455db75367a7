// Stand-in for firebase-database's com.google.firebase.database.FirebaseDatabase (firebase-database is not
// served): an in-memory tree on the device, no server.
package com.google.firebase.database;

import java.util.HashMap;
import java.util.Map;

public class FirebaseDatabase {
  private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
  final Map<String, DatabaseReference> references = new HashMap<>();

  public static FirebaseDatabase getInstance() {
    return INSTANCE;
  }

  public void setPersistenceEnabled(boolean enabled) {}

  public synchronized DatabaseReference getReference(String path) {
    DatabaseReference ref = references.get(path);
    if (ref == null) {
      ref = new DatabaseReference(path);
      references.put(path, ref);
    }
    return ref;
  }
}
