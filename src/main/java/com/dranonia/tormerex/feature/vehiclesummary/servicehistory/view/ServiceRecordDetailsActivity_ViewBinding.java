/*
 * Binds the views of the service record details screen into fields of the activity and wires two
 * clicks: the save-notes button and the right icon of the notes header. The superclass constructor
 * runs first, and then each view is looked up by id in source. Both clickable views are also kept
 * in fields here, so that unbind can detach their listeners later. unbind clears every field set
 * here and then calls the superclass unbind, and it may run only once per binding.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.common.view.base.BaseActivity_ViewBinding;
import com.dranonia.tormerex.feature.common.view.custom.BasicServiceRecordCustomView;
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.view.NotesHeaderIconClickListener;
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.view.SaveNotesClickListener;

/**
 * ViewBinding for {@link ServiceRecordDetailsActivity}.
 */
public class ServiceRecordDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * A null value marks the bindings as already cleared, and unbind checks it before doing
     * anything.
     */
    public ServiceRecordDetailsActivity target;

    public View saveNotesBtnView;

    /**
     * The header icon has no field on the activity, so this reference is the only way unbind can
     * reach it to remove its listener.
     */
    public View notesHeaderRightIconView;

    public ServiceRecordDetailsActivity_ViewBinding(final ServiceRecordDetailsActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.basicSvcRecordView = Utils.findRequiredViewAsType(source, R.id.basicSvcRecordView, "field 'basicSvcRecordView'", BasicServiceRecordCustomView.class);
        target.reviewLayout = Utils.findRequiredView(source, R.id.reviewLayout, "field 'reviewLayout'");
        target.receiptLayout = Utils.findRequiredView(source, R.id.receiptLayout, "field 'receiptLayout'");
        target.reviewDivider = Utils.findRequiredView(source, R.id.reviewDivider, "field 'reviewDivider'");
        target.addNotesInput = Utils.findRequiredViewAsType(source, R.id.addNotesInput, "field 'addNotesInput'", EditText.class);
        target.notesCounter = Utils.findRequiredViewAsType(source, R.id.notesCounter, "field 'notesCounter'", TextView.class);
        // The description string names the field and the method, and it appears in the error
        // raised when the layout lacks this id.
        view = Utils.findRequiredView(source, R.id.saveNotesBtn, "field 'saveNotesBtn' and method 'doSaveNotes'");
        target.saveNotesBtn = view;
        saveNotesBtnView = view;
        // The listener gets both the binding and the activity, so the click can reach the
        // activity's save-notes handler.
        view.setOnClickListener(new SaveNotesClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.notesHeaderRightIcon, "method 'onNotesHeaderRightIconClicked'");
        notesHeaderRightIconView = view;
        view.setOnClickListener(new NotesHeaderIconClickListener(this, target));
    }

    @Override
    public void unbind() {
        ServiceRecordDetailsActivity target = this.target;
        // A second call fails here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.basicSvcRecordView = null;
        target.reviewLayout = null;
        target.receiptLayout = null;
        target.reviewDivider = null;
        target.addNotesInput = null;
        target.notesCounter = null;
        target.saveNotesBtn = null;

        // Removing the listeners stops the views from keeping a reference to the activity after it
        // is unbound.
        saveNotesBtnView.setOnClickListener(null);
        saveNotesBtnView = null;
        notesHeaderRightIconView.setOnClickListener(null);
        notesHeaderRightIconView = null;

        super.unbind();
    }
}
