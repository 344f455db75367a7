/*
 * Binds a NotesInputLayout's TextInputLayout wrapper, its EditText and a counter TextView from the
 * source view. unbind clears the three fields and may run only once per binding.
 */
package com.dranonia.tormerex.feature.common.view.custom;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonia.tormerex.R;
import com.google.android.material.textfield.TextInputLayout;

public class NotesInputLayout_ViewBinding implements Unbinder {
  public NotesInputLayout target;

  public NotesInputLayout_ViewBinding(NotesInputLayout target, View source) {
    this.target = target;

    target.notesInputLayout = Utils.findRequiredViewAsType(source, R.id.notesInputLayout, "field 'notesInputLayout'", TextInputLayout.class);
    // The EditText sits under the id notesValue but fills notesInput. A missing or wrongly typed
    // view aborts construction with an exception naming that field.
    target.notesInput = Utils.findRequiredViewAsType(source, R.id.notesValue, "field 'notesInput'", EditText.class);
    target.notesCounter = Utils.findRequiredViewAsType(source, R.id.notesCounter, "field 'notesCounter'", TextView.class);
  }

  @Override
  public void unbind() {
    NotesInputLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notesInputLayout = null;
    target.notesInput = null;
    target.notesCounter = null;
  }
}
