/*
 * Step that lists the service operations chosen for a record and lets the user change them in
 * MotorOperationsActivityRx. onViewCreated prepares the bubble, the progress bar and an adapter
 * that reports row taps through selectionSubject. Between onResume and onPause, subscriptions feed
 * operations into the adapter and turn each tap into a launch of that activity. Its result
 * replaces the view model's operations, and isValid passes only with at least one selected
 * operation.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.edit;

import a.a.b.b.c_2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.A.T;
import androidx.recyclerview.widget.DefaultItemAnimator;

import butterknife.BindView;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.entity.domain.MotorOperation;
import com.dranonia.tormerex.entity.domain.VehicleRecordOperation;
import com.dranonia.tormerex.feature.common.view.custom.FoxBubbleCustomView;
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.motor.MotorOperationsActivityRx;

import app.common.core.feature.shared.view.fragment.BaseFragment;
import app.common.core.feature.vehicle.servicehistory.edit.EditRecordViewModel;
import app.common.core.feature.vehicle.servicehistory.edit.ErrorConsumer;
import app.common.core.feature.vehicle.servicehistory.edit.ServiceOperationsAdapter;
import app.common.core.feature.vehicle.servicehistory.edit.ValidatableStep;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;

public class ServicePerformedFragment extends BaseFragment implements ValidatableStep {

  /**
   * Request code for MotorOperationsActivityRx; onActivityResult acts only on this code.
   */
  private static final int RC_VIEW_OPERATION_LIST = 0;

  public EditRecordViewModel viewModel;

  public ServiceOperationsAdapter adapter;

  /**
   * Null until the first onResume. Each resume creates a new container and onPause clears it, so
   * no subscription outlives the resumed state.
   */
  public CompositeDisposable subscriptions;

  @BindView(R.id.operationList) public RecyclerView recyclerView;
  @BindView(R.id.errorMessage) public TextView errorMsg;
  @BindView(R.id.progressBar) public ProgressBar progressBar;
  @BindView(R.id.foxBubbleLayout) public FoxBubbleCustomView bubbleLayout;

  /**
   * Each emission, whatever its value, opens the operation picker once.
   */
  public final PublishSubject<Boolean> selectionSubject = PublishSubject.create();

  @Override public boolean isValid() {
    if (viewModel.getSelectedOperationCount() == 0) {
      // The error stays visible until the selected-operations stream emits while the fragment is
      // resumed.
      errorMsg.setVisibility(View.VISIBLE);
      return false;
    }
    return true;
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == RC_VIEW_OPERATION_LIST) {
      if (resultCode == Activity.RESULT_OK) {
        ArrayList<MotorOperation> selectedMO =  data.getParcelableArrayListExtra("motor_operations");
        Object[] objArr = { selectedMO };
        timber.log.Timber.d("onActivityResult: selectedMO = %s", objArr);
        // The returned MotorOperation list becomes record operations that replace the view model's
        // operations; a cancel is only logged.
        viewModel.setOperations(VehicleRecordOperation.buildVehicleRecordOperations(selectedMO));

      } else if (resultCode == Activity.RESULT_CANCELED) {
        Object[] objArr = {  };
        timber.log.Timber.d("onActivityResult: selected service cancelled", objArr);
      }
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Object[] objArr = {  };
    timber.log.Timber.d("onCreate", objArr);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Object[] objArr = {  };
    timber.log.Timber.d("onCreateView", objArr);

    View rootView = inflater.inflate(R.layout.fragment_service_performed, container, false);
    bindViews(this, rootView);

    recyclerView.setHasFixedSize(true);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(linearLayoutManager);
    recyclerView.setItemAnimator(new DefaultItemAnimator());

    return rootView;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    viewModel = c_2.a(getActivity()).a(EditRecordViewModel.class);

    // trackable items get their own bubble title and message
    if (viewModel.getServiceItem() != null && viewModel.getServiceItem().trackable()) {
      bubbleLayout.setBubbleTitle(getResources().getString(R.string.msg_select_services_trackable_title, viewModel.getServiceItem().label()));
      bubbleLayout.setBubbleContent(R.string.msg_select_services_trackable);
    } else {
      bubbleLayout.setBubbleTitle(null);
      bubbleLayout.setBubbleContent(R.string.msg_select_services);
    }
    if (T.c(getActivity())) {
      bubbleLayout.setVisibility(View.GONE);
    }

    if (!viewModel.isNewRecord()) {
      // The operations subscription in onResume hides this once a non-empty list arrives.
      progressBar.setVisibility(View.VISIBLE);
    }

    adapter = new ServiceOperationsAdapter(viewModel.getSelectedOperations(), selectionSubject);
    recyclerView.setAdapter(adapter);
  }

  @Override public void onResume() {
    super.onResume();
    subscriptions = new CompositeDisposable();
    // The error message is hidden on every emission of the selected operations, so choosing
    // operations clears an earlier validation error.
    subscriptions.add(viewModel.subscribeSelection(viewModel.getSelectedOperations().doOnNext(operations -> errorMsg.setVisibility(View.GONE))));

    // subscribe f(item selected)
    subscriptions.add(selectionSubject.flatMap(selected -> viewModel.getOperations().take(1L))
        .subscribe(list -> {
          // take(1) reads the current operations once per tap and then completes. Without it, each
          // tap would leave an inner subscription alive that a later update could use to reopen
          // the picker. -1 is passed when there is no record.
          startActivityForResult(
              MotorOperationsActivityRx.createIntent(getActivity(), MotorOperation.toMotorOperations(new ArrayList<>(list)), viewModel.getVehicle().id(),
                  viewModel.getRecord() != null ? viewModel.getRecord().localId() : -1),
              RC_VIEW_OPERATION_LIST);
        }, ErrorConsumer.INSTANCE));

    // Operations are observed on the main thread because doOnNext touches views. Example: 3
    // operations with T.c false show the bubble and hide the progress bar; 5 operations hide the
    // bubble; an empty list shows the progress bar.
    subscriptions.add(adapter.bind(
        viewModel.getOperations()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnNext(list -> {
        bubbleLayout.setVisibility(list.size() <= 4 && !T.c(getActivity()) ? View.VISIBLE : View.GONE);
        progressBar.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
      }),
        viewModel.getOperationUpdates()));
  }

  @Override public void onPause() {
    super.onPause();
    // Stops view updates and picker launches while the fragment is paused.
    subscriptions.clear();
  }

}
