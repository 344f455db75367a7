/*
 * Fills a RecyclerView with checkable record-operation rows, followed by one trailing "add other
 * items" button row. Each bind method subscribes to Rx streams on the io scheduler and gets
 * results on the main thread. It then replaces the shared selectedOps or disabledOps list and
 * calls notifyDataSetChanged. Rows read selectedOps for their checked state and disabledOps for
 * whether they are enabled. A tap on a row sends the toggled operation to itemClickSubject, and
 * the button sends true to addOtherItemsSubject. The caller holds the returned Disposables and
 * must dispose them to stop updates.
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
import com.dranonia.tormerex.databinding.AddOtherServiceItemBinding
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

class OperationStreamCombiner(
    private val itemClickSubject: PublishSubject<SelectedRecordOperation>,
    private val addOtherItemsSubject: PublishSubject<Boolean>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backs the operation rows, so adapter position i shows index i here; each bind replaces the
     * whole contents rather than merging.
     */
    private val selectedOps = mutableListOf<SelectedRecordOperation>()
    /**
     * Operations whose rows are drawn disabled; rows match by equality against this list, so its
     * order and any duplicates have no effect.
     */
    private val disabledOps = mutableListOf<VehicleRecordOperation>()

    /**
     * Each emitted list fully replaces the rows. An error is only logged, and it also ends the
     * stream, so later lists are never shown.
     */
    fun bindSelectedOps(recordOperations: Observable<List<SelectedRecordOperation>>): Disposable {
        return recordOperations
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ ops ->
                selectedOps.clear()
                selectedOps.addAll(ops)
                notifyDataSetChanged()
            }, { error ->
                Timber.e(error)
            })
    }

    /**
     * The two streams are subscribed to independently, so an emission from either one redraws
     * every row. The redraw uses that stream's new list and whatever the other stream last
     * delivered, which is empty until it first emits. Disposing the returned composite stops both.
     */
    fun bindSelectedAndDisabledOps(
        selectedRecordOperations: Observable<List<SelectedRecordOperation>>,
        disabledRecordOperations: Observable<List<VehicleRecordOperation>>
    ): Disposable {
        val selectedOpsDisposable = selectedRecordOperations
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ ops ->
                selectedOps.clear()
                selectedOps.addAll(ops)
                notifyDataSetChanged()
            }, { error ->
                Timber.e(error)
            })

        val disabledOpsDisposable = disabledRecordOperations
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ ops ->
                disabledOps.clear()
                disabledOps.addAll(ops)
                notifyDataSetChanged()
            }, { error ->
                Timber.e(error)
            })

        return CompositeDisposable(selectedOpsDisposable, disabledOpsDisposable)
    }

    // Marks each operation as selected when it appears in the selected list, keeping its note.
    private fun combineOperations(
        recordOperations: List<VehicleRecordOperation>,
        selectedOperations: List<SelectedRecordOperation>,
        disabledRecordOperations: List<VehicleRecordOperation>
    ): List<SelectedRecordOperation> {
        // Refreshes the disabled list here as a side effect, so the rows built from this emission
        // are bound against the same emission's disabled list.
        disabledOps.clear()
        disabledOps.addAll(disabledRecordOperations)

        // The output keeps the order and size of recordOperations, and selected entries not found
        // there are dropped. Example: ops [A, B] with selected [B, note "x"] give [A unselected
        // with null note, B selected with note "x"].
        return recordOperations.map { domainOp ->
            val selectedOp = selectedOperations.firstOrNull { it.operation == domainOp }
            SelectedRecordOperation(domainOp, selectedOp != null, selectedOp?.note)

        }
    }

    fun bindCombinedOps(
        recordOperations: Observable<List<VehicleRecordOperation>>,
        selectedRecordOperations: Observable<List<SelectedRecordOperation>>,
        disabledRecordOperations: Observable<List<VehicleRecordOperation>>
    ): Disposable {
        // combineLatest emits nothing until all three streams have emitted once. After that, each
        // emission from any of them rebuilds the full list.
        return Observable.combineLatest(
            recordOperations,
            selectedRecordOperations,
            disabledRecordOperations
        ) { domainOps, selectedDomainOps, disabledDomainOps ->
            combineOperations(domainOps, selectedDomainOps, disabledDomainOps)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ ops ->
                selectedOps.clear()
                selectedOps.addAll(ops)
                notifyDataSetChanged()
            }, { error ->
                Timber.e(error)
            })
    }

    // One extra row at the end holds the "add other items" button.
    override fun getItemCount(): Int = selectedOps.size + 1

    /**
     * Type 0 is an operation row and type 1 is the button row; with an empty selectedOps, the only
     * position, 0, has type 1.
     */
    override fun getItemViewType(position: Int): Int = if (position < selectedOps.size) 0 else 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            // The safe cast skips binding instead of throwing if a holder of another type arrives.
            0 -> (holder as? ServicePerformedHolder)?.bind(selectedOps[position])
            // The button row has no per-position data; its holder is fully set up at creation.
            1 -> {
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than 0 gets the button row.
        if (viewType == 0) {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.list_item_service_performed,
                parent,
                false
            )
            return ServicePerformedHolder(view, itemClickSubject)
        } else {
            val binding = AddOtherServiceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return AddOtherItemsHolder(binding, addOtherItemsSubject)
        }
    }

    /**
     * Inner, so bind can read the adapter's disabledOps; the bound item is cached in data so a
     * click can report which operation was toggled.
     */
    private inner class ServicePerformedHolder(
        itemView: View,
        clickBehavior: PublishSubject<SelectedRecordOperation>
    ) :
        RecyclerView.ViewHolder(itemView) {

        /**
         * The layout's text1 must be a CheckedTextView, because title() casts it with "as" and
         * would throw otherwise.
         */
        private val titleView = itemView.findViewById<TextView>(android.R.id.text1)
        private val subContentView = itemView.findViewById<TextView>(R.id.sub_content)
        private lateinit var data: SelectedRecordOperation

        init {
            // Set once per holder and reads data at click time, so it reports the item last bound;
            // it requires bind to have run first, since data is lateinit.
            titleView.setOnClickListener {
                title().let { itemCheckedTextView ->
                    val selected = !itemCheckedTextView.isChecked
                    data = SelectedRecordOperation(data.operation, selected)
                    clickBehavior.onNext(data)
                }
            }
        }

        fun bind(item: SelectedRecordOperation) {
            data = item
            titleView.text = data.operation.textOrEmpty
            // A null or empty note hides the sub-content with GONE, freeing its space. Holders are
            // recycled, so both branches set visibility explicitly.
            data.note?.takeIf { it.isNotEmpty() }?.let { note ->
                subContentView.text = note
                subContentView.visibility = View.VISIBLE
            } ?: run {
                subContentView.visibility = View.GONE
            }

            title().let { itemCheckedTextView ->
                itemCheckedTextView.isChecked = data.selected
            }
            // Disabled rows still show their checked state, but a disabled view delivers no
            // clicks, so they cannot be toggled.
            setItemEnabled(!disabledOps.contains(data.operation))
        }

        fun setItemEnabled(enabled: Boolean) {
            title().let { itemCheckedTextView ->
                itemCheckedTextView.isEnabled = enabled
            }
        }

        private fun title(): CheckedTextView {
            return titleView as CheckedTextView
        }
    }

    private class AddOtherItemsHolder(
        binding: AddOtherServiceItemBinding,
        addOtherItemsBehavior: PublishSubject<Boolean>
    ) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.addOtherServiceButton.setOnClickListener {
                // Each tap emits true; this holder keeps no other state.
                addOtherItemsBehavior.onNext(true)
            }
            binding.addOtherServiceButton.apply {
                // The delegate changes only how accessibility services describe the button view.
                ViewCompat.setAccessibilityDelegate(binding.addOtherServiceButton, AddOtherItemsAccessibilityDelegate())
            }
        }

        private class AddOtherItemsAccessibilityDelegate : AccessibilityDelegateCompat() {

            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // Reporting Button's class name makes screen readers announce the view as a
                // button, while keeping every other default node property.
                info.setClassName(Button::class.java.name)
            }
        }
    }

    companion object
}
