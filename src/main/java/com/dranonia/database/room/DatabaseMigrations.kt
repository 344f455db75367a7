/*
 * Supplies the Room migrations that move the local SQLite schema from version 110 to 144, with
 * exactly one Migration for each single-version step. Most steps run ALTER TABLE ADD COLUMN, so
 * existing rows keep their data and take the column's DEFAULT. A few steps drop and recreate or
 * rebuild whole tables, which discards or filters rows. The steps that also reset stored MD5
 * values are anonymous objects in the migrations array, because only they can reach the
 * md5Persistence constructor argument; the nested classes run SQL only. Later steps depend on the
 * table shapes left by earlier ones, so each assumes the chain has run in order up to its start
 * version.
 */
package com.dranonia.database.room

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.dranonia.CarCareNetwork.repository.MD5Persistence

/**
 * The anonymous migrations call the held MD5Persistence only when Room runs their migrate, not
 * when the array is built. Room chooses each step by its start and end version, so array position
 * does not set the run order. A gap anywhere in the 110 to 144 chain would leave Room with no path
 * for upgrades that cross it.
 */
class DatabaseMigrations(
    private val md5Persistence: MD5Persistence
) {

    // --- Low Level Migrations Are Listed Below ---

    val migrations = arrayOf(
        object : Migration(110, 111) {
            // All MD5 work in this step runs before any SQL.
            override fun migrate(db: SupportSQLiteDatabase) {
                // Because both clears run first, they have already taken effect if a later
                // statement throws and the upgrade stops.
                md5Persistence.clearMd5sByType(MD5Persistence.Md5Type.HISTORY_MD5)
                md5Persistence.clearMd5sByType(MD5Persistence.Md5Type.TIRE_SET_MD5)
                // IF EXISTS lets this step run whether or not tire_set is present. Rows it held
                // are lost, because nothing copies them out first.
                db.execSQL("DROP TABLE IF EXISTS tire_set")

                // Rows inserted without the reminder columns get 50000, 80000 and 4, and
                // needs_checking and mountUnmountDate start at 0. The trailing // 0 and // 9 mark
                // zero-based column positions: _id is 0, and isNew, the tenth column, is 9.
                // Inserting a column before isNew shifts those positions. Deleting the referenced
                // vehicle or record row cascades to its tire sets when SQLite foreign-key
                // enforcement is on.
                val tires = ("CREATE TABLE tire_set (" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT," + // 0
                        "vehicle_id INTEGER, " +
                        "server_id INTEGER, " +
                        "record_local_id INTEGER, " +
                        "kmDriven INTEGER, " +
                        "milesDriven INTEGER, " +
                        "tireAge INTEGER, " +
                        "totalDaysOnVehicle INTEGER, " +
                        "isMountedOnVehicle INTEGER, " +
                        "isNew INTEGER, " + // 9
                        "isMissingInfo INTEGER, " +
                        "tire_number INTEGER, " +
                        "needs_checking INTEGER DEFAULT 0, " +
                        "brand TEXT, " +
                        "model TEXT, " +
                        "TINs TEXT, " +
                        "section_width TEXT, " +
                        "aspect_ratio TEXT," +
                        "diameter TEXT," +
                        "service_type TEXT, " +
                        "construction TEXT, " +
                        "load_index TEXT," +
                        "speed_rating TEXT, " +
                        "notes TEXT, " +
                        "warranty_miles INTEGER, " +
                        "warranty_km INTEGER, " +
                        "warranty_years INTEGER, " +
                        "reminder_miles INTEGER DEFAULT 50000," +
                        "reminder_km INTEGER DEFAULT 80000," +
                        "reminder_years INTEGER DEFAULT 4," +
                        "mountUnmountDate INTEGER DEFAULT 0, " +
                        "FOREIGN KEY(vehicle_id) REFERENCES vehicle(_id) ON DELETE CASCADE, " +
                        "FOREIGN KEY(record_local_id) REFERENCES record(_id) ON DELETE CASCADE );")
                // This is a plain CREATE TABLE, so it relies on the DROP above. An existing
                // tire_set would otherwise make it fail with a table-exists error.
                db.execSQL(tires)

                // Existing dashboard_event rows get NULL for event_subLabel because no DEFAULT is
                // given. ADD COLUMN fails if the column already exists, so this step can succeed
                // only once per database.
                db.execSQL("ALTER TABLE dashboard_event " +
                        "ADD COLUMN event_subLabel TEXT")
            }
        },
        object : Migration(111, 112) {
            // Touches no table and only resets accountInfoMd5. Room still needs the step to bridge
            // 111 to 112.
            override fun migrate(db: SupportSQLiteDatabase) {
                md5Persistence.accountInfoMd5 = ""
            }
        },
        object : Migration(112, 113) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Follows the same order as the other recreate steps: clear the MD5 first, then
                // drop and rebuild the table.
                md5Persistence.clearMd5sByType(MD5Persistence.Md5Type.RECEIPTS_MD5)
                // Any stored receipts are discarded here; none are carried into the new table.
                db.execSQL("DROP TABLE IF EXISTS receipt")
                // Each receipt points at one record through vehicle_record_local_id. Deleting that
                // record row cascades to its receipts when foreign-key enforcement is on.
                val receipt = (
                        "CREATE TABLE receipt (" +
                                "_id INTEGER PRIMARY KEY AUTOINCREMENT," + // 0
                                "vehicle_record_local_id INTEGER, " +
                                "name TEXT, " +
                                "uri TEXT, " +
                                "server_receipt_id INTEGER, " +
                                "FOREIGN KEY(vehicle_record_local_id) REFERENCES record(_id) ON DELETE CASCADE " +
                                ");"
                        )
                // Like tire_set above, a plain CREATE that depends on the preceding DROP.
                db.execSQL(receipt)
            }
        },
        RecreateCityAndShopTables(),
        RebuildTablesWithForeignKeys(),
        NoOpMigration115(),
        NoOpMigration116(),
        object : Migration(117, 118) {
            // Recreates shop from scratch, so every cached shop row from version 117 is lost
            // together with the favorite and recent shop MD5s. The step then adds two vehicle
            // columns.
            override fun migrate(db: SupportSQLiteDatabase) {
                md5Persistence.clearMd5sByType(MD5Persistence.Md5Type.FAVORITE_SHOPS_MD5)
                md5Persistence.clearMd5sByType(MD5Persistence.Md5Type.RECENT_SHOPS_MD5)
                db.execSQL("DROP TABLE IF EXISTS shop")

                // Restores columns such as dranonia_4_life, shop_loyalty, top_makes and
                // top_services, which the 114 to 115 rebuild left out. The NOT NULL columns carry
                // defaults so that rows inserted without them still pass. comp_code has no default
                // and must always be supplied.
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `shop` (" +
                        "`address` TEXT, " +
                        "`city` TEXT, " +
                        "`slug` TEXT, " +
                        "`comp_code` TEXT NOT NULL, " +
                        "`company_name` TEXT, " +
                        "`distance` REAL, " +
                        "`latitude` REAL DEFAULT 0, " +
                        "`longitude` REAL DEFAULT 0, " +
                        "`dranonia_4_life` INTEGER NOT NULL DEFAULT 0, " +
                        "`shop_loyalty` INTEGER NOT NULL DEFAULT 0, " +
                        "`is_trade_in_leads_eligible` INTEGER NOT NULL DEFAULT 0, " +
                        "`dealer` INTEGER NOT NULL DEFAULT 0, " +
                        "`favorites_today` INTEGER NOT NULL DEFAULT 0, " +
                        "`favorites_last_week` INTEGER NOT NULL DEFAULT 0, " +
                        "`phone_no` TEXT, " +
                        "`state` TEXT, " +
                        "`top_makes` TEXT NOT NULL DEFAULT \'\', " +
                        "`top_services` TEXT NOT NULL DEFAULT \'\', " +
                        "`web_address` TEXT, " +
                        "`zip_code` TEXT, " +
                        "`has_service_advantage` INTEGER, " +
                        "`average_rating` REAL DEFAULT 0, " +
                        "`number_of_reviews` INTEGER, " +
                        "`active` INTEGER, " +
                        "`sales_force_id` TEXT, " +
                        "`md5` TEXT, " +
                        "`shop_description` TEXT, " +
                        "`coupon_participant` INTEGER DEFAULT 0, " +
                        "`appointment_url` TEXT, " +
                        "`appointment_needed` INTEGER, " +
                        "`services` TEXT, " +
                        "`specialties` TEXT, " +
                        "`amenities` TEXT, " +
                        "`service_hours` TEXT, " +
                        "`compressed_service_hours` TEXT, " +
                        "`logo_url` TEXT, " +
                        "PRIMARY KEY(`comp_code`))"
                )

                // comp_code is already the primary key. This index reuses the name the 114 to 115
                // step created, which SQLite removed along with the dropped table.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_shop_comp_code` " +
                        "ON `shop` (`comp_code`)")

                // DEFAULT NULL leaves every existing vehicle without either ownership date until
                // one is written.
                db.execSQL("ALTER TABLE vehicle ADD COLUMN lastOwnershipDate INTEGER DEFAULT NULL")
                db.execSQL("ALTER TABLE vehicle ADD COLUMN changeOfOwnershipDate INTEGER DEFAULT NULL")
            }
        },
        object : Migration(118, 119) {
            // Clears the tire set and history MD5s although no tire or history table changes in
            // this step; only vehicle_price_trim gains a column.
            override fun migrate(db: SupportSQLiteDatabase) {
                md5Persistence.clearMd5sByType(MD5Persistence.Md5Type.TIRE_SET_MD5)
                md5Persistence.clearMd5sByType(MD5Persistence.Md5Type.HISTORY_MD5)

                // Upgrade from previous versions
                db.execSQL("ALTER TABLE vehicle_price_trim " +
                        "ADD COLUMN installed_options TEXT DEFAULT NULL")
            }
        },
        AddVhrLinkToVehicle(),
        AddVehicleCreateDateColumns(),
        AddIsVehicleActiveColumn(),
        AddShopDetailPageUrl(),
        object : Migration(123, 124) {
            // Resets accountInfoMd5 as the 111 to 112 step does, then adds three vehicle columns
            // and recreates suggested_vins.
            override fun migrate(db: SupportSQLiteDatabase) {
                md5Persistence.accountInfoMd5 = ""
                // Existing vehicles get dashboardStrength 0, majorServiceLabel NULL and
                // majorServiceInterval 0.
                db.execSQL("ALTER TABLE vehicle ADD COLUMN dashboardStrength INTEGER DEFAULT 0")
                db.execSQL("ALTER TABLE vehicle ADD COLUMN majorServiceLabel TEXT DEFAULT NULL")
                db.execSQL("ALTER TABLE vehicle ADD COLUMN majorServiceInterval INTEGER DEFAULT 0")
                // suggested_vins exists only from version 124 until
                // DropSuggestedVinsAndAddVinSelectPattern removes it at 136 to 137.
                db.execSQL("DROP TABLE IF EXISTS suggested_vins")
                // _id is INTEGER PRIMARY KEY without AUTOINCREMENT, so it is the rowid. SQLite may
                // reuse the id of a deleted highest row.
                db.execSQL("CREATE TABLE suggested_vins (" +
                        "_id INTEGER PRIMARY KEY, " +
                        "vin TEXT, " +
                        "make TEXT, " +
                        "model TEXT, " +
                        "year TEXT, " +
                        "status TEXT, " +
                        "create_date INTEGER DEFAULT 0, " +
                        "modified_date INTEGER DEFAULT 0 " +
                        ");")
            }
        },
        AddShopLifetimeBadge(),
        AddShopCountryAndFranchise(),
        AddVehicleShopCoBranding(),
        AddEmissionAndSafetyTrackingFlags(),
        AddGasTrackerColumns(),
        AddDashboardEventHistory(),
        AddVehicleFreeVhrEligible(),
        AddStateIntervalRecommended(),
        AddVehicleHasSubmodels(),
        AddTradeInAndSubmodelColumns(),
        AddVehicleWindowStickerUrl(),
        AddDashboardEventRemainingTimeDueDate(),
        DropSuggestedVinsAndAddVinSelectPattern(),

        AddRecordReviewToken(),
        AddVehicleStatus(),
        AddVehicleHbvStatus(),
        AddVehiclePhotoUpdateDate(),
        AddDranoNiaOdoDateColumns(),
        AddSuggestedShopColumns(),
        AddVinSelectPatternToVehicle(),
    )

    /**
     * vehicle already gained vinSelectPattern at 136 to 137. This name differs by its underscores,
     * so SQLite treats the two as separate columns, and both exist from version 144 on.
     */
    class AddVinSelectPatternToVehicle: Migration(143, 144) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL(
                "ALTER TABLE vehicle ADD COLUMN vin_select_pattern TEXT DEFAULT NULL"
            )
        }
    }

    /**
     * Spans two tables: record and shop each gain suggestedShopId, which defaults to 0 for
     * existing rows, and shop.comments starts as NULL. The 113 to 114 shop table had both columns,
     * but the 114 to 115 rebuild dropped them and the 117 to 118 recreation left them out. That is
     * why these ADD COLUMN statements do not collide.
     */
    class AddSuggestedShopColumns: Migration(142, 143) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE record ADD COLUMN suggestedShopId INTEGER DEFAULT 0")
            db.execSQL("ALTER TABLE shop ADD COLUMN comments TEXT DEFAULT NULL")
            db.execSQL("ALTER TABLE shop ADD COLUMN suggestedShopId INTEGER DEFAULT 0")
        }
    }

    /**
     * Both odometer columns start at 0 rather than NULL for vehicles present at upgrade time.
     */
    class AddDranoNiaOdoDateColumns: Migration(141, 142) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE vehicle ADD COLUMN carFaxlastOdoDate INTEGER DEFAULT 0")
            db.execSQL("ALTER TABLE vehicle ADD COLUMN carFaxlastOdoMileage INTEGER DEFAULT 0")
        }
    }

    /**
     * Existing vehicles get 0, not NULL, for photo_update_date.
     */
    class AddVehiclePhotoUpdateDate: Migration(140, 141) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE vehicle ADD COLUMN photo_update_date INTEGER DEFAULT 0")
        }
    }

    /**
     * Existing vehicles have no hbvStatus until one is written.
     */
    class AddVehicleHbvStatus: Migration(139, 140) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE vehicle ADD COLUMN hbvStatus TEXT DEFAULT NULL")
        }
    }

    /**
     * Existing vehicles have no vehicleStatus until one is written.
     */
    class AddVehicleStatus: Migration(138, 139) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE vehicle ADD COLUMN vehicleStatus TEXT DEFAULT NULL")
        }
    }

    /**
     * Existing records start with a NULL reviewToken.
     */
    class AddRecordReviewToken: Migration(137, 138) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE record ADD COLUMN reviewToken TEXT DEFAULT NULL")
        }
    }

    /**
     * The two statements touch different tables, so their order does not matter. The drop discards
     * every suggested VIN stored since 123 to 124.
     */
    class DropSuggestedVinsAndAddVinSelectPattern: Migration(136, 137) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("DROP TABLE IF EXISTS suggested_vins")
            db.execSQL("ALTER TABLE vehicle ADD COLUMN vinSelectPattern TEXT DEFAULT NULL")
        }
    }

    /**
     * NULL, not 0, is the starting value for existing dashboard events.
     */
    class AddDashboardEventRemainingTimeDueDate: Migration(135, 136) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL(
                "ALTER TABLE dashboard_event ADD COLUMN remaining_time_due_date INTEGER DEFAULT NULL")
        }
    }

    /**
     * Existing vehicles start with no windowStickerUrl.
     */
    class AddVehicleWindowStickerUrl: Migration(134, 135) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL(
                "ALTER TABLE vehicle ADD COLUMN windowStickerUrl TEXT DEFAULT NULL")
        }
    }

    /**
     * The widest single step, touching vehicle, gas_fill_up, dashboard_event, record and
     * trim_level. Each ALTER runs on its own. If one fails, for example because its column already
     * exists, the exception ends the step and the statements after it do not run.
     */
    class AddTradeInAndSubmodelColumns : Migration(133, 134) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // isNewTiresMissingInfo below is another INTEGER flag that starts at 0;
            // tradeInLeadToken and submodelName start as NULL.
            db.execSQL(
                "ALTER TABLE vehicle ADD COLUMN isTradeInLeadEligible INTEGER DEFAULT 0")
            db.execSQL(
                "ALTER TABLE vehicle ADD COLUMN tradeInLeadToken TEXT DEFAULT NULL")
            db.execSQL(
                "ALTER TABLE vehicle ADD COLUMN isNewTiresMissingInfo INTEGER DEFAULT 0")
            db.execSQL(
                "ALTER TABLE vehicle ADD COLUMN submodelName TEXT DEFAULT NULL")
            // These seven columns go onto the gas_fill_up table rebuilt at 114 to 115, whose
            // copied column list did not include them. All seven are numeric and default to 0 for
            // existing fill-ups.
            db.execSQL(
                "ALTER TABLE gas_fill_up ADD COLUMN km INTEGER DEFAULT 0")
            db.execSQL(
                "ALTER TABLE gas_fill_up ADD COLUMN mi INTEGER DEFAULT 0")
            db.execSQL(
                "ALTER TABLE gas_fill_up ADD COLUMN mpg REAL DEFAULT 0")
            db.execSQL(
                "ALTER TABLE gas_fill_up ADD COLUMN kmpL REAL DEFAULT 0")
            db.execSQL(
                "ALTER TABLE gas_fill_up ADD COLUMN Lp100km REAL DEFAULT 0")
            db.execSQL(
                "ALTER TABLE gas_fill_up ADD COLUMN gallons REAL DEFAULT 0")
            db.execSQL(
                "ALTER TABLE gas_fill_up ADD COLUMN liters REAL DEFAULT 0")
            // tireSetId is a plain INTEGER with no foreign key, so no constraint ties it to
            // tire_set. Existing events get 0.
            db.execSQL(
                "ALTER TABLE dashboard_event ADD COLUMN tireSetId INTEGER DEFAULT 0")
            // serviceProvider starts as NULL on existing records.
            db.execSQL(
                "ALTER TABLE record ADD COLUMN serviceProvider TEXT DEFAULT NULL")
            // trim_level uses submodel_name, while vehicle uses submodelName above; they are
            // separate columns on separate tables.
            db.execSQL(
                "ALTER TABLE trim_level ADD COLUMN submodel_name TEXT DEFAULT NULL")
        }
    }

    /**
     * Existing vehicles read 0 for hasSubmodels.
     */
    class AddVehicleHasSubmodels : Migration(132, 133) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL(
                "ALTER TABLE vehicle ADD COLUMN hasSubmodels INTEGER DEFAULT 0")
        }
    }

    /**
     * Existing state_interval rows read 0 for recommended.
     */
    class AddStateIntervalRecommended : Migration(131, 132) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL(
                "ALTER TABLE state_interval ADD COLUMN recommended INTEGER DEFAULT 0")
        }
    }

    /**
     * Existing vehicles read 0 for isFreeVHREligible.
     */
    class AddVehicleFreeVhrEligible : Migration(130, 131) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL(
                "ALTER TABLE vehicle ADD COLUMN isFreeVHREligible INTEGER DEFAULT 0")
        }
    }

    /**
     * Also touches dashboard_event_interval, which gains a recommended column like the one
     * AddStateIntervalRecommended adds to state_interval at 131 to 132.
     */
    class AddDashboardEventHistory : Migration(129, 130) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL(
                "ALTER TABLE dashboard_event_interval ADD COLUMN recommended INTEGER DEFAULT 0")
            // history starts as NULL on every existing dashboard event.
            db.execSQL(
                "ALTER TABLE dashboard_event ADD COLUMN history TEXT DEFAULT NULL")
        }
    }

    /**
     * Both gas tracker columns start at 0 on existing vehicles, one as INTEGER and one as REAL.
     */
    class AddGasTrackerColumns : Migration(128, 129) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL(
                "ALTER TABLE vehicle ADD COLUMN gasTrackerLastRecordDate INTEGER DEFAULT 0")
            db.execSQL(
                "ALTER TABLE vehicle ADD COLUMN gasTrackerFuelEfficiency REAL DEFAULT 0")
        }
    }

    /**
     * Both tracking flags start at 0 on existing vehicles.
     */
    class AddEmissionAndSafetyTrackingFlags : Migration(127, 128) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL(
                "ALTER TABLE vehicle ADD COLUMN emissionTrackingDisabled INTEGER DEFAULT 0")
            db.execSQL(
                "ALTER TABLE vehicle ADD COLUMN safetyTrackingDisabled INTEGER DEFAULT 0")
        }
    }

    /**
     * Adds to vehicle_shop_rel, the table whose unique index on shop_comp_code and vehicle_id was
     * created at 114 to 115. Existing links get co_branding 0.
     */
    class AddVehicleShopCoBranding : Migration(126, 127) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL(
                "ALTER TABLE vehicle_shop_rel ADD COLUMN co_branding INTEGER DEFAULT 0")
        }
    }

    /**
     * Adds two shop columns and one record column in a single step.
     */
    class AddShopCountryAndFranchise : Migration(125, 126) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE shop " +
                    "ADD COLUMN country_code TEXT DEFAULT NULL")
            // SQLite refuses ADD COLUMN with NOT NULL unless a non-null default is given, so this
            // column needs the DEFAULT beside it.
            database.execSQL("ALTER TABLE shop " +
                    "ADD COLUMN franchise_partners TEXT NOT NULL DEFAULT ''")
            // open_recalls starts as NULL on existing records.
            database.execSQL("ALTER TABLE record " +
                    "ADD COLUMN open_recalls TEXT DEFAULT NULL")
        }
    }

    /**
     * Re-adds lifetime_badge, which the 113 to 114 shop table had and the later rebuild and
     * recreation left out.
     */
    class AddShopLifetimeBadge : Migration(124, 125) {

        override fun migrate(database: SupportSQLiteDatabase) {
            // SQLite accepts the NOT NULL addition only because the non-null default 0 is given.
            // Every existing shop gets that 0.
            database.execSQL(
                "ALTER TABLE shop ADD COLUMN lifetime_badge INTEGER DEFAULT 0 NOT NULL")
        }
    }

    /**
     * Re-adds detail_page_url, which the 114 to 115 rebuild and the 117 to 118 recreation left out
     * of shop.
     */
    class AddShopDetailPageUrl : Migration(122, 123) {

        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "ALTER TABLE shop ADD COLUMN detail_page_url TEXT DEFAULT NULL")
        }
    }

    /**
     * Unlike most flags in this chain, the new column defaults to 1.
     */
    class AddIsVehicleActiveColumn : Migration(121, 122) {

        override fun migrate(database: SupportSQLiteDatabase) {
            // With DEFAULT 1, every vehicle present at upgrade time reads as active.
            database.execSQL(
                "ALTER TABLE vehicle ADD COLUMN isVehicleActive INTEGER DEFAULT 1")
        }
    }

    /**
     * Adds two date columns with different starting values.
     */
    class AddVehicleCreateDateColumns : Migration(120, 121) {

        override fun migrate(database: SupportSQLiteDatabase) {
            // createDate becomes 0 for existing vehicles, while vehicleOnboardingDialogDisplayDate
            // below stays NULL.
            database.execSQL(
                "ALTER TABLE vehicle ADD COLUMN createDate INTEGER DEFAULT 0")
            database.execSQL(
                "ALTER TABLE vehicle ADD COLUMN vehicleOnboardingDialogDisplayDate INTEGER DEFAULT NULL")
        }
    }

    /**
     * Existing vehicles start with no vhr_link.
     */
    class AddVhrLinkToVehicle : Migration(119, 120) {

        override fun migrate(database: SupportSQLiteDatabase) {
            // Upgrade from previous versions
            database.execSQL(
                "ALTER TABLE vehicle ADD COLUMN vhr_link TEXT DEFAULT NULL")
        }
    }

    /**
     * Changes nothing but must exist. Room needs a Migration for every step between the stored and
     * target versions, and without this one there is no path across 115 to 116.
     */
    class NoOpMigration115 : Migration(115, 116) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Nothing to do.
        }
    }

    /**
     * Does for 116 to 117 what NoOpMigration115 does for the step before. Together they let a
     * database at 115 reach the 117 to 118 shop recreation.
     */
    class NoOpMigration116 : Migration(116, 117) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Nothing to do.
        }
    }

    /**
     * SQLite cannot add foreign keys or change column constraints with ALTER TABLE. Each table is
     * therefore rebuilt: create a *_fixed table, copy the rows, drop the original, then rename the
     * copy. Columns left out of a copy are lost with their data. For example, shop loses
     * dranonia_4_life, top_makes, detail_page_url, lifetime_badge and the other 113→114 columns not
     * in the copied list.
     */
    class RebuildTablesWithForeignKeys : Migration(114, 115) {

        /**
         * For each table the steps run in a fixed order: create the *_fixed copy, copy the rows
         * with their _id values, drop the original, then rename the copy. Keeping _id means values
         * elsewhere that point at these rows, such as repair_job.category_id, still match after
         * the rebuild.
         */
        override fun migrate(database: SupportSQLiteDatabase) {
            // repair_category is rebuilt before repair_job, so the foreign key in repair_job_fixed
            // names the already rebuilt table. The unique indexes come last because dropping shop
            // and city removed their indexes, which must be recreated on the renamed tables. IF
            // NOT EXISTS turns the entered_shop_rel, vehicle_shop_rel and searched_city_history
            // indexes into no-ops if they are already present, but those tables must exist at
            // version 114. Each index fails if rows already share its key, for example two
            // vehicle_shop_rel rows with the same shop_comp_code and vehicle_id, and that failure
            // ends the upgrade.
            val tempTableAndData = arrayOf(
                "CREATE TABLE IF NOT EXISTS `repair_category_fixed` (" +
                    "`_id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "`name` TEXT, " +
                    "`vehicle_id` INTEGER, " +
                    "FOREIGN KEY(`vehicle_id`) REFERENCES `vehicle`(`_id`) " +
                    "ON UPDATE NO ACTION ON DELETE CASCADE " +
                    ")",
                "INSERT INTO `repair_category_fixed` " +
                    "(`_id`, `name`, `vehicle_id`) " +
                    "SELECT `_id`, `name`, `vehicle_id` FROM `repair_category`",
                "DROP TABLE `repair_category`",
                "ALTER TABLE `repair_category_fixed` RENAME TO `repair_category`",
                "CREATE TABLE IF NOT EXISTS `repair_job_fixed` (" +
                    "`_id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "`job_id` INTEGER, " +
                    "`name` TEXT, " +
                    "`description` TEXT, " +
                    "`category_id` INTEGER, " +
                    "`vehicle_id` INTEGER, " +
                    "`parts_cost` REAL, " +
                    "`parts_max` INTEGER, " +
                    "`parts_min` INTEGER, " +
                    "`parts_percent` INTEGER, " +
                    "`labor_cost` REAL, " +
                    "`labor_max` INTEGER, " +
                    "`labor_min` INTEGER, " +
                    "`labor_percent` INTEGER, " +
                    "`total_cost` REAL, " +
                    "`total_max` INTEGER, " +
                    "`total_min` INTEGER, " +
                    "`message` TEXT, " +
                    "`md5` TEXT, " +
                    "FOREIGN KEY(`category_id`) REFERENCES `repair_category`(`_id`) " +
                    "ON UPDATE NO ACTION ON DELETE CASCADE )",
                "INSERT INTO `repair_job_fixed` (" +
                    "`_id`, " +
                    "`job_id`, " +
                    "`name`, " +
                    "`description`, " +
                    "`category_id`, " +
                    "`vehicle_id`, " +
                    "`parts_cost`, " +
                    "`parts_max`, " +
                    "`parts_min`, " +
                    "`parts_percent`, " +
                    "`labor_cost`, " +
                    "`labor_max`, " +
                    "`labor_min`, " +
                    "`labor_percent`, " +
                    "`total_cost`, " +
                    "`total_max`, " +
                    "`total_min`, " +
                    "`message`, " +
                    "`md5`) " +
                    "SELECT " +
                    "`_id`, " +
                    "`job_id`, " +
                    "`name`, " +
                    "`description`, " +
                    "`category_id`, " +
                    "`vehicle_id`, " +
                    "`parts_cost`, " +
                    "`parts_max`, " +
                    "`parts_min`, " +
                    "`parts_percent`, " +
                    "`labor_cost`, " +
                    "`labor_max`, " +
                    "`labor_min`, " +
                    "`labor_percent`, " +
                    "`total_cost`, " +
                    "`total_max`, " +
                    "`total_min`, " +
                    "`message`, " +
                    "`md5` " +
                    "FROM `repair_job`",
                "DROP TABLE `repair_job`",
                "ALTER TABLE `repair_job_fixed` RENAME TO `repair_job`",
                "CREATE TABLE IF NOT EXISTS `motor_operation_fixed` (" +
                    "`_id` INTEGER, " +
                    "`operation_name` TEXT, " +
                    "`group_description` TEXT, " +
                    "`subgroup_description` TEXT, " +
                    "`system_description` TEXT, " +
                    "PRIMARY KEY(`_id`))",
                "INSERT INTO `motor_operation_fixed` (" +
                    "`_id`, " +
                    "`operation_name`, " +
                    "`group_description`, " +
                    "`subgroup_description`, " +
                    "`system_description`) " +
                    "SELECT `_id`, " +
                    "`operation_name`, " +
                    "`group_description`, " +
                    "`subgroup_description`, " +
                    "`system_description` " +
                    "FROM `motor_operation`",
                "DROP TABLE `motor_operation`",
                "ALTER TABLE `motor_operation_fixed` RENAME TO `motor_operation`",
                "CREATE TABLE IF NOT EXISTS `city_fixed` (" +
                    "`_id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "`description` TEXT, " +
                    "`latitude` REAL, " +
                    "`longitude` REAL, " +
                    "`location_id` TEXT, " +
                    "`date` INTEGER, " +
                    "`md5_cfx_shops` TEXT, " +
                    "`md5_suggested_shops` TEXT)",
                "INSERT INTO `city_fixed` (" +
                    "`_id`, " +
                    "`description`, " +
                    "`latitude`, " +
                    "`longitude`, " +
                    "`location_id`, " +
                    "`date`, " +
                    "`md5_cfx_shops`, " +
                    "`md5_suggested_shops`) " +
                    "SELECT " +
                    "`_id`, " +
                    "`description`, " +
                    "`latitude`, " +
                    "`longitude`, " +
                    "`location_id`, " +
                    "`date`, " +
                    "`md5_cfx_shops`, " +
                    "`md5_suggested_shops` " +
                    "FROM `city`",
                "DROP TABLE `city`",
                "ALTER TABLE `city_fixed` RENAME TO `city`",
                "CREATE TABLE IF NOT EXISTS `shop_fixed` (" +
                    "`address` TEXT, " +
                    "`city` TEXT, " +
                    "`slug` TEXT, " +
                    "`comp_code` TEXT NOT NULL, " +
                    "`company_name` TEXT, " +
                    "`distance` REAL, " +
                    "`latitude` REAL DEFAULT 0, " +
                    "`longitude` REAL DEFAULT 0, " +
                    "`phone_no` TEXT, " +
                    "`state` TEXT, " +
                    "`web_address` TEXT, " +
                    "`zip_code` TEXT, " +
                    "`has_service_advantage` INTEGER, " +
                    "`average_rating` REAL DEFAULT 0, " +
                    "`number_of_reviews` INTEGER, " +
                    "`active` INTEGER, " +
                    "`sales_force_id` TEXT, " +
                    "`md5` TEXT, " +
                    "`shop_description` TEXT, " +
                    "`coupon_participant` INTEGER DEFAULT 0, " +
                    "`appointment_url` TEXT, " +
                    "`appointment_needed` INTEGER, " +
                    "`services` TEXT, " +
                    "`specialties` TEXT, " +
                    "`amenities` TEXT, " +
                    "`service_hours` TEXT, " +
                    "`compressed_service_hours` TEXT, " +
                    "`logo_url` TEXT, " +
                    "PRIMARY KEY(`comp_code`))",
                "INSERT INTO `shop_fixed` (" +
                    "`address`, " +
                    "`city`, " +
                    "`slug`, " +
                    "`comp_code`, " +
                    "`company_name`, " +
                    "`distance`, " +
                    "`latitude`, " +
                    "`longitude`, " +
                    "`phone_no`, " +
                    "`state`, " +
                    "`web_address`, " +
                    "`zip_code`, " +
                    "`has_service_advantage`, " +
                    "`average_rating`, " +
                    "`number_of_reviews`, " +
                    "`active`, " +
                    "`sales_force_id`, " +
                    "`md5`, " +
                    "`shop_description`, " +
                    "`coupon_participant`, " +
                    "`appointment_url`, " +
                    "`appointment_needed`, " +
                    "`services`, " +
                    "`specialties`, " +
                    "`amenities`, " +
                    "`service_hours`, " +
                    "`compressed_service_hours`, " +
                    "`logo_url`) " +
                    "SELECT " +
                    "`address`, " +
                    "`city`, " +
                    "`slug`, " +
                    "`comp_code`, " +
                    "`company_name`, " +
                    "`distance`, " +
                    "`latitude`, " +
                    "`longitude`, " +
                    "`phone_no`, " +
                    "`state`, " +
                    "`web_address`, " +
                    "`zip_code`, " +
                    "`has_service_advantage`, " +
                    "`average_rating`, " +
                    "`number_of_reviews`, " +
                    "`active`, " +
                    "`sales_force_id`, " +
                    "`md5`, " +
                    "`shop_description`, " +
                    "`coupon_participant`, " +
                    "`appointment_url`, " +
                    "`appointment_needed`, " +
                    "`services`, " +
                    "`specialties`, " +
                    "`amenities`, " +
                    "`service_hours`, " +
                    "`compressed_service_hours`, " +
                    "`logo_url` " +
                    "FROM `shop`",
                "DROP TABLE `shop`",
                "ALTER TABLE `shop_fixed` RENAME TO `shop`",
                "CREATE TABLE IF NOT EXISTS `gas_fill_up_fixed` (" +
                    "`_id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "`server_id` INTEGER, " +
                    "`vehicle_id` INTEGER, " +
                    "`mileage` INTEGER, " +
                    "`quantity` REAL, " +
                    "`cost` REAL, " +
                    "`date` INTEGER, " +
                    "`partial_tank` INTEGER, " +
                    "`notes` TEXT, " +
                    "`fuel_efficiency` REAL, " +
                    "`missed_fill_up` INTEGER, " +
                    "FOREIGN KEY(`vehicle_id`) REFERENCES `vehicle`(`_id`) " +
                    "ON UPDATE NO ACTION ON DELETE CASCADE )",
                "INSERT INTO `gas_fill_up_fixed` (" +
                    "`_id`, " +
                    "`server_id`, " +
                    "`vehicle_id`, " +
                    "`mileage`, " +
                    "`quantity`, " +
                    "`cost`, " +
                    "`date`, " +
                    "`partial_tank`, " +
                    "`notes`, " +
                    "`fuel_efficiency`, " +
                    "`missed_fill_up`) " +
                    "SELECT `_id`, " +
                    "`server_id`, " +
                    "`vehicle_id`, " +
                    "`mileage`, " +
                    "`quantity`, " +
                    "`cost`, " +
                    "`date`, " +
                    "`partial_tank`, " +
                    "`notes`, " +
                    "`fuel_efficiency`, " +
                    "`missed_fill_up` " +
                    "FROM `gas_fill_up`",
                "DROP TABLE `gas_fill_up`",
                "ALTER TABLE `gas_fill_up_fixed` RENAME TO `gas_fill_up`",
                "CREATE UNIQUE INDEX IF NOT EXISTS `index_entered_shop_rel_comp_code_rel` " +
                    "ON `entered_shop_rel` (`comp_code_rel`)",
                "CREATE UNIQUE INDEX IF NOT EXISTS `index_shop_comp_code` ON `shop` (`comp_code`)",
                "CREATE UNIQUE INDEX IF NOT EXISTS `index_vehicle_shop_rel_shop_comp_code_vehicle_id` " +
                    "ON `vehicle_shop_rel` (`shop_comp_code`, `vehicle_id`)",
                "CREATE UNIQUE INDEX IF NOT EXISTS `index_city_location_id` " +
                    "ON `city` (`location_id`)",
                "CREATE UNIQUE INDEX IF NOT EXISTS `index_searched_city_history_query` " +
                    "ON `searched_city_history` (`query`)"
            )

            // Each string is passed to execSQL separately because execSQL runs a single statement.
            // If one throws, forEach stops and the statements after it never run.
            tempTableAndData.forEach { database.execSQL(it) }
        }
    }

    /**
     * Replaces city and shop outright. It clears no MD5s, because as a nested class it cannot
     * reach md5Persistence.
     */
    class RecreateCityAndShopTables : Migration(113, 114) {

        override fun migrate(database: SupportSQLiteDatabase) {
            // Dropping city discards every cached city, including its stored md5_cfx_shops and
            // md5_suggested_shops values.
            database.execSQL("DROP TABLE IF EXISTS city")
            // ON CONFLICT IGNORE makes an insert with a duplicate location_id skip silently. The
            // clause lasts only until 114 to 115, which rebuilds city without it and adds a plain
            // unique index. From then on a duplicate raises a constraint error unless the insert
            // sets its own conflict policy.
            database.execSQL(
                "CREATE TABLE city (" +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "location_id TEXT, " +
                    "latitude REAL, " +
                    "longitude REAL, " +
                    "description DESCRIPTION, " +
                    "date INTEGER, " +
                    "md5_cfx_shops TEXT, " +
                    "md5_suggested_shops TEXT, " +
                    "UNIQUE (location_id) ON CONFLICT IGNORE " +
                    ");"
            )

            // Any existing shop rows are discarded here.
            database.execSQL("DROP TABLE IF EXISTS shop")
            // ON CONFLICT REPLACE makes a second insert with the same comp_code delete the old row
            // and keep the new one. The 114 to 115 rebuild removes that clause but keeps comp_code
            // as the primary key. It also drops columns such as detail_page_url, lifetime_badge,
            // country_code, comments and suggestedShopId, which later ALTER steps add back.
            database.execSQL(
                "CREATE TABLE shop (" +
                    "comp_code TEXT PRIMARY KEY, " +
                    "slug TEXT, " +
                    "address TEXT, " +
                    "city TEXT, " +
                    "company_name TEXT, " +
                    "distance REAL, " +
                    "latitude REAL DEFAULT 0, " +
                    "longitude REAL DEFAULT 0, " +
                    "dranonia_4_life INTEGER DEFAULT 0 NOT NULL, " +
                    "shop_loyalty INTEGER DEFAULT 0 NOT NULL, " +
                    "is_trade_in_leads_eligible INTEGER DEFAULT 0 NOT NULL, " +
                    "dealer INTEGER DEFAULT 0 NOT NULL, " +
                    "favorites_today INTEGER DEFAULT 0 NOT NULL, " +
                    "favorites_last_week INTEGER DEFAULT 0 NOT NULL, " +
                    "phone_no TEXT, " +
                    "state TEXT, " +
                    "top_makes TEXT, " +
                    "top_services TEXT, " +
                    "web_address TEXT, " +
                    "detail_page_url TEXT, " +
                    "zip_code TEXT, " +
                    "has_service_advantage INTEGER, " +
                    "md5 TEXT," +
                    "average_rating REAL DEFAULT 0," +
                    "number_of_reviews INTEGER," +
                    "active INTEGER, " +
                    "reviews_md5 TEXT, " +
                    "sales_force_id TEXT, " +
                    "lifetime_badge INTEGER DEFAULT 0 NOT NULL, " +
                    "country_code TEXT, " +
                    "franchise_partners TEXT, " +
                    "comments TEXT, " +
                    "suggestedShopId INTEGER , " +
                    "shop_description TEXT, " +
                    "coupon_participant INTEGER DEFAULT 0, " +
                    "services TEXT, " +
                    "specialties TEXT, " +
                    "amenities TEXT, " +
                    "appointment_url TEXT, " +
                    "appointment_needed INTEGER, " +
                    "service_hours TEXT, " +
                    "compressed_service_hours TEXT, " +
                    "logo_url TEXT, " +
                    "UNIQUE (comp_code) ON CONFLICT REPLACE);"
            )
        }
    }

    companion object
}
