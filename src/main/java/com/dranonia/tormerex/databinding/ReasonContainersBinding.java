/*
 * Groups four nested ReasonItemBinding objects, one for each reason container inside a
 * LinearLayout. bind finds each container by id and binds its subtree at once through
 * ReasonItemBinding.bind before moving on, in the order four, one, three, two. If a container is
 * missing, bind throws an exception naming its id, and any nested bindings already built are
 * discarded.
 */
package com.dranonia.tormerex.databinding;

import android.view.View;
import android.widget.LinearLayout;

import com.dranonia.tormerex.R;

public final class ReasonContainersBinding implements androidx.viewbinding.ViewBinding {
  public final LinearLayout rootView;

  /**
   * Fields and constructor parameters run in the order four, one, three, two, not numeric order,
   * so positional constructor calls must follow that order.
   */
  public final ReasonItemBinding reasonFour;

  public final ReasonItemBinding reasonOne;

  public final ReasonItemBinding reasonThree;

  public final ReasonItemBinding reasonTwo;

  public ReasonContainersBinding(LinearLayout rootView, ReasonItemBinding reasonFour,
      ReasonItemBinding reasonOne, ReasonItemBinding reasonThree, ReasonItemBinding reasonTwo) {
    this.rootView = rootView;
    this.reasonFour = reasonFour;
    this.reasonOne = reasonOne;
    this.reasonThree = reasonThree;
    this.reasonTwo = reasonTwo;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ReasonContainersBinding bind(View rootView) {
    // Remembers the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.containerReasonFour;
      View containerReasonFour = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (containerReasonFour == null) {
        break missingId;
      }
      // The nested bind runs before later containers are checked; an exception from it propagates
      // and stops the remaining lookups.
      ReasonItemBinding reasonFour = ReasonItemBinding.bind(containerReasonFour);

      id = R.id.containerReasonOne;
      View containerReasonOne = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (containerReasonOne == null) {
        break missingId;
      }
      ReasonItemBinding reasonOne = ReasonItemBinding.bind(containerReasonOne);

      id = R.id.containerReasonThree;
      View containerReasonThree = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (containerReasonThree == null) {
        break missingId;
      }
      ReasonItemBinding reasonThree = ReasonItemBinding.bind(containerReasonThree);

      id = R.id.containerReasonTwo;
      View containerReasonTwo = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (containerReasonTwo == null) {
        break missingId;
      }
      ReasonItemBinding reasonTwo = ReasonItemBinding.bind(containerReasonTwo);

      return new ReasonContainersBinding((LinearLayout) rootView, reasonFour, reasonOne,
          reasonThree, reasonTwo);
    }
    // For example, if containerReasonThree is absent, reasonFour and reasonOne have already been
    // built and are dropped, and id names R.id.containerReasonThree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
