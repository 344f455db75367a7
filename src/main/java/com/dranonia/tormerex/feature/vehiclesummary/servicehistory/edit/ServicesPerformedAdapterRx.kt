/*
 * Shows vehicle service operations as checkable rows, followed by one extra row holding an
 * add-other-items button. A setData overload subscribes to Rx streams on the io scheduler and
 * handles results on the main thread. Each result replaces the backing lists and redraws every
 * row, and the returned Disposable ends those subscriptions. Taps do not edit the lists: a row tap
 * pushes a SelectedRecordOperation with the flipped check state into itemClickSubject, and the
 * button pushes true into addOtherItemsSubject. Rows whose operation is in the disabled list are
 * bound as disabled.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.edit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckedTextView
import android.widget.TextView
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.entities.autovalue.VehicleRecordOperation
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.AddOtherItemsBinding
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

class ServicesPerformedAdapterRx(
    private val itemClickSubject: PublishSubject<SelectedRecordOperation>,
    private val addOtherItemsSubject: PublishSubject<Boolean>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rows in display order, so an adapter position below its size is also the index into this
     * list.
     */
    private val selectedOperations = mutableListOf<SelectedRecordOperation>()
    /**
     * Bind looks rows up here with contains, so matching relies on VehicleRecordOperation
     * equality.
     */
    private val disabledOperations = mutableListOf<VehicleRecordOperation>()

    override fun getItemCount(): Int {
        // The extra slot is the trailing add row, so an empty list still shows that single row.
        return selectedOperations.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // With three operations, positions 0 to 2 are service rows and position 3 is the add row.
        return if (position < selectedOperations.size) ViewType.SERVICE_ITEM else ViewType.ADD_OTHER_ITEM
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The add row needs no binding because its listener and accessibility delegate are set
        // when its holder is created.
        when (getItemViewType(position)) {
            ViewType.SERVICE_ITEM -> {
                (holder as? ItemViewHolder)?.bind(selectedOperations[position])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ViewType.SERVICE_ITEM -> {
                val inflater = LayoutInflater.from(parent.context)
                val containerView = inflater.inflate(
                    R.layout.list_item_service_performed,
                    parent,
                    false
                )
                ItemViewHolder(containerView, itemClickSubject)
            }
            else -> {
                val inflater = LayoutInflater.from(parent.context)
                AddOtherItemsViewHolder(
                    AddOtherItemsBinding.inflate(inflater, parent, false),
                    addOtherItemsSubject
                )
            }
        }
    }

    /**
     * Only the selected list is replaced here, so disabled entries left by an earlier call stay in
     * effect.
     */
    fun setData(recordOperations: Observable<List<SelectedRecordOperation>>): Disposable {
        return recordOperations
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { operations: List<SelectedRecordOperation> ->
                    selectedOperations.clear()
                    selectedOperations.addAll(operations)
                    notifyDataSetChanged()
                },
                { Timber.e(it) }
            )
    }

    /**
     * The two streams are not combined, so an emission from either one replaces only its own list
     * and redraws all rows.
     */
    fun setData(selectedRecordOperations: Observable<List<SelectedRecordOperation>>,
                disabledRecordOperations: Observable<List<VehicleRecordOperation>>
    ): Disposable {
        val selectedDisposable = selectedRecordOperations
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { operations: List<SelectedRecordOperation> ->
                    selectedOperations.clear()
                    selectedOperations.addAll(operations)
                    notifyDataSetChanged()
                },
                { Timber.e(it) }
            )
        val disabledDisposable = disabledRecordOperations
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { operations: List<VehicleRecordOperation> ->
                    disabledOperations.clear()
                    disabledOperations.addAll(operations)
                    notifyDataSetChanged()
                },
                { Timber.e(it) }
            )
        // Disposing the composite ends both subscriptions at once.
        return CompositeDisposable(selectedDisposable, disabledDisposable)
    }

    fun setData(recordOperations: Observable<List<VehicleRecordOperation>>,
                selectedRecordOperations: Observable<List<SelectedRecordOperation>>,
                disabledRecordOperations: Observable<List<VehicleRecordOperation>>
    ): Disposable {
        // combineLatest emits nothing until all three streams have emitted once, and afterwards it
        // rebuilds the rows whenever any one of them emits.
        val combined = Observable.combineLatest(
            recordOperations,
            selectedRecordOperations,
            disabledRecordOperations,
            Function3 { allOps: List<VehicleRecordOperation>, selectedOps: List<SelectedRecordOperation>, disabledOps: List<VehicleRecordOperation> ->
                disabledOperations.clear()
                disabledOperations.addAll(disabledOps)
                // Every operation is listed; it is checked when a selected entry refers to it
                return@Function3 allOps.map { operation ->
                    val matchedOp = selectedOps.find { it.operation == operation }
                    val isChecked = matchedOp != null
                    SelectedRecordOperation(operation, isChecked, matchedOp?.note)
                }
            }
        )
        return combined
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ operations: List<SelectedRecordOperation> ->
                selectedOperations.clear()
                selectedOperations.addAll(operations)
                notifyDataSetChanged()
            }, { Timber.e(it) })
    }

    private inner class ItemViewHolder(itemView: View,
                                       clickBehavior: PublishSubject<SelectedRecordOperation>
    ) : RecyclerView.ViewHolder(itemView) {
        /**
         * The id text1 must resolve to a CheckedTextView, because bind and the click handler cast
         * it to one.
         */
        private val titleView = itemView.findViewById<TextView>(android.R.id.text1)
        private val subContentView = itemView.findViewById<TextView>(R.id.sub_content)
        /**
         * Set in bind, which runs before the row is shown and can be tapped.
         */
        private lateinit var boundOperation: SelectedRecordOperation

        init {
            // Only the title view listens for taps, so the sub content line does not respond to
            // them.
            titleView.setOnClickListener { view -> onItemClicked(this, clickBehavior, view) }
        }

        fun bind(data: SelectedRecordOperation) {
            boundOperation = data
            titleView.setText(data.operation.operationName())
            // A null or empty note hides the second line entirely, so it takes no space.
            if (data.note.isNullOrEmpty()) {
                subContentView.visibility = View.GONE
            } else {
                subContentView.text = data.note
                subContentView.visibility = View.VISIBLE
            }
            (titleView as CheckedTextView).isChecked = data.selected
            // Rebound rows pick up the current disabled list, which is why the setData subscribers
            // redraw everything after updating it.
            setEnabledState(!disabledOperations.contains(data.operation))
        }

        fun setEnabledState(enabled: Boolean) {
            (titleView as CheckedTextView).isEnabled = enabled
        }

        private fun onItemClicked(holder: ItemViewHolder,
                                  clickBehavior: PublishSubject<SelectedRecordOperation>,
                                  view: View
        ) {
            val checkedTextView = holder.titleView as CheckedTextView
            val item = holder.boundOperation
            // The new state is the inverse of what the view shows, so a checked row emits selected
            // as false. Only the operation and the flag are passed, so the note is not carried
            // into the emitted value.
            holder.boundOperation = SelectedRecordOperation(
                item.operation,
                !checkedTextView.isChecked
            )
            // The view's check mark is not changed here, so it only changes when new data is
            // bound.
            clickBehavior.onNext(holder.boundOperation)
        }
    }

    private inner class AddOtherItemsViewHolder(
        binding: AddOtherItemsBinding,
        addOtherItemsBehavior: PublishSubject<Boolean>
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.addOtherItemsButton.setOnClickListener { view -> onAddOtherClicked(addOtherItemsBehavior, view) }
            // The delegate changes how the button is described to accessibility services without
            // changing its click handling.
            ViewCompat.setAccessibilityDelegate(binding.addOtherItemsButton, AddOtherItemsAccessibilityDelegate())
        }

        private fun onAddOtherClicked(
            addOtherItemsBehavior: PublishSubject<Boolean>,
            view: View
        ) {
            addOtherItemsBehavior.onNext(true)
        }

        private inner class AddOtherItemsAccessibilityDelegate : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfoCompat
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // Reporting the Button class name lets accessibility services announce the control
                // as a button.
                info.className = Button::class.java.name
            }
        }
    }

    /**
     * View type ids that getItemViewType returns and onCreateViewHolder switches on. Any id other
     * than SERVICE_ITEM creates the add row.
     */
    private class ViewType {
        companion object {
            const val SERVICE_ITEM = 0
            const val ADD_OTHER_ITEM = 1
        }
    }

    companion object
}
