/*
 * Stores and loads dashboard events for a vehicle in the dashboard_event table, where each row
 * also carries fourteen columns for an optional embedded service record. The constructor prepares
 * four write adapters (insert, insert-or-replace, delete by _id, update by _id). Each pairs an SQL
 * string with a bind routine that fills numbered parameters in SQL column order. Reads go through
 * one private method, loadEventsByVehicle, which both the suspending query and the observable Flow
 * run on a connection from the database. Three converter fields, created once, are shared by every
 * bind routine and the read path to turn enums, dates and the history list into column values and
 * back.
 */
package com.dranonia.database.room.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.dranonia.database.room.converters.DateConverter;
import com.dranonia.database.room.converters.LongListConverter;
import com.dranonia.database.room.entity.DashboardEventEntity;
import com.dranonia.database.room.entity.PartialVehicleRecordEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * All fields are final and set during construction, and no call keeps data between invocations:
 * each call works only on the connection or statement it is handed. The annotation silences
 * unchecked-cast warnings for the whole class.
 */
@SuppressWarnings("unchecked")
public final class DashboardEventDao
        implements com.dranonia.database.room.dao.DashboardEventQueries {
    /**
     * Database handle that supplies connections to both read entry points. For the Flow, it also
     * reports changes to the dashboard_event table so the query can run again.
     */
    private final RoomDatabase __db;

    /**
     * Writes a new row with INSERT OR ABORT. If the row breaks a constraint, SQLite aborts that
     * statement, undoes its changes and reports an error instead of overwriting anything.
     */
    private final EntityInsertAdapter<DashboardEventEntity> __insertAdapterOfDashboardEventEntity;

    /**
     * Turns the event type into text for column 8 and the service record's type into an integer
     * for column 25, and converts both back when rows are read.
     */
    private final com.dranonia.database.room.converters.EnumConverter enumConverter =
            new com.dranonia.database.room.converters.EnumConverter();

    /**
     * Converts the three Date fields (next due date, remaining time due date and the service
     * record's date) to Long values for columns 14, 22 and 29, and back again on reading.
     */
    private final DateConverter dateConverter = new DateConverter();

    /**
     * Packs the history list of Long values into one text value for column 20 and unpacks it when
     * reading, so the whole list lives in a single column.
     */
    private final LongListConverter listConverter = new LongListConverter();

    /**
     * Same column list and binding as the plain insert, but with INSERT OR REPLACE. On a
     * uniqueness conflict SQLite deletes the conflicting row first and then inserts, so the stored
     * row is rebuilt entirely from the new entity.
     */
    private final EntityInsertAdapter<DashboardEventEntity> __replaceAdapterOfDashboardEventEntity;

    /**
     * Deletes by _id alone; no other field of the entity affects which row is removed.
     */
    private final EntityDeleteOrUpdateAdapter<DashboardEventEntity> __deleteAdapterOfDashboardEventEntity;

    /**
     * Rewrites every column of the row whose _id matches the entity's id. It uses UPDATE OR ABORT,
     * so a constraint violation fails the statement instead of replacing another row.
     */
    private final EntityDeleteOrUpdateAdapter<DashboardEventEntity> __updateAdapterOfDashboardEventEntity;

    /**
     * Only builds the adapters; no SQL runs here. Each adapter keeps its SQL text and bind routine
     * until a write is requested through it, and all four bind routines read the same three
     * converter fields.
     */
    public DashboardEventDao(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        // createQuery supplies the SQL and bind fills in one entity's values. The
        // EntityInsertAdapter base class prepares the statement and calls bind for each entity
        // passed to it.
        this.__insertAdapterOfDashboardEventEntity = new EntityInsertAdapter<DashboardEventEntity>() {
            @Override
            @NonNull
            protected String createQuery() {
                // The 36 names here, the 36 placeholders and the bind indexes below must line up
                // one for one. Adding or moving a column means changing all three together, and
                // doing the same in the replace and update statements.
                return "INSERT OR ABORT INTO `dashboard_event` (`_id`,`event_label`,`event_subLabel`,`percent_complete`,`status_code`,`status_display`,`status_number`,`event_type`,`event_url`,`event_interval`,`event_interval_month`,`recommended_interval`,`recommended_severe_interval`,`next_due_date`,`next_due_odometer`,`event_displayable`,`event_displayed`,`event_trackable`,`vehicle_id`,`history`,`tireSetId`,`remaining_time_due_date`,`record_id`,`user_record_id`,`record_type`,`comp_code`,`active_shop`,`shop_logo_url`,`date`,`odometer`,`details`,`source`,`vhdbid`,`comments`,`vhdb_record_id`,`state`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SQLiteStatement statement,
                    @NonNull final DashboardEventEntity entity) {
                // Indexes 1 to 22 hold the event's own fields and 23 to 36 its embedded service
                // record. Every field except the service record type follows the same pattern: a
                // null getter result binds SQL NULL and anything else binds the typed value. So
                // nothing is stored as 0 or an empty string in place of null.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
                if (entity.getLabel() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getLabel());
                }
                if (entity.getSublabel() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getSublabel());
                }
                if (entity.getPercentComplete() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, entity.getPercentComplete());
                }
                if (entity.getStatusCode() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, entity.getStatusCode());
                }
                if (entity.getStatusDisplay() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, entity.getStatusDisplay());
                }
                if (entity.getStatusNumber() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, entity.getStatusNumber());
                }
                // The enum goes through the converter first and only its result is tested. Whether
                // a null type ends up as NULL therefore depends on what the converter returns for
                // it.
                final String _tmp = enumConverter.dashboardEventToString(entity.getType());
                if (_tmp == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, _tmp);
                }
                if (entity.getUrl() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, entity.getUrl());
                }
                if (entity.getInterval() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, entity.getInterval());
                }
                if (entity.getIntervalMonth() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, entity.getIntervalMonth());
                }
                if (entity.getRecommendedInterval() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindText(12, entity.getRecommendedInterval());
                }
                if (entity.getRecommendedSevereInterval() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindText(13, entity.getRecommendedSevereInterval());
                }
                // The due date is stored as the Long the converter produces; a null result from
                // the converter is written as NULL.
                final Long _tmp_1 = dateConverter.dateToMillis(entity.getNextDueDate());
                if (_tmp_1 == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, _tmp_1);
                }
                if (entity.getNextDueOdometer() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, entity.getNextDueOdometer());
                }
                // Booleans become integers by hand: true is written as 1, false as 0 and a null
                // Boolean as NULL, so the column keeps all three states. Trackable below and the
                // service record's active-shop flag use the same scheme.
                final Integer _tmp_2;
                final Boolean _tmp_3 = entity.getDisplayable();
                if (_tmp_3 == null) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _tmp_3 ? 1 : 0;
                }
                if (_tmp_2 == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, _tmp_2);
                }
                // Unlike the two flags around it, displayed is an Integer and is written as its
                // numeric value, not reduced to 0 or 1.
                if (entity.getDisplayed() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, entity.getDisplayed());
                }
                final Integer _tmp_4;
                final Boolean _tmp_5 = entity.getTrackable();
                if (_tmp_5 == null) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _tmp_5 ? 1 : 0;
                }
                if (_tmp_4 == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, _tmp_4);
                }
                // Column 19 is the one loadEventsByVehicle filters on. An event saved with a null
                // vehicle id is therefore never returned by that query.
                if (entity.getVehicleId() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindLong(19, entity.getVehicleId());
                }
                // The whole history list is converted to one string and stored in a single text
                // column; a null result from the converter is stored as NULL.
                final String _tmp_6 = listConverter.longListToJson(entity.getHistory());
                if (_tmp_6 == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindText(20, _tmp_6);
                }
                if (entity.getTireSetId() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindLong(21, entity.getTireSetId());
                }
                final Long _tmp_7 = dateConverter.dateToMillis(entity.getRemainingTimeDueDate());
                if (_tmp_7 == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindLong(22, _tmp_7);
                }
                // The embedded service record is flattened into columns 23 to 36. When it is
                // present each of its fields is bound; when it is absent, every one of those
                // fourteen columns is set to NULL.
                final PartialVehicleRecordEntity _tmpLastServiceRecord = entity.getLastServiceRecord();
                if (_tmpLastServiceRecord != null) {
                    if (_tmpLastServiceRecord.getRecordId() == null) {
                        statement.bindNull(23);
                    } else {
                        statement.bindLong(23, _tmpLastServiceRecord.getRecordId());
                    }
                    if (_tmpLastServiceRecord.getUserRecordId() == null) {
                        statement.bindNull(24);
                    } else {
                        statement.bindLong(24, _tmpLastServiceRecord.getUserRecordId());
                    }
                    // record_type is bound without a null branch, so whenever a service record is
                    // present this column receives a number. That makes the read path's
                    // all-columns-null test fail for such a row, so the record is rebuilt even if
                    // every other field of it is null.
                    statement.bindLong(25, enumConverter.vehicleRecordTypeToInt(_tmpLastServiceRecord.getType()));
                    if (_tmpLastServiceRecord.getCompCode() == null) {
                        statement.bindNull(26);
                    } else {
                        statement.bindText(26, _tmpLastServiceRecord.getCompCode());
                    }
                    final Integer _tmp_9;
                    final Boolean _tmp_10 = _tmpLastServiceRecord.getActiveShop();
                    if (_tmp_10 == null) {
                        _tmp_9 = null;
                    } else {
                        _tmp_9 = _tmp_10 ? 1 : 0;
                    }
                    if (_tmp_9 == null) {
                        statement.bindNull(27);
                    } else {
                        statement.bindLong(27, _tmp_9);
                    }
                    if (_tmpLastServiceRecord.getShopLogoUrl() == null) {
                        statement.bindNull(28);
                    } else {
                        statement.bindText(28, _tmpLastServiceRecord.getShopLogoUrl());
                    }
                    final Long _tmp_11 = dateConverter.dateToMillis(_tmpLastServiceRecord.getDate());
                    if (_tmp_11 == null) {
                        statement.bindNull(29);
                    } else {
                        statement.bindLong(29, _tmp_11);
                    }
                    if (_tmpLastServiceRecord.getOdometer() == null) {
                        statement.bindNull(30);
                    } else {
                        statement.bindLong(30, _tmpLastServiceRecord.getOdometer());
                    }
                    if (_tmpLastServiceRecord.getDetails() == null) {
                        statement.bindNull(31);
                    } else {
                        statement.bindText(31, _tmpLastServiceRecord.getDetails());
                    }
                    if (_tmpLastServiceRecord.getSource() == null) {
                        statement.bindNull(32);
                    } else {
                        statement.bindText(32, _tmpLastServiceRecord.getSource());
                    }
                    if (_tmpLastServiceRecord.getVhdbId() == null) {
                        statement.bindNull(33);
                    } else {
                        statement.bindText(33, _tmpLastServiceRecord.getVhdbId());
                    }
                    if (_tmpLastServiceRecord.getComments() == null) {
                        statement.bindNull(34);
                    } else {
                        statement.bindText(34, _tmpLastServiceRecord.getComments());
                    }
                    if (_tmpLastServiceRecord.getVhdbRecordId() == null) {
                        statement.bindNull(35);
                    } else {
                        statement.bindLong(35, _tmpLastServiceRecord.getVhdbRecordId());
                    }
                    if (_tmpLastServiceRecord.getState() == null) {
                        statement.bindNull(36);
                    } else {
                        statement.bindText(36, _tmpLastServiceRecord.getState());
                    }
                } else {
                    // With no service record all fourteen columns are NULL. That is exactly the
                    // pattern the read path maps back to a null lastServiceRecord.
                    statement.bindNull(23);
                    statement.bindNull(24);
                    statement.bindNull(25);
                    statement.bindNull(26);
                    statement.bindNull(27);
                    statement.bindNull(28);
                    statement.bindNull(29);
                    statement.bindNull(30);
                    statement.bindNull(31);
                    statement.bindNull(32);
                    statement.bindNull(33);
                    statement.bindNull(34);
                    statement.bindNull(35);
                    statement.bindNull(36);
                }
            }
        };
        // Second insert adapter, differing from the first only in the conflict clause of the SQL
        // it returns.
        this.__replaceAdapterOfDashboardEventEntity = new EntityInsertAdapter<DashboardEventEntity>() {
            @Override
            @NonNull
            protected String createQuery() {
                // Identical column list and placeholder count to the plain insert, so the bind
                // routine below must stay in step with the insert's.
                return "INSERT OR REPLACE INTO `dashboard_event` (`_id`,`event_label`,`event_subLabel`,`percent_complete`,`status_code`,`status_display`,`status_number`,`event_type`,`event_url`,`event_interval`,`event_interval_month`,`recommended_interval`,`recommended_severe_interval`,`next_due_date`,`next_due_odometer`,`event_displayable`,`event_displayed`,`event_trackable`,`vehicle_id`,`history`,`tireSetId`,`remaining_time_due_date`,`record_id`,`user_record_id`,`record_type`,`comp_code`,`active_shop`,`shop_logo_url`,`date`,`odometer`,`details`,`source`,`vhdbid`,`comments`,`vhdb_record_id`,`state`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Binds the same 36 values at the same indexes as the insert adapter's routine,
            // including the NULL fill for a missing service record.
            @Override
            protected void bind(@NonNull final SQLiteStatement statement,
                    @NonNull final DashboardEventEntity entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
                if (entity.getLabel() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getLabel());
                }
                if (entity.getSublabel() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getSublabel());
                }
                if (entity.getPercentComplete() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, entity.getPercentComplete());
                }
                if (entity.getStatusCode() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, entity.getStatusCode());
                }
                if (entity.getStatusDisplay() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, entity.getStatusDisplay());
                }
                if (entity.getStatusNumber() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, entity.getStatusNumber());
                }
                final String _tmp = enumConverter.dashboardEventToString(entity.getType());
                if (_tmp == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, _tmp);
                }
                if (entity.getUrl() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, entity.getUrl());
                }
                if (entity.getInterval() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, entity.getInterval());
                }
                if (entity.getIntervalMonth() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, entity.getIntervalMonth());
                }
                if (entity.getRecommendedInterval() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindText(12, entity.getRecommendedInterval());
                }
                if (entity.getRecommendedSevereInterval() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindText(13, entity.getRecommendedSevereInterval());
                }
                final Long _tmp_1 = dateConverter.dateToMillis(entity.getNextDueDate());
                if (_tmp_1 == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, _tmp_1);
                }
                if (entity.getNextDueOdometer() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, entity.getNextDueOdometer());
                }
                final Integer _tmp_2;
                final Boolean _tmp_3 = entity.getDisplayable();
                if (_tmp_3 == null) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _tmp_3 ? 1 : 0;
                }
                if (_tmp_2 == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, _tmp_2);
                }
                if (entity.getDisplayed() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, entity.getDisplayed());
                }
                final Integer _tmp_4;
                final Boolean _tmp_5 = entity.getTrackable();
                if (_tmp_5 == null) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _tmp_5 ? 1 : 0;
                }
                if (_tmp_4 == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, _tmp_4);
                }
                if (entity.getVehicleId() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindLong(19, entity.getVehicleId());
                }
                final String _tmp_6 = listConverter.longListToJson(entity.getHistory());
                if (_tmp_6 == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindText(20, _tmp_6);
                }
                if (entity.getTireSetId() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindLong(21, entity.getTireSetId());
                }
                final Long _tmp_7 = dateConverter.dateToMillis(entity.getRemainingTimeDueDate());
                if (_tmp_7 == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindLong(22, _tmp_7);
                }
                final PartialVehicleRecordEntity _tmpLastServiceRecord = entity.getLastServiceRecord();
                if (_tmpLastServiceRecord != null) {
                    if (_tmpLastServiceRecord.getRecordId() == null) {
                        statement.bindNull(23);
                    } else {
                        statement.bindLong(23, _tmpLastServiceRecord.getRecordId());
                    }
                    if (_tmpLastServiceRecord.getUserRecordId() == null) {
                        statement.bindNull(24);
                    } else {
                        statement.bindLong(24, _tmpLastServiceRecord.getUserRecordId());
                    }
                    statement.bindLong(25, enumConverter.vehicleRecordTypeToInt(_tmpLastServiceRecord.getType()));
                    if (_tmpLastServiceRecord.getCompCode() == null) {
                        statement.bindNull(26);
                    } else {
                        statement.bindText(26, _tmpLastServiceRecord.getCompCode());
                    }
                    final Integer _tmp_9;
                    final Boolean _tmp_10 = _tmpLastServiceRecord.getActiveShop();
                    if (_tmp_10 == null) {
                        _tmp_9 = null;
                    } else {
                        _tmp_9 = _tmp_10 ? 1 : 0;
                    }
                    if (_tmp_9 == null) {
                        statement.bindNull(27);
                    } else {
                        statement.bindLong(27, _tmp_9);
                    }
                    if (_tmpLastServiceRecord.getShopLogoUrl() == null) {
                        statement.bindNull(28);
                    } else {
                        statement.bindText(28, _tmpLastServiceRecord.getShopLogoUrl());
                    }
                    final Long _tmp_11 = dateConverter.dateToMillis(_tmpLastServiceRecord.getDate());
                    if (_tmp_11 == null) {
                        statement.bindNull(29);
                    } else {
                        statement.bindLong(29, _tmp_11);
                    }
                    if (_tmpLastServiceRecord.getOdometer() == null) {
                        statement.bindNull(30);
                    } else {
                        statement.bindLong(30, _tmpLastServiceRecord.getOdometer());
                    }
                    if (_tmpLastServiceRecord.getDetails() == null) {
                        statement.bindNull(31);
                    } else {
                        statement.bindText(31, _tmpLastServiceRecord.getDetails());
                    }
                    if (_tmpLastServiceRecord.getSource() == null) {
                        statement.bindNull(32);
                    } else {
                        statement.bindText(32, _tmpLastServiceRecord.getSource());
                    }
                    if (_tmpLastServiceRecord.getVhdbId() == null) {
                        statement.bindNull(33);
                    } else {
                        statement.bindText(33, _tmpLastServiceRecord.getVhdbId());
                    }
                    if (_tmpLastServiceRecord.getComments() == null) {
                        statement.bindNull(34);
                    } else {
                        statement.bindText(34, _tmpLastServiceRecord.getComments());
                    }
                    if (_tmpLastServiceRecord.getVhdbRecordId() == null) {
                        statement.bindNull(35);
                    } else {
                        statement.bindLong(35, _tmpLastServiceRecord.getVhdbRecordId());
                    }
                    if (_tmpLastServiceRecord.getState() == null) {
                        statement.bindNull(36);
                    } else {
                        statement.bindText(36, _tmpLastServiceRecord.getState());
                    }
                } else {
                    statement.bindNull(23);
                    statement.bindNull(24);
                    statement.bindNull(25);
                    statement.bindNull(26);
                    statement.bindNull(27);
                    statement.bindNull(28);
                    statement.bindNull(29);
                    statement.bindNull(30);
                    statement.bindNull(31);
                    statement.bindNull(32);
                    statement.bindNull(33);
                    statement.bindNull(34);
                    statement.bindNull(35);
                    statement.bindNull(36);
                }
            }
        };
        // Delete adapter; its bind routine fills only the single key parameter.
        this.__deleteAdapterOfDashboardEventEntity = new EntityDeleteOrUpdateAdapter<DashboardEventEntity>() {
            @Override
            @NonNull
            protected String createQuery() {
                // Only the key decides the row, so the single placeholder is all the bind routine
                // has to fill.
                return "DELETE FROM `dashboard_event` WHERE `_id` = ?";
            }

            @Override
            protected void bind(@NonNull final SQLiteStatement statement,
                    @NonNull final DashboardEventEntity entity) {
                // A null id binds NULL, and in SQL the test _id = NULL is never true. Deleting an
                // entity without an id therefore removes no rows.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
            }
        };
        // Update adapter; its bind routine fills the 36 SET parameters and then the key used by
        // WHERE.
        this.__updateAdapterOfDashboardEventEntity = new EntityDeleteOrUpdateAdapter<DashboardEventEntity>() {
            @Override
            @NonNull
            protected String createQuery() {
                // Has 37 placeholders: 36 in SET, in the same order as the insert column list, and
                // one more for the WHERE clause.
                return "UPDATE OR ABORT `dashboard_event` SET `_id` = ?,`event_label` = ?,`event_subLabel` = ?,`percent_complete` = ?,`status_code` = ?,`status_display` = ?,`status_number` = ?,`event_type` = ?,`event_url` = ?,`event_interval` = ?,`event_interval_month` = ?,`recommended_interval` = ?,`recommended_severe_interval` = ?,`next_due_date` = ?,`next_due_odometer` = ?,`event_displayable` = ?,`event_displayed` = ?,`event_trackable` = ?,`vehicle_id` = ?,`history` = ?,`tireSetId` = ?,`remaining_time_due_date` = ?,`record_id` = ?,`user_record_id` = ?,`record_type` = ?,`comp_code` = ?,`active_shop` = ?,`shop_logo_url` = ?,`date` = ?,`odometer` = ?,`details` = ?,`source` = ?,`vhdbid` = ?,`comments` = ?,`vhdb_record_id` = ?,`state` = ? WHERE `_id` = ?";
            }

            @Override
            protected void bind(@NonNull final SQLiteStatement statement,
                    @NonNull final DashboardEventEntity entity) {
                // Parameters 1 to 36 are bound exactly as in the insert routine; only parameter
                // 37, added at the end, is new.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
                if (entity.getLabel() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getLabel());
                }
                if (entity.getSublabel() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getSublabel());
                }
                if (entity.getPercentComplete() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, entity.getPercentComplete());
                }
                if (entity.getStatusCode() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, entity.getStatusCode());
                }
                if (entity.getStatusDisplay() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, entity.getStatusDisplay());
                }
                if (entity.getStatusNumber() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, entity.getStatusNumber());
                }
                final String _tmp = enumConverter.dashboardEventToString(entity.getType());
                if (_tmp == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, _tmp);
                }
                if (entity.getUrl() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, entity.getUrl());
                }
                if (entity.getInterval() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, entity.getInterval());
                }
                if (entity.getIntervalMonth() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, entity.getIntervalMonth());
                }
                if (entity.getRecommendedInterval() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindText(12, entity.getRecommendedInterval());
                }
                if (entity.getRecommendedSevereInterval() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindText(13, entity.getRecommendedSevereInterval());
                }
                final Long _tmp_1 = dateConverter.dateToMillis(entity.getNextDueDate());
                if (_tmp_1 == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, _tmp_1);
                }
                if (entity.getNextDueOdometer() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, entity.getNextDueOdometer());
                }
                final Integer _tmp_2;
                final Boolean _tmp_3 = entity.getDisplayable();
                if (_tmp_3 == null) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _tmp_3 ? 1 : 0;
                }
                if (_tmp_2 == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, _tmp_2);
                }
                if (entity.getDisplayed() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, entity.getDisplayed());
                }
                final Integer _tmp_4;
                final Boolean _tmp_5 = entity.getTrackable();
                if (_tmp_5 == null) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _tmp_5 ? 1 : 0;
                }
                if (_tmp_4 == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, _tmp_4);
                }
                if (entity.getVehicleId() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindLong(19, entity.getVehicleId());
                }
                final String _tmp_6 = listConverter.longListToJson(entity.getHistory());
                if (_tmp_6 == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindText(20, _tmp_6);
                }
                if (entity.getTireSetId() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindLong(21, entity.getTireSetId());
                }
                final Long _tmp_7 = dateConverter.dateToMillis(entity.getRemainingTimeDueDate());
                if (_tmp_7 == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindLong(22, _tmp_7);
                }
                // Same flattening of the service record as in the insert routines, with
                // record_type again bound unconditionally whenever the record exists.
                final PartialVehicleRecordEntity _tmpLastServiceRecord = entity.getLastServiceRecord();
                if (_tmpLastServiceRecord != null) {
                    if (_tmpLastServiceRecord.getRecordId() == null) {
                        statement.bindNull(23);
                    } else {
                        statement.bindLong(23, _tmpLastServiceRecord.getRecordId());
                    }
                    if (_tmpLastServiceRecord.getUserRecordId() == null) {
                        statement.bindNull(24);
                    } else {
                        statement.bindLong(24, _tmpLastServiceRecord.getUserRecordId());
                    }
                    statement.bindLong(25, enumConverter.vehicleRecordTypeToInt(_tmpLastServiceRecord.getType()));
                    if (_tmpLastServiceRecord.getCompCode() == null) {
                        statement.bindNull(26);
                    } else {
                        statement.bindText(26, _tmpLastServiceRecord.getCompCode());
                    }
                    final Integer _tmp_9;
                    final Boolean _tmp_10 = _tmpLastServiceRecord.getActiveShop();
                    if (_tmp_10 == null) {
                        _tmp_9 = null;
                    } else {
                        _tmp_9 = _tmp_10 ? 1 : 0;
                    }
                    if (_tmp_9 == null) {
                        statement.bindNull(27);
                    } else {
                        statement.bindLong(27, _tmp_9);
                    }
                    if (_tmpLastServiceRecord.getShopLogoUrl() == null) {
                        statement.bindNull(28);
                    } else {
                        statement.bindText(28, _tmpLastServiceRecord.getShopLogoUrl());
                    }
                    final Long _tmp_11 = dateConverter.dateToMillis(_tmpLastServiceRecord.getDate());
                    if (_tmp_11 == null) {
                        statement.bindNull(29);
                    } else {
                        statement.bindLong(29, _tmp_11);
                    }
                    if (_tmpLastServiceRecord.getOdometer() == null) {
                        statement.bindNull(30);
                    } else {
                        statement.bindLong(30, _tmpLastServiceRecord.getOdometer());
                    }
                    if (_tmpLastServiceRecord.getDetails() == null) {
                        statement.bindNull(31);
                    } else {
                        statement.bindText(31, _tmpLastServiceRecord.getDetails());
                    }
                    if (_tmpLastServiceRecord.getSource() == null) {
                        statement.bindNull(32);
                    } else {
                        statement.bindText(32, _tmpLastServiceRecord.getSource());
                    }
                    if (_tmpLastServiceRecord.getVhdbId() == null) {
                        statement.bindNull(33);
                    } else {
                        statement.bindText(33, _tmpLastServiceRecord.getVhdbId());
                    }
                    if (_tmpLastServiceRecord.getComments() == null) {
                        statement.bindNull(34);
                    } else {
                        statement.bindText(34, _tmpLastServiceRecord.getComments());
                    }
                    if (_tmpLastServiceRecord.getVhdbRecordId() == null) {
                        statement.bindNull(35);
                    } else {
                        statement.bindLong(35, _tmpLastServiceRecord.getVhdbRecordId());
                    }
                    if (_tmpLastServiceRecord.getState() == null) {
                        statement.bindNull(36);
                    } else {
                        statement.bindText(36, _tmpLastServiceRecord.getState());
                    }
                } else {
                    statement.bindNull(23);
                    statement.bindNull(24);
                    statement.bindNull(25);
                    statement.bindNull(26);
                    statement.bindNull(27);
                    statement.bindNull(28);
                    statement.bindNull(29);
                    statement.bindNull(30);
                    statement.bindNull(31);
                    statement.bindNull(32);
                    statement.bindNull(33);
                    statement.bindNull(34);
                    statement.bindNull(35);
                    statement.bindNull(36);
                }
                // The WHERE parameter reuses the entity's own id, so the updated row is the one
                // whose _id equals it, and SET writes the same id back. For id 7 the statement
                // sets _id to 7 where _id is 7. For a null id no row matches and nothing changes.
                if (entity.getId() == null) {
                    statement.bindNull(37);
                } else {
                    statement.bindLong(37, entity.getId());
                }
            }
        };
    }

    /**
     * Reports that no converter instances have to be supplied from outside. The three converters
     * this class uses are created in its own field initialisers.
     */
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Suspending form of the vehicle query. DBUtil.performSuspending runs loadEventsByVehicle on a
     * database connection; true asks for a read-only connection and false for no transaction.
     * Following the coroutine convention for Java callers, the Object returned is either the list
     * or a marker that the call has suspended. In the suspended case the list is delivered later
     * through $completion.
     */
    @Override
    public Object getEventsByVehicle(final long vehicleId,
            @NonNull final Continuation<? super List<DashboardEventEntity>> $completion) {
        return DBUtil.performSuspending(__db, true, false, connection -> loadEventsByVehicle(vehicleId, connection), $completion);
    }

    @Override
    @NonNull
    public Flow<List<DashboardEventEntity>> observeEventsByVehicleDefault(long vehicleId) {
        // Hands the call to the default body held in DashboardEventQueries.DefaultImpls, passing
        // this DAO as the receiver. What the returned Flow emits is decided by that body.
        return com.dranonia.database.room.dao.DashboardEventQueries.DefaultImpls.observeEventsByVehicleDefault(this, vehicleId);
    }

    /**
     * Shared read path for both entry points. It prepares the query on the connection it is given,
     * binds the vehicle id, then walks the rows and builds one DashboardEventEntity per row. It
     * neither opens nor closes the connection, which the caller owns; this method owns and closes
     * only the statement.
     */
    private List<DashboardEventEntity> loadEventsByVehicle(final long vehicleId,
            final SQLiteConnection _connection) {
        // Rows are chosen by equality on vehicle_id, so rows whose vehicle_id is NULL never match
        // any argument. No ORDER BY is given, so the list comes back in whatever order SQLite
        // produces.
        final String _sql = "Select * from dashboard_event where vehicle_id = ?";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            // The query has a single placeholder, so only index 1 is used.
            int _argIndex = 1;
            // The vehicle id is bound as a long, the same type the write adapters use for column
            // 19.
            _stmt.bindLong(_argIndex, vehicleId);
            // Column positions are looked up by name once, before the loop, and reused for every
            // row. Because the query selects *, this keeps the read independent of the table's
            // column order. Any name missing from the result makes the lookup throw before a row
            // is read.
            final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
            final int _cursorIndexOfLabel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "event_label");
            final int _cursorIndexOfSublabel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "event_subLabel");
            final int _cursorIndexOfPercentComplete = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "percent_complete");
            final int _cursorIndexOfStatusCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status_code");
            final int _cursorIndexOfStatusDisplay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status_display");
            final int _cursorIndexOfStatusNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status_number");
            final int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "event_type");
            final int _cursorIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "event_url");
            final int _cursorIndexOfInterval = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "event_interval");
            final int _cursorIndexOfIntervalMonth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "event_interval_month");
            final int _cursorIndexOfRecommendedInterval = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recommended_interval");
            final int _cursorIndexOfRecommendedSevereInterval = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recommended_severe_interval");
            final int _cursorIndexOfNextDueDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "next_due_date");
            final int _cursorIndexOfNextDueOdometer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "next_due_odometer");
            final int _cursorIndexOfDisplayable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "event_displayable");
            final int _cursorIndexOfDisplayed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "event_displayed");
            final int _cursorIndexOfTrackable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "event_trackable");
            final int _cursorIndexOfVehicleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vehicle_id");
            final int _cursorIndexOfHistory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "history");
            final int _cursorIndexOfTireSetId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tireSetId");
            final int _cursorIndexOfRemainingTimeDueDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "remaining_time_due_date");
            final int _cursorIndexOfRecordId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "record_id");
            final int _cursorIndexOfUserRecordId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_record_id");
            // This index belongs to the record_type column of the embedded service record, kept
            // apart from event_type above.
            final int _cursorIndexOfType_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "record_type");
            final int _cursorIndexOfCompCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "comp_code");
            final int _cursorIndexOfActiveShop = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "active_shop");
            final int _cursorIndexOfShopLogoUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shop_logo_url");
            final int _cursorIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
            final int _cursorIndexOfOdometer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "odometer");
            final int _cursorIndexOfDetails = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "details");
            final int _cursorIndexOfSource = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "source");
            final int _cursorIndexOfVhdbId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vhdbid");
            final int _cursorIndexOfComments = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "comments");
            final int _cursorIndexOfVhdbRecordId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vhdb_record_id");
            final int _cursorIndexOfState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "state");
            // Starts empty and stays empty when no row matches, so callers get an empty list
            // rather than null.
            final List<DashboardEventEntity> _result = new ArrayList<DashboardEventEntity>();
            // step() moves to the next row and returns false once the rows are used up, which ends
            // the loop.
            while (_stmt.step()) {
                final DashboardEventEntity _item;
                final Integer _tmpId;
                if (_stmt.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    // Integer fields are read as long and narrowed with an int cast, which keeps
                    // only the low 32 bits: a stored 4294967297 would come back as 1. The same
                    // narrowing applies to percent complete, status number, both intervals, next
                    // due odometer, displayed and the record's odometer.
                    _tmpId = (int) _stmt.getLong(_cursorIndexOfId);
                }
                final String _tmpLabel;
                if (_stmt.isNull(_cursorIndexOfLabel)) {
                    _tmpLabel = null;
                } else {
                    _tmpLabel = _stmt.getText(_cursorIndexOfLabel);
                }
                final String _tmpSublabel;
                if (_stmt.isNull(_cursorIndexOfSublabel)) {
                    _tmpSublabel = null;
                } else {
                    _tmpSublabel = _stmt.getText(_cursorIndexOfSublabel);
                }
                final Integer _tmpPercentComplete;
                if (_stmt.isNull(_cursorIndexOfPercentComplete)) {
                    _tmpPercentComplete = null;
                } else {
                    _tmpPercentComplete = (int) _stmt.getLong(_cursorIndexOfPercentComplete);
                }
                final String _tmpStatusCode;
                if (_stmt.isNull(_cursorIndexOfStatusCode)) {
                    _tmpStatusCode = null;
                } else {
                    _tmpStatusCode = _stmt.getText(_cursorIndexOfStatusCode);
                }
                final String _tmpStatusDisplay;
                if (_stmt.isNull(_cursorIndexOfStatusDisplay)) {
                    _tmpStatusDisplay = null;
                } else {
                    _tmpStatusDisplay = _stmt.getText(_cursorIndexOfStatusDisplay);
                }
                final Integer _tmpStatusNumber;
                if (_stmt.isNull(_cursorIndexOfStatusNumber)) {
                    _tmpStatusNumber = null;
                } else {
                    _tmpStatusNumber = (int) _stmt.getLong(_cursorIndexOfStatusNumber);
                }
                final com.dranonia.entities.common.type.DashboardEventType _tmpType;
                final String _tmp;
                if (_stmt.isNull(_cursorIndexOfType)) {
                    _tmp = null;
                } else {
                    _tmp = _stmt.getText(_cursorIndexOfType);
                }
                // The text, or null when the column is NULL, is handed straight to the converter.
                // The converter decides what a NULL or an unrecognised string turns into.
                _tmpType = enumConverter.stringToDashboardEvent(_tmp);
                final String _tmpUrl;
                if (_stmt.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _stmt.getText(_cursorIndexOfUrl);
                }
                final Integer _tmpInterval;
                if (_stmt.isNull(_cursorIndexOfInterval)) {
                    _tmpInterval = null;
                } else {
                    _tmpInterval = (int) _stmt.getLong(_cursorIndexOfInterval);
                }
                final Integer _tmpIntervalMonth;
                if (_stmt.isNull(_cursorIndexOfIntervalMonth)) {
                    _tmpIntervalMonth = null;
                } else {
                    _tmpIntervalMonth = (int) _stmt.getLong(_cursorIndexOfIntervalMonth);
                }
                final String _tmpRecommendedInterval;
                if (_stmt.isNull(_cursorIndexOfRecommendedInterval)) {
                    _tmpRecommendedInterval = null;
                } else {
                    _tmpRecommendedInterval = _stmt.getText(_cursorIndexOfRecommendedInterval);
                }
                final String _tmpRecommendedSevereInterval;
                if (_stmt.isNull(_cursorIndexOfRecommendedSevereInterval)) {
                    _tmpRecommendedSevereInterval = null;
                } else {
                    _tmpRecommendedSevereInterval = _stmt.getText(_cursorIndexOfRecommendedSevereInterval);
                }
                final Date _tmpNextDueDate;
                final Long _tmp_1;
                if (_stmt.isNull(_cursorIndexOfNextDueDate)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _stmt.getLong(_cursorIndexOfNextDueDate);
                }
                // Same two-step read as every converted column: first the raw Long, or null for
                // NULL, then the converter.
                _tmpNextDueDate = dateConverter.millisToDate(_tmp_1);
                final Integer _tmpNextDueOdometer;
                if (_stmt.isNull(_cursorIndexOfNextDueOdometer)) {
                    _tmpNextDueOdometer = null;
                } else {
                    _tmpNextDueOdometer = (int) _stmt.getLong(_cursorIndexOfNextDueOdometer);
                }
                final Boolean _tmpDisplayable;
                final Integer _tmp_2;
                if (_stmt.isNull(_cursorIndexOfDisplayable)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = (int) _stmt.getLong(_cursorIndexOfDisplayable);
                }
                // When a flag is read back, NULL stays null and any non-zero value is true. A
                // stored 1 or 2 both give true, and only 0 gives false.
                _tmpDisplayable = _tmp_2 == null ? null : _tmp_2 != 0;
                final Integer _tmpDisplayed;
                if (_stmt.isNull(_cursorIndexOfDisplayed)) {
                    _tmpDisplayed = null;
                } else {
                    // displayed is restored as a plain Integer, matching how it was written.
                    _tmpDisplayed = (int) _stmt.getLong(_cursorIndexOfDisplayed);
                }
                final Boolean _tmpTrackable;
                final Integer _tmp_3;
                if (_stmt.isNull(_cursorIndexOfTrackable)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = (int) _stmt.getLong(_cursorIndexOfTrackable);
                }
                _tmpTrackable = _tmp_3 == null ? null : _tmp_3 != 0;
                final Long _tmpVehicleId;
                if (_stmt.isNull(_cursorIndexOfVehicleId)) {
                    _tmpVehicleId = null;
                } else {
                    // vehicle_id and tireSetId are kept as Long without narrowing, unlike the
                    // Integer fields.
                    _tmpVehicleId = _stmt.getLong(_cursorIndexOfVehicleId);
                }
                final List<Long> _tmpHistory;
                final String _tmp_4;
                if (_stmt.isNull(_cursorIndexOfHistory)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _stmt.getText(_cursorIndexOfHistory);
                }
                // The stored text, or null, is turned back into the history list by the converter.
                _tmpHistory = listConverter.jsonToLongList(_tmp_4);
                final Long _tmpTireSetId;
                if (_stmt.isNull(_cursorIndexOfTireSetId)) {
                    _tmpTireSetId = null;
                } else {
                    _tmpTireSetId = _stmt.getLong(_cursorIndexOfTireSetId);
                }
                final Date _tmpRemainingTimeDueDate;
                final Long _tmp_5;
                if (_stmt.isNull(_cursorIndexOfRemainingTimeDueDate)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _stmt.getLong(_cursorIndexOfRemainingTimeDueDate);
                }
                _tmpRemainingTimeDueDate = dateConverter.millisToDate(_tmp_5);
                // The embedded service record is null only when all of its columns are null.
                final PartialVehicleRecordEntity _tmpLastServiceRecord;
                // Example: a row with only comp_code set fails this test and yields a service
                // record whose other fields are null. A record written by the adapters above
                // always has a record_type value, so it always comes back non-null.
                if (_stmt.isNull(_cursorIndexOfRecordId) && _stmt.isNull(_cursorIndexOfUserRecordId)
                    && _stmt.isNull(_cursorIndexOfType_1) && _stmt.isNull(_cursorIndexOfCompCode)
                    && _stmt.isNull(_cursorIndexOfActiveShop)
                    && _stmt.isNull(_cursorIndexOfShopLogoUrl)
                    && _stmt.isNull(_cursorIndexOfDate)
                    && _stmt.isNull(_cursorIndexOfOdometer)
                    && _stmt.isNull(_cursorIndexOfDetails)
                    && _stmt.isNull(_cursorIndexOfSource)
                    && _stmt.isNull(_cursorIndexOfVhdbId)
                    && _stmt.isNull(_cursorIndexOfComments)
                    && _stmt.isNull(_cursorIndexOfVhdbRecordId)
                    && _stmt.isNull(_cursorIndexOfState)) {
                    _tmpLastServiceRecord = null;
                } else {
                    final Long _tmpRecordId;
                    if (_stmt.isNull(_cursorIndexOfRecordId)) {
                        _tmpRecordId = null;
                    } else {
                        _tmpRecordId = _stmt.getLong(_cursorIndexOfRecordId);
                    }
                    final Long _tmpUserRecordId;
                    if (_stmt.isNull(_cursorIndexOfUserRecordId)) {
                        _tmpUserRecordId = null;
                    } else {
                        _tmpUserRecordId = _stmt.getLong(_cursorIndexOfUserRecordId);
                    }
                    // The raw integer from record_type goes to enumConverter, which maps it back
                    // to a VehicleRecordType.
                    final com.dranonia.entities.common.type.VehicleRecordType _tmpType_1;
                    final int _tmp_6;
                    // record_type is read without an isNull check, unlike the other embedded
                    // columns. This branch therefore expects the column to hold a number whenever
                    // any other embedded column does, which the write adapters provide by binding
                    // it with every record.
                    _tmp_6 = (int) _stmt.getLong(_cursorIndexOfType_1);
                    _tmpType_1 = enumConverter.intToVehicleRecordType(_tmp_6);
                    final String _tmpCompCode;
                    if (_stmt.isNull(_cursorIndexOfCompCode)) {
                        _tmpCompCode = null;
                    } else {
                        _tmpCompCode = _stmt.getText(_cursorIndexOfCompCode);
                    }
                    final Boolean _tmpActiveShop;
                    final Integer _tmp_7;
                    if (_stmt.isNull(_cursorIndexOfActiveShop)) {
                        _tmp_7 = null;
                    } else {
                        _tmp_7 = (int) _stmt.getLong(_cursorIndexOfActiveShop);
                    }
                    // Same three-state flag rule as the event's own displayable and trackable
                    // flags.
                    _tmpActiveShop = _tmp_7 == null ? null : _tmp_7 != 0;
                    final String _tmpShopLogoUrl;
                    if (_stmt.isNull(_cursorIndexOfShopLogoUrl)) {
                        _tmpShopLogoUrl = null;
                    } else {
                        _tmpShopLogoUrl = _stmt.getText(_cursorIndexOfShopLogoUrl);
                    }
                    final Date _tmpDate;
                    final Long _tmp_8;
                    if (_stmt.isNull(_cursorIndexOfDate)) {
                        _tmp_8 = null;
                    } else {
                        _tmp_8 = _stmt.getLong(_cursorIndexOfDate);
                    }
                    // The record's date goes through the same converter as the event's two dates.
                    _tmpDate = dateConverter.millisToDate(_tmp_8);
                    final Integer _tmpOdometer;
                    if (_stmt.isNull(_cursorIndexOfOdometer)) {
                        _tmpOdometer = null;
                    } else {
                        _tmpOdometer = (int) _stmt.getLong(_cursorIndexOfOdometer);
                    }
                    final String _tmpDetails;
                    if (_stmt.isNull(_cursorIndexOfDetails)) {
                        _tmpDetails = null;
                    } else {
                        _tmpDetails = _stmt.getText(_cursorIndexOfDetails);
                    }
                    final String _tmpSource;
                    if (_stmt.isNull(_cursorIndexOfSource)) {
                        _tmpSource = null;
                    } else {
                        _tmpSource = _stmt.getText(_cursorIndexOfSource);
                    }
                    final String _tmpVhdbId;
                    if (_stmt.isNull(_cursorIndexOfVhdbId)) {
                        _tmpVhdbId = null;
                    } else {
                        _tmpVhdbId = _stmt.getText(_cursorIndexOfVhdbId);
                    }
                    final String _tmpComments;
                    if (_stmt.isNull(_cursorIndexOfComments)) {
                        _tmpComments = null;
                    } else {
                        _tmpComments = _stmt.getText(_cursorIndexOfComments);
                    }
                    final Long _tmpVhdbRecordId;
                    if (_stmt.isNull(_cursorIndexOfVhdbRecordId)) {
                        _tmpVhdbRecordId = null;
                    } else {
                        _tmpVhdbRecordId = _stmt.getLong(_cursorIndexOfVhdbRecordId);
                    }
                    final String _tmpState;
                    if (_stmt.isNull(_cursorIndexOfState)) {
                        _tmpState = null;
                    } else {
                        _tmpState = _stmt.getText(_cursorIndexOfState);
                    }
                    // Constructor arguments follow column order 23 to 36. Changing the record's
                    // fields means keeping this call, the fourteen-column null test and every bind
                    // routine in step.
                    _tmpLastServiceRecord = new PartialVehicleRecordEntity(_tmpRecordId, _tmpUserRecordId, _tmpType_1, _tmpCompCode, _tmpActiveShop, _tmpShopLogoUrl, _tmpDate, _tmpOdometer, _tmpDetails, _tmpSource, _tmpVhdbId, _tmpComments, _tmpVhdbRecordId, _tmpState);
                }
                // Argument order here is not column order: the service record comes sixteenth,
                // after next due odometer and before the displayable flag. Adding a field means
                // matching the constructor's signature, not the SELECT.
                _item = new DashboardEventEntity(_tmpId, _tmpLabel, _tmpSublabel, _tmpPercentComplete, _tmpStatusCode, _tmpStatusDisplay, _tmpStatusNumber, _tmpType, _tmpUrl, _tmpInterval, _tmpIntervalMonth, _tmpRecommendedInterval, _tmpRecommendedSevereInterval, _tmpNextDueDate, _tmpNextDueOdometer, _tmpLastServiceRecord, _tmpDisplayable, _tmpDisplayed, _tmpTrackable, _tmpVehicleId, _tmpHistory, _tmpTireSetId, _tmpRemainingTimeDueDate);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs on success and on any exception thrown while reading or converting, so the
            // prepared statement is closed either way. On a normal return the result list is
            // already complete before this point.
            _stmt.close();
        }
    }

    /**
     * Observable form of the vehicle query, sharing loadEventsByVehicle with the suspending form.
     */
    @Override
    public Flow<List<DashboardEventEntity>> observeEventsByVehicle(final long vehicleId) {
        // createFlow watches the listed table: each time dashboard_event is changed through this
        // database, the lambda runs again and emits a freshly built list. The false argument means
        // the query is not wrapped in a transaction. The vehicle id is captured once, so a
        // different id needs a new Flow.
        return FlowUtil.createFlow(__db, false, new String[]{"dashboard_event"},
                connection -> loadEventsByVehicle(vehicleId, connection));
    }
}
