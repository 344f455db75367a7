/*
 * Immutable cost estimate for a repair job: parts, labor and warranty figures with low and high
 * ranges, labor time, hourly rate, a message and a signature. It is stored through a cursor and
 * ContentValues. Presence checks treat non-positive costs as no estimate.
 */
package com.dranonia.tormerex.entity.domain;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dranonia.tormerex.entity.domain.model.RepairJobCostsModel;
import com.google.auto.value.AutoValue;

import java.io.Serializable;

@AutoValue
public abstract class RepairJobCosts implements RepairJobCostsModel, Serializable, Parcelable {

    public static final long serialVersionUID = 3358785882155299910L;

    @Nullable
    public static RepairJobCosts create(float avrgePartsCost, @Nullable int partsCostLow,
                                        @Nullable int partsCostHigh, int avrgeLaborTime,
                                        float laborCost, @Nullable int laborCostLow,
                                        @Nullable int laborCostHigh, int avrgeHourlyRate,
                                        float warrantyCost, @Nullable int warrantyCostLow,
                                        @Nullable int warrantyCostHigh, @Nullable String message,
                                        @Nullable String signature) {
        return new AutoValue_RepairJobCosts(avrgePartsCost, partsCostLow,
                partsCostHigh, avrgeLaborTime, laborCost, laborCostLow, laborCostHigh,
                avrgeHourlyRate, warrantyCost, warrantyCostLow, warrantyCostHigh,
                message, signature);
    }

    @NonNull
    public static RepairJobCosts create(Cursor cursor) {
        return $$AutoValue_RepairJobCosts.createFromCursor(cursor);
    }

    @NonNull
    public abstract ContentValues toCV();

    @NonNull
    public static ContentValues toNullCV() {
        // Builds an all-zero instance only to reuse toCV's column mapping, so the cleared columns
        // are exactly the ones a normal save writes, with message and signature null.
        return RepairJobCosts.create(
                0f, 0, 0, 0, 0f, 0, 0, 0, 0f, 0, 0, null, null).toCV();
    }

    /**
     * A cost counts only when above zero, so the zeroed row from toNullCV reports no estimates.
     */
    public boolean hasPartsCost() {
        return partsCost() > 0;
    }

    public boolean hasLaborCost() {
        return laborCost() > 0;
    }

    public boolean hasEstimates() {
        return hasPartsCost() || hasLaborCost();
    }

    /**
     * Turns a null message into "" for display.
     */
    @NonNull
    public String getMessage() {
        return message() == null ? "" : message();
    }

    /**
     * Both a null and an empty md5 count as missing.
     */
    public boolean hasMd5() {
        return !TextUtils.isEmpty(md5());
    }

}
