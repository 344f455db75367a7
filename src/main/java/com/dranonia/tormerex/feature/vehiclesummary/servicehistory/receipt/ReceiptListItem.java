/*
 * Models one row of the receipt list as a Type plus, for rows built from a receipt, that
 * RecordReceipt. The one-argument constructor sets only the type and leaves recordReceipt null.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt;

import com.dranonia.tormerex.entity.domain.RecordReceipt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ReceiptListItem {
    public Type type;
    public RecordReceipt recordReceipt;

    public ReceiptListItem(Type itemType) {
        if (itemType == null) {
            Intrinsics.a("itemType");
            throw null;
        }
        this.type = itemType;
    }

    public ReceiptListItem(RecordReceipt recordReceipt, boolean isHeader) {
        if (recordReceipt == null) {
            Intrinsics.a("recordReceipt");
            throw null;
        }
        // true gives VIEW_RECEIPT and false gives DELETE_RECEIPT; EMPTY and ADD_RECEIPT rows come
        // only from the type constructor.
        this.type = isHeader ? Type.VIEW_RECEIPT : Type.DELETE_RECEIPT;
        this.recordReceipt = recordReceipt;
    }

    public enum Type {
        EMPTY,
        ADD_RECEIPT,
        VIEW_RECEIPT,
        DELETE_RECEIPT;
        public static final TypeLookup Companion = new TypeLookup((DefaultConstructorMarker) null);

        public static final class TypeLookup {

            public TypeLookup(DefaultConstructorMarker marker) {}

            public final ReceiptListItem.Type fromOrdinal(int ordinal) {
                // Maps an ordinal back to a Type, e.g. 2 gives VIEW_RECEIPT; a value outside 0 to
                // 3 throws ArrayIndexOutOfBoundsException, and reordering the constants changes
                // every mapping.
                return ReceiptListItem.Type.values()[ordinal];
            }
        }
    }
}
