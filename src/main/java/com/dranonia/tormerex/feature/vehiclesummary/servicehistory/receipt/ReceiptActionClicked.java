/*
 * Describes a user action on a receipt list entry: an Action tag and, for entry-level actions, the
 * receipt and its position. Construction rejects null arguments. equals, hashCode and toString
 * look only at action, so two events with different receipts but the same action compare equal.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt;

import com.dranonia.tormerex.entity.domain.RecordReceipt;

import kotlin.jvm.internal.Intrinsics;

public final class ReceiptActionClicked {

    public enum Action {VIEW_RECEIPT, ADD_RECEIPT, DELETE_RECEIPT, IMG_EXPIRED}

    public final Action action;
    public Integer position;
    public RecordReceipt recordReceipt;

    public ReceiptActionClicked(Action action) {
        if (action == null) {
            // A null action is never stored: right after Intrinsics.a, throw null raises a
            // NullPointerException.
            Intrinsics.a("action");
            throw null;
        }
        this.action = action;
    }

    public ReceiptActionClicked(RecordReceipt recordReceipt, int position, Action action) {
        // The checks run inside the this(...) call because Java requires that delegating call to
        // be the first statement.
        this(checkArguments(recordReceipt, action));
        this.recordReceipt = recordReceipt;
        // position is boxed to Integer; an event built with the one-argument constructor leaves
        // both position and recordReceipt null.
        this.position = position;
    }

    // Validates the arguments before delegating, record receipt first.
    private static Action checkArguments(RecordReceipt recordReceipt, Action action) {
        if (recordReceipt == null) {
            Intrinsics.a("recordReceipt");
            throw null;
        }
        if (action == null) {
            Intrinsics.a("action");
            throw null;
        }
        return action;
    }


    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ReceiptActionClicked) {
                // Only action is compared, so the position and the receipt of an event never
                // affect equality.
                if (Intrinsics.areEqual(this.action, ((ReceiptActionClicked) other).action)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        Action action = this.action;
        return action != null ? action.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "ReceiptActionClicked(action=" + this.action + ")";
    }
}
