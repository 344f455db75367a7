// Stand-in for the Branch SDK's event (see io.branch.referral.Branch): logging an event keeps it in the process's
// list of logged events, as no event service can be had.
package io.branch.referral.util;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

public class BranchEvent {
  public static final List<BranchEvent> LOGGED = new ArrayList<>();
  public final String name;
  public String description;

  public BranchEvent(String name) {
    this.name = name;
  }

  public BranchEvent setDescription(String description) {
    this.description = description;
    return this;
  }

  public boolean logEvent(Context context) {
    return LOGGED.add(this);
  }
}
