/*
 * Downloads the intervals for one state code and writes them to state_interval inside one database
 * transaction. A null response body leaves the table untouched.
 */
package com.dranonia.tormerex.repository.remote.job;

import android.database.sqlite.SQLiteDatabase;

import com.dranonia.tormerex.entity.api.receive.StateIntervalResultsData;
import com.dranonia.tormerex.entity.domain.StateInterval;
import com.squareup.sqlbrite3.BriteDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class StateIntervalsJob extends BaseJob {

    public final String stateCode;

    public StateIntervalsJob(String stateCode) {
        super();
        // A null stateCode throws before the job exists.
        if (stateCode == null) {
            Intrinsics.a("stateCode");
            throw null;
        }
        this.stateCode = stateCode;
    }

    @Override
    public void onRun() throws Throwable {
        StateIntervalResultsData body = repository.getStateIntervals(stateCode).blockingFirst().body();
        // This return comes before the transaction starts.
        if (body == null) return;

        String stateCode = this.stateCode;
        StateInterval[] stateIntervals = body.toUIObject(stateCode);

        BriteDatabase db = database.briteDatabase;
        // replace all intervals of the state within one transaction
        BriteDatabase.b_2 transaction = db.c();
        try {
            db.a("state_interval", "state_code =?", new String[]{stateCode});
            // toUIObject may give null. The inserts are then skipped, but the transaction still
            // runs to its end.
            if (stateIntervals != null) {
                for (StateInterval stateInterval : stateIntervals) {
                    db.a("state_interval", SQLiteDatabase.CONFLICT_NONE, stateInterval.toCV());
                }
            }
            // This is reached only when every statement before it succeeded. transaction.a() in
            // finally runs on every path, including an exception from an insert.
            transaction.b();
        } finally {
            transaction.a();
        }
    }
}
