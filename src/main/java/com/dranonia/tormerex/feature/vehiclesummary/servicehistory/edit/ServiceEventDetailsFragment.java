/*
 * First step of the service-record editor: it collects the shop, date, mileage and notes and
 * writes each one into EditRecordViewModel. onViewCreated fills the inputs from the view model and
 * subscribes to the shop list and to each input; all of these subscriptions live in disposables
 * until the view is destroyed. Date and mileage estimate each other, but an estimate replaces a
 * field only while the user has not edited that field. Choosing the find entry opens
 * FindShopsActivity, and its result returns through onActivityResult into selectShop.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.edit;

import a.a.b.b.c_2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;

import b.A.T;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.entity.domain.ServiceShop;
import com.dranonia.tormerex.feature.common.view.custom.DateInputLayout;
import com.dranonia.tormerex.feature.common.view.custom.NotesInputLayout;
import com.dranonia.tormerex.feature.common.view.custom.SpinnerInputLayout;
import com.dranonia.tormerex.feature.vehiclesummary.findshops.FindShopsActivity;
import com.dranonia.tormerex.util.Utils;
import com.google.android.material.textfield.TextInputLayout;

import app.common.core.feature.shared.events.NextStepEvent;
import app.common.core.feature.shared.events.PrevStepEvent;
import app.common.core.feature.shared.view.fragment.BaseFragment;
import app.common.core.feature.vehicle.servicehistory.edit.EditRecordViewModel;
import app.common.core.feature.vehicle.servicehistory.edit.ErrorConsumer;
import app.common.core.feature.vehicle.servicehistory.edit.ValidatableStep;
import com.dranonia.tormerex.bus.EventBus;
import e.k.b.a.l.n.z;

import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.TimeUnit;

/**
 * 1. Service shop name – this field will have default data set
 * 2. Date of service – this field will have default data set
 * 3. Mileage at the time of service – this field will be required
 * 4. Additional notes - optional
 */
public class ServiceEventDetailsFragment extends BaseFragment implements ValidatableStep,  AdapterView.OnItemSelectedListener {

  /**
   * Request code for FindShopsActivity; onActivityResult ignores any other code.
   */
  private static final int RC_CHOOSE_SERVICE_SHOP = 1;

  /**
   * Holds the input subscriptions and any addShop work from selectShop. It is cleared rather than
   * disposed, so the same instance can take new subscriptions when the view is created again.
   */
  public final CompositeDisposable disposables = new CompositeDisposable();

  public EditRecordViewModel viewModel;

  public RecordServiceShopsAdapter shopsAdapter;

  /**
   * Becomes true once a date edit differing from the stored date arrives. While it is true,
   * pressing Enter in the mileage field no longer overwrites the date.
   */
  public boolean dateWasUserModified;
  /**
   * Once true, choosing a date no longer replaces the mileage with an estimate. Both flags survive
   * recreation through the saved-state bundle.
   */
  public boolean mileageWasUserModified;

  @BindView(R.id.shopInputLayout) public SpinnerInputLayout shopInputLayout;
  @BindView(R.id.dateInput) public DateInputLayout dateInput;
  @BindView(R.id.mileageValue) public TextInputLayout mileageInputLayout;
  @BindView(R.id.mileageInput) public EditText mileageValue;
  @BindView(R.id.notesCustomInputLayout) public NotesInputLayout notesCustomInputLayout;
  @BindView(R.id.nextBtn) public Button nextBtn;

  /**
   * Neither button changes the step itself; each posts an event on EventBus.bus.
   */
  @OnClick(R.id.prevBtn) public void doPrev(View v) {
    EventBus.bus.post(new PrevStepEvent());
  }

  @OnClick(R.id.nextBtn) public void doNext(View v) {
    EventBus.bus.post(new NextStepEvent());
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Object[] objArr = new Object[0];
    timber.log.Timber.d("onCreateView", objArr);

    View rootView = inflater.inflate(R.layout.fragment_service_event_details, container, false);
    bindViews(this, rootView);

    // Read under the same keys that onSaveInstanceState writes. Without a bundle, both flags keep
    // their default of false.
    if (savedInstanceState != null) {
      dateWasUserModified = savedInstanceState.getBoolean("bundle_date_was_user_modified", false);
      mileageWasUserModified = savedInstanceState.getBoolean("bundle_mileage_was_user_modified", false);
    }

    mileageValue.setOnEditorActionListener((view, actionId, event) -> {
      boolean handled = false;
      // Reacts to an Enter key press (IME_NULL with ACTION_DOWN) or the Next action; other actions
      // return false.
      if ((actionId == EditorInfo.IME_NULL && event.getAction() == KeyEvent.ACTION_DOWN) || actionId == EditorInfo.IME_ACTION_NEXT) {
        // A result of -1 from T.b consumes the action, so the keyboard does not move on.
        if (T.b(mileageValue, -1, viewModel.getVehicle().metric()) == -1) {
          handled = true;
        } else {
          // on odometer input ENTER we will pre-populate the date if it was not set yet
          if (!dateWasUserModified) {
            // The date is stored in the view model before the field is set. Because the date
            // subscription drops strings equal to viewModel.getDate(), this filled-in date does
            // not count as a user edit.
            int delta = Utils.getDaysAgoForMileage(viewModel.getMileage(), viewModel.getVehicle(), 0);
            String theDate = Utils.getDateDaysAgo(delta);
            viewModel.setDate(theDate);
            dateInput.setDate(theDate);
          }

          T.a(getActivity());
          // handled stays false on this path, so the IME action still gets its default handling
          // after the spinner opens.
          shopInputLayout.performClick();
        }
      }
      return handled;
    });


    T.a(mileageValue);

    return rootView;
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // On OK the chosen shop is stored and then selected. On cancel the spinner returns to its hint
    // item. Any other result code changes nothing.
    if (requestCode == RC_CHOOSE_SERVICE_SHOP) { // from FindShopsActivity
      if (resultCode == Activity.RESULT_OK) {
        ServiceShop serviceShop = data.getParcelableExtra("selected_shop");
        viewModel.setServiceShop(serviceShop);
        // re-render shops list (to show Selected Shop)
        selectShop(serviceShop);

      } else if (resultCode == Activity.RESULT_CANCELED) {
        shopInputLayout.setSelection(shopsAdapter.getHintPosition());
      }
    }
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    // All four subscriptions below report errors to ErrorConsumer. An error ends that
    // subscription, so the affected input stops reaching the view model until the view is rebuilt.
    viewModel = c_2.a(getActivity()).a(EditRecordViewModel.class);

    nextBtn.setText(viewModel.isNewRecord() ? R.string.label_add_record : R.string.btn_save);

    dateInput.setDate(viewModel.getDate());

    // only a positive mileage passed from the parent is shown
    if (viewModel.getMileage() > 0) {
      mileageValue.setText(Utils.formatMileage(viewModel.getMileage()));
    }

    String notes = viewModel.getNotes();
    if (notes != null) {
      // keep plain-text line breaks when the notes are parsed as HTML
      if (notes.contains("\n")) {
        notes = notes.replace("\n", "<br/>");
      }
      // Example: notes "Oil\nFilter" become "Oil<br/>Filter" and come back from fromHtml as two
      // lines. Null notes go to setNotes unchanged.
      notes = Html.fromHtml(notes).toString();
    }
    notesCustomInputLayout.setNotes(notes);

    shopsAdapter = new RecordServiceShopsAdapter();
    shopInputLayout.setAdapter(shopsAdapter);
    shopInputLayout.setFloatingLabelVisibility(viewModel.getServiceShop() == null ? View.INVISIBLE : View.VISIBLE);

    mileageInputLayout.setHint(
        viewModel.getVehicle().metric() ? getString(R.string.hint_km_at_service) : getString(R.string.hint_miles_at_service));

    // subscribe f(shops list)
    disposables.add(viewModel.getShops()
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(shops -> {
          // The adapter copies the shops into its own list; this screen adds no favorite shop.
          shopsAdapter.updateShops(shops, false);
          // Every new shop list re-applies the view model's shop. The item listener is attached
          // only after that, so it is never registered before the adapter holds a list.
          selectShop(viewModel.getServiceShop());
          shopInputLayout.setOnItemSelectedListener(ServiceEventDetailsFragment.this);
        }, ErrorConsumer.INSTANCE));

    // subscribe f(dateInput)
    disposables.add(z.b(dateInput.getDateEditText())
        .map(CharSequence::toString)
        .filter(dateStr -> !dateStr.equals(viewModel.getDate()))
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(date -> {
          // Every string arriving here differs from the stored date and counts as a user edit,
          // even if it cannot be parsed. An unparsable date is still stored but gets no mileage
          // estimate.
          viewModel.setDate(date);
          dateWasUserModified = true;

          // estimate the mileage for the chosen date unless the user entered one
          if (!mileageWasUserModified && viewModel.getParsedDate() != null) {
            int mileage = Utils.estimateMileageAt(viewModel.getParsedDate(), viewModel.getVehicle());
            // If this text reaches the mileage stream, the 200 ms debounce lets setMileage run
            // first. Its filter then sees an equal value, so mileageWasUserModified stays false.
            mileageValue.setText(Utils.formatMileage(mileage));
            viewModel.setMileage(mileage);
          }
        }, ErrorConsumer.INSTANCE));

    // subscribe f(mileageInput)
    disposables.add(z.b(mileageValue)
        .debounce(200L, TimeUnit.MILLISECONDS)
        .map(t -> t.toString().trim())
        .filter(mileageStr -> Utils.parseMileage(mileageStr) != viewModel.getMileage())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(mileage -> {
          // Quick typing yields a single emission after the last keystroke. The string is parsed
          // once for the filter and again here.
          viewModel.setMileage(Utils.parseMileage(mileage));
          mileageWasUserModified = true;  // this flag will prevent replacing user input with computed mileage value
        }, ErrorConsumer.INSTANCE));

    // subscribe f(notesInput)
    disposables.add(z.b(notesCustomInputLayout.getNotesEditText())
        .debounce(200L, TimeUnit.MILLISECONDS)
        .map(t -> t.toString().trim())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(text -> viewModel.setNotes(text),
            ErrorConsumer.INSTANCE));
  }

  @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    // For every item type, the view model receives getItem(position) cast to ServiceShop, and the
    // floating label hides only on the hint item.
    RecordServiceShopsAdapter.ItemType item = shopsAdapter.getItemType(position);

    viewModel.setServiceShop((ServiceShop) shopsAdapter.getItem(position));
    shopInputLayout.setFloatingLabelVisibility(item == RecordServiceShopsAdapter.ItemType.HINT ? View.INVISIBLE : View.VISIBLE);

    switch (item) {
      case FIND:
        // automatically revert back to the hint
        shopInputLayout.setSelection(shopsAdapter.getHintPosition());

        // The answer returns under RC_CHOOSE_SERVICE_SHOP, where a chosen shop replaces the hint
        // selection.
        Intent intent = FindShopsActivity.Companion.createIntent(getContext(), viewModel.getVehicle(), true, false);
        startActivityForResult(intent, RC_CHOOSE_SERVICE_SHOP);
        break;

      case HINT:
      case SHOP:
        T.a(shopInputLayout);
        break;
    }

  }

  @Override public void onNothingSelected(AdapterView<?> parent) {
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    outState.putBoolean("bundle_date_was_user_modified", dateWasUserModified);
    outState.putBoolean("bundle_mileage_was_user_modified", mileageWasUserModified);
  }

  @Override public void onDestroyView() {
    disposables.clear();
    super.onDestroyView();
  }

  @Override public void onDestroy() {
    // Runs clear again so that anything added after the view went away is also disposed.
    disposables.clear();
    super.onDestroy();
  }

  @Override public boolean isValid() {
    // process any pending mileage input before validation
    T.b(mileageValue, -1, viewModel.getVehicle().metric());

    // The result depends only on the view model: a parsed date and a mileage above zero. Example:
    // a valid date with mileage 0 returns false.
    dateInput.validate(getActivity());
    boolean validData = viewModel.getParsedDate() != null &&
        viewModel.getMileage() > 0;
    timber.log.Timber.d("onNext validData=%b", validData);
    return validData;
  }

  @Override public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // Only when the page is hidden and the fragment is attached, since getActivity() is null
    // otherwise.
    if (!isVisibleToUser && getActivity() != null) {
      T.a(getActivity());
    }
  }

  public final boolean selectShop(ServiceShop serviceShop) {
    // Selects the shop if the adapter already lists it; otherwise the shop is added and false is returned.
    // Without a named shop the hint item is selected.
    boolean success = true;
    if (serviceShop != null && serviceShop.hasCompanyName()) {
      int position = shopsAdapter.positionOfShop(serviceShop);
      // Position 0 counts as not listed, so the shop is added through the view model and that work
      // joins disposables. If a new shop list then arrives, the shop subscription calls selectShop
      // again.
      if (position == 0) {
        disposables.add(viewModel.addShop(serviceShop));
        success = false;
      } else {
        shopInputLayout.setSelection(position);
      }
    } else {
      shopInputLayout.setSelection(shopsAdapter.getHintPosition());
    }
    return success;
  }
}
