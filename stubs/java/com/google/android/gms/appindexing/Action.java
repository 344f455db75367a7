// Stand-in for play-services-appindexing (com.google.android.gms.appindexing, not served): Action, a schema.org action on a Thing.
package com.google.android.gms.appindexing;

public final class Action extends Thing {
  private Action(Thing.Builder builder) {
    super(builder.properties);
  }

  public static class Builder extends Thing.Builder {
    public Builder(String actionType) {
      put("type", actionType);
    }

    public Builder setObject(Thing object) {
      properties.putBundle("object", object.asBundle());
      return this;
    }

    public Builder setActionStatus(String status) {
      put("actionStatus", status);
      return this;
    }

    /**
     * This builds even when setObject was never called, unlike the library, whose build refuses an
     * action without an object.
     */
    @Override
    public Action build() {
      return new Action(this);
    }
  }
}
