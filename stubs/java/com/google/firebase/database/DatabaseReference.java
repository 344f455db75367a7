// Stand-in for firebase-database's com.google.firebase.database.DatabaseReference (not served): one in-memory
// value per path; listeners hear the current value at once and every later setValue.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference {
  private final String path;
  private Object value;
  private final List<ValueEventListener> listeners = new ArrayList<>();

  DatabaseReference(String path) {
    this.path = path;
  }

  public String getKey() {
    return path.substring(path.lastIndexOf('/') + 1);
  }

  public synchronized ValueEventListener addValueEventListener(ValueEventListener listener) {
    listeners.add(listener);
    listener.onDataChange(new DataSnapshot(getKey(), value));
    return listener;
  }

  public void addListenerForSingleValueEvent(ValueEventListener listener) {
    listener.onDataChange(new DataSnapshot(getKey(), value));
  }

  public synchronized void removeEventListener(ValueEventListener listener) {
    listeners.remove(listener);
  }

  /**
   * This returns nothing, where the SDK returns a Task, and it calls listeners at once on the
   * calling thread.
   */
  public synchronized void setValue(Object newValue) {
    value = newValue;
    for (ValueEventListener l : new ArrayList<>(listeners)) l.onDataChange(new DataSnapshot(getKey(), value));
  }
}
