/*
 * Stores and deletes rows of the searched_city_cfx_shop_rel table and publishes two live, reactive
 * lists of shops that are joined to a searched location. The constructor builds four statement
 * adapters once, and each holds only SQL text and parameter-binding logic. The two read methods
 * wrap their query in FlowUtil.createFlow with a list of table names, so the query runs again and
 * a new list is emitted whenever one of those tables changes through the same RoomDatabase. Each
 * result row is decoded column by column into a ServiceShopEntity, which holds a nested
 * ShopProfileEntity, and list-valued columns go through the shared StringListConverter. Two
 * further methods pass this instance to the interface's default implementations.
 */
package com.dranonia.database.room.dao;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.dranonia.database.room.converters.StringListConverter;
import com.dranonia.database.room.entity.SearchedCityCfxShopRelEntity;
import com.dranonia.database.room.entity.ServiceShopEntity;
import com.dranonia.database.room.entity.ShopProfileEntity;
import com.dranonia.entities.kotlin.ServiceShop;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * All fields are final and are assigned once, either at construction or in an initializer. After
 * that no method writes shared state. Each read prepares, uses and closes its own statement.
 */
public final class SearchedCityCfxShopRelDao_Impl implements SearchedCityCfxShopRelDao {

    /**
     * Both reads use this as the source of connections and as the table-change tracker that
     * re-triggers their flows. The adapters below do not hold a connection, so the caller supplies
     * one when they run.
     */
    public final RoomDatabase database;
    /**
     * With OR ABORT, a conflict on a primary or unique key makes this one statement fail with an
     * error and undoes only that statement's changes. The existing row is left as it was.
     */
    public final EntityInsertAdapter<SearchedCityCfxShopRelEntity> insertAbortAdapter;
    /**
     * With OR REPLACE, SQLite deletes any row that conflicts on a key and then inserts the new
     * one. Inserting _id 5 twice therefore leaves one row that holds the second call's values.
     */
    public final EntityInsertAdapter<SearchedCityCfxShopRelEntity> insertReplaceAdapter;
    /**
     * The delete is keyed only on _id. The location and shop code values in the passed entity have
     * no effect on which row is removed.
     */
    public final EntityDeleteOrUpdateAdapter<SearchedCityCfxShopRelEntity> deleteAdapter;
    /**
     * The update is also keyed on _id. Its OR ABORT clause makes a key conflict fail the statement
     * instead of replacing another row.
     */
    public final EntityDeleteOrUpdateAdapter<SearchedCityCfxShopRelEntity> updateAdapter;
    /**
     * One converter instance serves both read loops. In each row it decodes the top_makes,
     * top_services and franchise_partners columns, and it receives null when the stored value is
     * SQL NULL.
     */
    public final StringListConverter stringListConverter = new StringListConverter();

    /**
     * Returns an empty list, so no converter instance has to be handed in from outside. The one
     * converter this class uses is created directly in the stringListConverter field initializer.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * No SQL runs during construction. Each adapter is an anonymous object that pairs a query
     * string with a bind method, and both are used later when the adapter is executed against a
     * connection.
     */
    public SearchedCityCfxShopRelDao_Impl(RoomDatabase __database) {
        this.database = __database;
        // Inserts a relation row and fails on a key conflict rather than overwriting.
        this.insertAbortAdapter = new EntityInsertAdapter<SearchedCityCfxShopRelEntity>() {
            @Override
            public String createQuery() {
                // The three positional parameters follow the column list in order: _id,
                // searched_location_id, shop_comp_code. The bind method below must fill indexes 1
                // to 3 in that same order.
                return "INSERT OR ABORT INTO `searched_city_cfx_shop_rel` (`_id`,`searched_location_id`,`shop_comp_code`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SQLiteStatement statement, SearchedCityCfxShopRelEntity entity) {
                // A null id is bound as SQL NULL instead of being skipped, so parameter 1 is
                // always set. If _id is the table's integer primary key, SQLite then assigns a
                // fresh rowid.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId().longValue());
                }

                // A null location id becomes SQL NULL, not the text "null". Rows stored this way
                // can never match the equality filters used by the read queries.
                if (entity.getSearchedLocationId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getSearchedLocationId());
                }

                // The shop code is bound as text at index 3. The read queries join on this value,
                // so its text must equal the shop table's comp_code exactly.
                if (entity.getShopCompCode() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getShopCompCode());
                }
            }
        };
        // Binds exactly as the abort adapter does, and only the conflict clause in the SQL
        // differs. If a column is added, both bind bodies need the same change.
        this.insertReplaceAdapter = new EntityInsertAdapter<SearchedCityCfxShopRelEntity>() {
            @Override
            public String createQuery() {
                // Same column list and parameter order as the abort insert. OR REPLACE is the only
                // difference.
                return "INSERT OR REPLACE INTO `searched_city_cfx_shop_rel` (`_id`,`searched_location_id`,`shop_comp_code`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SQLiteStatement statement, SearchedCityCfxShopRelEntity entity) {
                // Index 1 again carries the id, or NULL when the entity has none yet.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId().longValue());
                }

                // Location id at index 2, with the same null handling as the abort adapter.
                if (entity.getSearchedLocationId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getSearchedLocationId());
                }

                // Shop code at index 3.
                if (entity.getShopCompCode() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getShopCompCode());
                }
            }
        };
        // Deletes by primary key only, so one call removes at most the single row whose _id equals
        // the entity's id.
        this.deleteAdapter = new EntityDeleteOrUpdateAdapter<SearchedCityCfxShopRelEntity>() {
            @Override
            public String createQuery() {
                // Only one parameter, so bind fills just index 1.
                return "DELETE FROM `searched_city_cfx_shop_rel` WHERE `_id` = ?";
            }

            @Override
            public void bind(SQLiteStatement statement, SearchedCityCfxShopRelEntity entity) {
                // In SQL, "_id = NULL" is never true. Passing an entity whose id is null therefore
                // deletes no row and raises no error.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId().longValue());
                }
            }
        };
        // Rewrites all three columns of the row found by its current _id.
        this.updateAdapter = new EntityDeleteOrUpdateAdapter<SearchedCityCfxShopRelEntity>() {
            @Override
            public String createQuery() {
                // Parameters 1 to 3 are the new values and parameter 4 is the key used in the
                // WHERE clause. Both the first and fourth come from getId(), so an update writes
                // the same id back and cannot move a row to a different key.
                return "UPDATE OR ABORT `searched_city_cfx_shop_rel` SET `_id` = ?,`searched_location_id` = ?,`shop_comp_code` = ? WHERE `_id` = ?";
            }

            @Override
            public void bind(SQLiteStatement statement, SearchedCityCfxShopRelEntity entity) {
                // New value for _id, taken from the same getter as the WHERE key bound at index 4.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId().longValue());
                }

                // New location id, with NULL when the entity field is null.
                if (entity.getSearchedLocationId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getSearchedLocationId());
                }

                // New shop code at index 3.
                if (entity.getShopCompCode() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getShopCompCode());
                }

                // The WHERE key repeats the id at the last position. With a null id, the condition
                // matches nothing and the update changes zero rows.
                if (entity.getId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, entity.getId().longValue());
                }
            }
        };
    }

    /**
     * Emits the shops linked to one location through the suggested-shop relation table. A new list
     * is emitted on every change to either joined table.
     */
    @Override
    public Flow<List<ServiceShopEntity>> observeSuggestedShops(final String searchedLocationId) {
        // SELECT * returns the columns of both tables side by side, and the mapping below looks
        // them up by name. The ON clause compares the relation's shop_comp_code with the shop's
        // comp_code. There is no ORDER BY, so row order is whatever SQLite produces.
        final String querySql = "\n" +
                "\t\tSELECT * FROM searched_city_suggested_shop_rel \n" +
                "\t\tINNER JOIN shop \n" +
                "\t\tON (shop_comp_code = comp_code)  \n" +
                "\t\tWHERE searched_location_id = ?";

        // The second argument is false, so the block is not wrapped in a transaction. The string
        // array lists the tables to watch: a write to either one makes Room run the lambda again
        // and emit its new result.
        return FlowUtil.createFlow(database, false, new String[] {"searched_city_suggested_shop_rel", "shop"}, connection -> {
            // A fresh statement is prepared on every run. The finally block below closes it, so a
            // failure while binding, looking up columns or stepping still releases it.
            SQLiteStatement statement = connection.prepare(querySql);
            try {
                // A null location binds SQL NULL. Because "searched_location_id = NULL" is never
                // true, the flow then emits an empty list rather than failing.
                if (searchedLocationId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, searchedLocationId);
                }
                // All column positions are resolved once per run, before the first step.
                // getColumnIndexOrThrow throws when a name is absent from the result, so a renamed
                // column fails the query instead of silently reading the wrong field.
                final int addressIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "address");
                final int cityIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "city");
                final int slugIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "slug");
                final int compCodeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "comp_code");
                final int companyNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "company_name");
                final int distanceIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "distance");
                final int latitudeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "latitude");
                final int longitudeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "longitude");
                final int dranonia4LifeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "dranonia_4_life");
                final int shopLoyaltyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "shop_loyalty");
                final int isTradeInLeadsEligibleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_trade_in_leads_eligible");
                final int dealerIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "dealer");
                final int favoritesTodayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "favorites_today");
                final int favoritesLastWeekIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "favorites_last_week");
                final int phoneNoIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "phone_no");
                final int stateIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "state");
                final int topMakesIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "top_makes");
                final int topServicesIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "top_services");
                final int webAddressIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "web_address");
                final int detailPageUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "detail_page_url");
                final int zipCodeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "zip_code");
                final int hasServiceAdvantageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "has_service_advantage");
                final int averageRatingIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "average_rating");
                final int numberOfReviewsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "number_of_reviews");
                final int activeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "active");
                final int salesForceIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sales_force_id");
                final int lifetimeBadgeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "lifetime_badge");
                final int countryCodeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "country_code");
                final int franchisePartnersIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "franchise_partners");
                final int commentsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "comments");
                // This column is looked up in camelCase, unlike its neighbours, and must match the
                // stored column name exactly.
                final int suggestedShopIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "suggestedShopId");
                final int md5Index = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "md5");
                final int shopDescriptionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "shop_description");
                final int couponParticipantIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "coupon_participant");
                final int appointmentUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "appointment_url");
                final int appointmentNeededIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "appointment_needed");
                final int servicesIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "services");
                final int specialtiesIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "specialties");
                final int amenitiesIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "amenities");
                final int serviceHoursIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "service_hours");
                final int compressedServiceHoursIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "compressed_service_hours");
                final int logoUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "logo_url");
                // Stays empty when no row matches, so the flow emits an empty list, not null.
                final List<ServiceShopEntity> result = new ArrayList<>();
                // step() moves to the next row and returns false after the last one. Each pass
                // therefore builds exactly one entity from the current row.
                while (statement.step()) {
                    // Nullable text columns check isNull first so that SQL NULL reaches the entity
                    // as Java null. The same pattern repeats for every nullable string below.
                    final String address;
                    if (statement.isNull(addressIndex)) {
                        address = null;
                    } else {
                        address = statement.getText(addressIndex);
                    }
                    final String city;
                    if (statement.isNull(cityIndex)) {
                        city = null;
                    } else {
                        city = statement.getText(cityIndex);
                    }
                    final String slug;
                    if (statement.isNull(slugIndex)) {
                        slug = null;
                    } else {
                        slug = statement.getText(slugIndex);
                    }
                    final String compCode;
                    if (statement.isNull(compCodeIndex)) {
                        compCode = null;
                    } else {
                        compCode = statement.getText(compCodeIndex);
                    }
                    final String companyName;
                    if (statement.isNull(companyNameIndex)) {
                        companyName = null;
                    } else {
                        companyName = statement.getText(companyNameIndex);
                    }
                    // Real columns are read as double and narrowed to float. A float keeps about
                    // seven significant digits, so a latitude stored as 40.7127753 comes back as
                    // roughly 40.712776.
                    final Float distance;
                    if (statement.isNull(distanceIndex)) {
                        distance = null;
                    } else {
                        distance = (float) statement.getDouble(distanceIndex);
                    }
                    final Float latitude;
                    if (statement.isNull(latitudeIndex)) {
                        latitude = null;
                    } else {
                        latitude = (float) statement.getDouble(latitudeIndex);
                    }
                    final Float longitude;
                    if (statement.isNull(longitudeIndex)) {
                        longitude = null;
                    } else {
                        longitude = (float) statement.getDouble(longitudeIndex);
                    }
                    // These four flags are primitive booleans with no isNull check. The integer is
                    // cast to int and any non-zero value means true, so stored 2 gives true. An
                    // integer read of NULL yields 0 in SQLite, which reads as false.
                    final boolean dranonia4Life;
                    // The cast keeps only the low 32 bits. A stored 4294967296 (2^32) therefore
                    // becomes 0 and reads as false, while 1 or 2 read as true.
                    final int dranonia4Life_ = (int) (statement.getLong(dranonia4LifeIndex));
                    dranonia4Life = dranonia4Life_ != 0;
                    final boolean shopLoyalty;
                    final int shopLoyalty_ = (int) (statement.getLong(shopLoyaltyIndex));
                    shopLoyalty = shopLoyalty_ != 0;
                    final boolean isTradeInLeadsEligible;
                    final int isTradeInLeadsEligible_ = (int) (statement.getLong(isTradeInLeadsEligibleIndex));
                    isTradeInLeadsEligible = isTradeInLeadsEligible_ != 0;
                    final boolean dealer;
                    final int dealer_ = (int) (statement.getLong(dealerIndex));
                    dealer = dealer_ != 0;
                    // Both counters are primitive ints. A NULL reads as 0, and values beyond the
                    // int range wrap because of the narrowing cast.
                    final int favoritesToday;
                    favoritesToday = (int) (statement.getLong(favoritesTodayIndex));
                    final int favoritesLastWeek;
                    favoritesLastWeek = (int) (statement.getLong(favoritesLastWeekIndex));
                    final String phoneNo;
                    if (statement.isNull(phoneNoIndex)) {
                        phoneNo = null;
                    } else {
                        phoneNo = statement.getText(phoneNoIndex);
                    }
                    final String state;
                    if (statement.isNull(stateIndex)) {
                        state = null;
                    } else {
                        state = statement.getText(stateIndex);
                    }
                    // The raw text is passed to the converter even when it is null. What a null or
                    // empty string turns into is decided inside StringListConverter, not here.
                    final List<String> topMakes;
                    final String topMakes_;
                    if (statement.isNull(topMakesIndex)) {
                        topMakes_ = null;
                    } else {
                        topMakes_ = statement.getText(topMakesIndex);
                    }
                    topMakes = stringListConverter.stringToList(topMakes_);
                    final List<String> topServices;
                    final String topServices_;
                    if (statement.isNull(topServicesIndex)) {
                        topServices_ = null;
                    } else {
                        topServices_ = statement.getText(topServicesIndex);
                    }
                    topServices = stringListConverter.stringToList(topServices_);
                    final String webAddress;
                    if (statement.isNull(webAddressIndex)) {
                        webAddress = null;
                    } else {
                        webAddress = statement.getText(webAddressIndex);
                    }
                    final String detailPageUrl;
                    if (statement.isNull(detailPageUrlIndex)) {
                        detailPageUrl = null;
                    } else {
                        detailPageUrl = statement.getText(detailPageUrlIndex);
                    }
                    final String zipCode;
                    if (statement.isNull(zipCodeIndex)) {
                        zipCode = null;
                    } else {
                        zipCode = statement.getText(zipCodeIndex);
                    }
                    // Nullable booleans go through an Integer first to keep three states: NULL
                    // gives null, 0 gives false, and any other value such as 1 or 5 gives true.
                    final Boolean hasServiceAdvantage;
                    final Integer hasServiceAdvantage_;
                    if (statement.isNull(hasServiceAdvantageIndex)) {
                        hasServiceAdvantage_ = null;
                    } else {
                        hasServiceAdvantage_ = (int) (statement.getLong(hasServiceAdvantageIndex));
                    }
                    if (hasServiceAdvantage_ == null) {
                        hasServiceAdvantage = null;
                    } else {
                        hasServiceAdvantage = hasServiceAdvantage_ != 0;
                    }
                    final Float averageRating;
                    if (statement.isNull(averageRatingIndex)) {
                        averageRating = null;
                    } else {
                        averageRating = (float) statement.getDouble(averageRatingIndex);
                    }
                    // Nullable count. NULL stays null here, unlike the primitive favorites
                    // counters above, which turn NULL into 0.
                    final Integer numberOfReviews;
                    if (statement.isNull(numberOfReviewsIndex)) {
                        numberOfReviews = null;
                    } else {
                        numberOfReviews = (int) (statement.getLong(numberOfReviewsIndex));
                    }
                    final Boolean active;
                    final Integer active_;
                    if (statement.isNull(activeIndex)) {
                        active_ = null;
                    } else {
                        active_ = (int) (statement.getLong(activeIndex));
                    }
                    if (active_ == null) {
                        active = null;
                    } else {
                        active = active_ != 0;
                    }
                    final String salesForceId;
                    if (statement.isNull(salesForceIdIndex)) {
                        salesForceId = null;
                    } else {
                        salesForceId = statement.getText(salesForceIdIndex);
                    }
                    // Another primitive flag, so NULL or 0 both give false.
                    final boolean lifetimeBadge;
                    final int lifetimeBadge_ = (int) (statement.getLong(lifetimeBadgeIndex));
                    lifetimeBadge = lifetimeBadge_ != 0;
                    final String countryCode;
                    if (statement.isNull(countryCodeIndex)) {
                        countryCode = null;
                    } else {
                        countryCode = statement.getText(countryCodeIndex);
                    }
                    // The third list column, decoded by the same converter instance as top_makes
                    // and top_services.
                    final List<String> franchisePartners;
                    final String franchisePartners_;
                    if (statement.isNull(franchisePartnersIndex)) {
                        franchisePartners_ = null;
                    } else {
                        franchisePartners_ = statement.getText(franchisePartnersIndex);
                    }
                    franchisePartners = stringListConverter.stringToList(franchisePartners_);
                    final String comments;
                    if (statement.isNull(commentsIndex)) {
                        comments = null;
                    } else {
                        comments = statement.getText(commentsIndex);
                    }
                    // Read as a full 64-bit Long with no narrowing, so large ids survive intact.
                    // NULL stays null.
                    final Long suggestedShopId;
                    if (statement.isNull(suggestedShopIdIndex)) {
                        suggestedShopId = null;
                    } else {
                        suggestedShopId = statement.getLong(suggestedShopIdIndex);
                    }
                    final String md5;
                    if (statement.isNull(md5Index)) {
                        md5 = null;
                    } else {
                        md5 = statement.getText(md5Index);
                    }
                    // The ten columns from shop_description to logo_url are collected for the
                    // nested profile object rather than for ServiceShopEntity's own parameters.
                    final String shopDescription;
                    if (statement.isNull(shopDescriptionIndex)) {
                        shopDescription = null;
                    } else {
                        shopDescription = statement.getText(shopDescriptionIndex);
                    }
                    // Three-state flag for the profile, using the same NULL, 0 and non-zero rule
                    // as hasServiceAdvantage.
                    final Boolean couponParticipant;
                    final Integer couponParticipant_;
                    if (statement.isNull(couponParticipantIndex)) {
                        couponParticipant_ = null;
                    } else {
                        couponParticipant_ = (int) (statement.getLong(couponParticipantIndex));
                    }
                    if (couponParticipant_ == null) {
                        couponParticipant = null;
                    } else {
                        couponParticipant = couponParticipant_ != 0;
                    }
                    final String appointmentUrl;
                    if (statement.isNull(appointmentUrlIndex)) {
                        appointmentUrl = null;
                    } else {
                        appointmentUrl = statement.getText(appointmentUrlIndex);
                    }
                    // Another three-state profile flag, with NULL kept as null.
                    final Boolean appointmentNeeded;
                    final Integer appointmentNeeded_;
                    if (statement.isNull(appointmentNeededIndex)) {
                        appointmentNeeded_ = null;
                    } else {
                        appointmentNeeded_ = (int) (statement.getLong(appointmentNeededIndex));
                    }
                    if (appointmentNeeded_ == null) {
                        appointmentNeeded = null;
                    } else {
                        appointmentNeeded = appointmentNeeded_ != 0;
                    }
                    // services, specialties and amenities are kept as raw text here. Unlike the
                    // list columns above, they do not go through the converter.
                    final String services;
                    if (statement.isNull(servicesIndex)) {
                        services = null;
                    } else {
                        services = statement.getText(servicesIndex);
                    }
                    final String specialties;
                    if (statement.isNull(specialtiesIndex)) {
                        specialties = null;
                    } else {
                        specialties = statement.getText(specialtiesIndex);
                    }
                    final String amenities;
                    if (statement.isNull(amenitiesIndex)) {
                        amenities = null;
                    } else {
                        amenities = statement.getText(amenitiesIndex);
                    }
                    // Both the full and the compressed hours are passed through as stored text,
                    // with no parsing in this method.
                    final String serviceHours;
                    if (statement.isNull(serviceHoursIndex)) {
                        serviceHours = null;
                    } else {
                        serviceHours = statement.getText(serviceHoursIndex);
                    }
                    final String compressedServiceHours;
                    if (statement.isNull(compressedServiceHoursIndex)) {
                        compressedServiceHours = null;
                    } else {
                        compressedServiceHours = statement.getText(compressedServiceHoursIndex);
                    }
                    final String logoUrl;
                    if (statement.isNull(logoUrlIndex)) {
                        logoUrl = null;
                    } else {
                        logoUrl = statement.getText(logoUrlIndex);
                    }
                    // A profile is created for every row, even when all ten of its columns are
                    // NULL, so the nested object itself is never null.
                    final ShopProfileEntity _tmpShopProfile = new ShopProfileEntity(shopDescription,couponParticipant,appointmentUrl,appointmentNeeded,services,specialties,amenities,serviceHours,compressedServiceHours,logoUrl);
                    // The constructor arguments are positional. The profile sits between
                    // hasServiceAdvantage and averageRating, so reordering the entity's parameters
                    // requires the same change here.
                    final ServiceShopEntity _item = new ServiceShopEntity(address,city,slug,compCode,companyName,distance,latitude,longitude,dranonia4Life,shopLoyalty,isTradeInLeadsEligible,dealer,favoritesToday,favoritesLastWeek,phoneNo,state,topMakes,topServices,webAddress,detailPageUrl,zipCode,hasServiceAdvantage,_tmpShopProfile,averageRating,numberOfReviews,active,salesForceId,lifetimeBadge,countryCode,franchisePartners,comments,suggestedShopId,md5);
                    result.add(_item);
                }
                // Each run returns a new list, and the flow emits it as one value.
                return result;
            } finally {
                // Runs whether the block returned normally or threw, so the prepared statement
                // never stays open past one run.
                statement.close();
            }
        });
    }

    // Delegates to the interface's default implementation.
    @Override
    public Flow<List<ServiceShop>> observeServiceShops(final String searchedLocationId, final boolean flag) {
        // this is passed as the receiver, so any DAO method that the default body calls resolves
        // to the implementations in this class. Both arguments are forwarded unchanged.
        return SearchedCityCfxShopRelDao.DefaultImpls.observeServiceShops(this, searchedLocationId, flag);
    }

    // Delegates to the interface's default implementation.
    @Override
    public Flow<List<ServiceShop>> observeServiceShopsForVehicle(final long vehicleId,
            final String searchedLocationId) {
        // Forwards vehicleId and searchedLocationId in the same order they were received, with
        // this as the receiver.
        return SearchedCityCfxShopRelDao.DefaultImpls.observeServiceShopsForVehicle(this, vehicleId, searchedLocationId);
    }

    /**
     * Emits one row per shop linked to a location through the cfx relation. Rows are ordered by
     * the two flag columns and then by distance, and the flow re-emits when any of the three
     * joined tables changes.
     */
    @Override
    public Flow<List<ServiceShopEntity>> observeShopsForVehicle(final long vehicleId,
            final String searchedLocationId) {
        // The LEFT JOIN keeps shops that have no vehicle_shop_rel row. Its subquery admits links
        // for this vehicle and links whose vehicle_id is NULL. GROUP BY sz.shop_comp_code
        // collapses a shop that matches several links into one row. The ORDER BY puts rows with
        // the two flags set first and nearer shops first within each tie: for example, B(1,0,9km),
        // C(0,1,2km) and A(0,1,5km) sort as B, C, A. SQLite sorts NULL distance ahead of any
        // number in ascending order.
        final String querySql = "\n" +
                "\t\t\t\tSELECT * \n" +
                "\t\t\t\tFROM searched_city_cfx_shop_rel sz \n" +
                "\t\t\t\tINNER JOIN shop \n" +
                "\t\t\t\t\tON (sz.shop_comp_code = comp_code)  \n" +
                "\t\t\t\tLEFT JOIN (SELECT * \n" +
                "\t\t\t\t\tFROM vehicle_shop_rel \n" +
                "\t\t\t\t\tWHERE vehicle_id = ? OR vehicle_id IS NULL\n" +
                "\t\t\t\t) AS vs \n" +
                "\t\t\t\t\tON (comp_code = vs.shop_comp_code) \n" +
                "\t\t\t\tWHERE searched_location_id = ?\n" +
                "\t\t\t\tGROUP BY sz.shop_comp_code \n" +
                "\t\t\t\tORDER BY dranonia_4_life DESC, shop_loyalty DESC, distance ASC\n" +
                "\t\t\t";

        // vehicle_shop_rel is in the watched list, so adding or removing a vehicle link re-runs
        // the query even though none of its columns are mapped into the result.
        return FlowUtil.createFlow(database, false, new String[] {
                "searched_city_cfx_shop_rel", "shop", "vehicle_shop_rel"}, connection -> {
            SQLiteStatement statement = connection.prepare(querySql);
            try {
                // Parameters are numbered in the order their ? marks appear in the text. Index 1
                // is the vehicle id inside the subquery, and index 2 is the outer location filter.
                // vehicleId is a primitive, so it is never NULL.
                statement.bindLong(1, vehicleId);

                // A null location binds NULL. The outer WHERE then matches nothing and the emitted
                // list is empty.
                if (searchedLocationId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, searchedLocationId);
                }
                // Same fixed set of column names as the suggested-shop read. A missing name throws
                // before any row is read.
                final int addressIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "address");
                final int cityIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "city");
                final int slugIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "slug");
                final int compCodeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "comp_code");
                final int companyNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "company_name");
                final int distanceIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "distance");
                final int latitudeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "latitude");
                final int longitudeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "longitude");
                final int dranonia4LifeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "dranonia_4_life");
                final int shopLoyaltyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "shop_loyalty");
                final int isTradeInLeadsEligibleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_trade_in_leads_eligible");
                final int dealerIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "dealer");
                final int favoritesTodayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "favorites_today");
                final int favoritesLastWeekIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "favorites_last_week");
                final int phoneNoIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "phone_no");
                final int stateIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "state");
                final int topMakesIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "top_makes");
                final int topServicesIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "top_services");
                final int webAddressIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "web_address");
                final int detailPageUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "detail_page_url");
                final int zipCodeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "zip_code");
                final int hasServiceAdvantageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "has_service_advantage");
                final int averageRatingIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "average_rating");
                final int numberOfReviewsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "number_of_reviews");
                final int activeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "active");
                final int salesForceIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sales_force_id");
                final int lifetimeBadgeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "lifetime_badge");
                final int countryCodeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "country_code");
                final int franchisePartnersIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "franchise_partners");
                final int commentsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "comments");
                final int suggestedShopIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "suggestedShopId");
                final int md5Index = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "md5");
                final int shopDescriptionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "shop_description");
                final int couponParticipantIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "coupon_participant");
                final int appointmentUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "appointment_url");
                final int appointmentNeededIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "appointment_needed");
                final int servicesIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "services");
                final int specialtiesIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "specialties");
                final int amenitiesIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "amenities");
                final int serviceHoursIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "service_hours");
                final int compressedServiceHoursIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "compressed_service_hours");
                final int logoUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "logo_url");
                // Empty when the location has no linked shops. Shops with no vehicle link still
                // appear, because the outer join keeps them.
                final List<ServiceShopEntity> result = new ArrayList<>();
                // Exactly one row per distinct shop_comp_code arrives here because of the GROUP
                // BY. Rows come in the ORDER BY sequence, and the list keeps that sequence.
                while (statement.step()) {
                    final String address;
                    if (statement.isNull(addressIndex)) {
                        address = null;
                    } else {
                        address = statement.getText(addressIndex);
                    }
                    final String city;
                    if (statement.isNull(cityIndex)) {
                        city = null;
                    } else {
                        city = statement.getText(cityIndex);
                    }
                    final String slug;
                    if (statement.isNull(slugIndex)) {
                        slug = null;
                    } else {
                        slug = statement.getText(slugIndex);
                    }
                    final String compCode;
                    if (statement.isNull(compCodeIndex)) {
                        compCode = null;
                    } else {
                        compCode = statement.getText(compCodeIndex);
                    }
                    final String companyName;
                    if (statement.isNull(companyNameIndex)) {
                        companyName = null;
                    } else {
                        companyName = statement.getText(companyNameIndex);
                    }
                    // Distance is narrowed to float as above. The ordering was already done in SQL
                    // on the stored double, so narrowing cannot reorder the list.
                    final Float distance;
                    if (statement.isNull(distanceIndex)) {
                        distance = null;
                    } else {
                        distance = (float) statement.getDouble(distanceIndex);
                    }
                    final Float latitude;
                    if (statement.isNull(latitudeIndex)) {
                        latitude = null;
                    } else {
                        latitude = (float) statement.getDouble(latitudeIndex);
                    }
                    final Float longitude;
                    if (statement.isNull(longitudeIndex)) {
                        longitude = null;
                    } else {
                        longitude = (float) statement.getDouble(longitudeIndex);
                    }
                    // Primitive flag. A NULL reads as false, as do 0 and any value whose low 32
                    // bits are 0.
                    final boolean dranonia4Life;
                    final int dranonia4Life_ = (int) (statement.getLong(dranonia4LifeIndex));
                    dranonia4Life = dranonia4Life_ != 0;
                    final boolean shopLoyalty;
                    final int shopLoyalty_ = (int) (statement.getLong(shopLoyaltyIndex));
                    shopLoyalty = shopLoyalty_ != 0;
                    final boolean isTradeInLeadsEligible;
                    final int isTradeInLeadsEligible_ = (int) (statement.getLong(isTradeInLeadsEligibleIndex));
                    isTradeInLeadsEligible = isTradeInLeadsEligible_ != 0;
                    final boolean dealer;
                    final int dealer_ = (int) (statement.getLong(dealerIndex));
                    dealer = dealer_ != 0;
                    final int favoritesToday;
                    favoritesToday = (int) (statement.getLong(favoritesTodayIndex));
                    final int favoritesLastWeek;
                    favoritesLastWeek = (int) (statement.getLong(favoritesLastWeekIndex));
                    final String phoneNo;
                    if (statement.isNull(phoneNoIndex)) {
                        phoneNo = null;
                    } else {
                        phoneNo = statement.getText(phoneNoIndex);
                    }
                    final String state;
                    if (statement.isNull(stateIndex)) {
                        state = null;
                    } else {
                        state = statement.getText(stateIndex);
                    }
                    // Passed to the converter even when null, matching the handling in the other
                    // read method.
                    final List<String> topMakes;
                    final String topMakes_;
                    if (statement.isNull(topMakesIndex)) {
                        topMakes_ = null;
                    } else {
                        topMakes_ = statement.getText(topMakesIndex);
                    }
                    topMakes = stringListConverter.stringToList(topMakes_);
                    final List<String> topServices;
                    final String topServices_;
                    if (statement.isNull(topServicesIndex)) {
                        topServices_ = null;
                    } else {
                        topServices_ = statement.getText(topServicesIndex);
                    }
                    topServices = stringListConverter.stringToList(topServices_);
                    final String webAddress;
                    if (statement.isNull(webAddressIndex)) {
                        webAddress = null;
                    } else {
                        webAddress = statement.getText(webAddressIndex);
                    }
                    final String detailPageUrl;
                    if (statement.isNull(detailPageUrlIndex)) {
                        detailPageUrl = null;
                    } else {
                        detailPageUrl = statement.getText(detailPageUrlIndex);
                    }
                    final String zipCode;
                    if (statement.isNull(zipCodeIndex)) {
                        zipCode = null;
                    } else {
                        zipCode = statement.getText(zipCodeIndex);
                    }
                    // Three states: NULL gives null, 0 gives false, anything else gives true.
                    final Boolean hasServiceAdvantage;
                    final Integer hasServiceAdvantage_;
                    if (statement.isNull(hasServiceAdvantageIndex)) {
                        hasServiceAdvantage_ = null;
                    } else {
                        hasServiceAdvantage_ = (int) (statement.getLong(hasServiceAdvantageIndex));
                    }
                    if (hasServiceAdvantage_ == null) {
                        hasServiceAdvantage = null;
                    } else {
                        hasServiceAdvantage = hasServiceAdvantage_ != 0;
                    }
                    final Float averageRating;
                    if (statement.isNull(averageRatingIndex)) {
                        averageRating = null;
                    } else {
                        averageRating = (float) statement.getDouble(averageRatingIndex);
                    }
                    final Integer numberOfReviews;
                    if (statement.isNull(numberOfReviewsIndex)) {
                        numberOfReviews = null;
                    } else {
                        numberOfReviews = (int) (statement.getLong(numberOfReviewsIndex));
                    }
                    final Boolean active;
                    final Integer active_;
                    if (statement.isNull(activeIndex)) {
                        active_ = null;
                    } else {
                        active_ = (int) (statement.getLong(activeIndex));
                    }
                    if (active_ == null) {
                        active = null;
                    } else {
                        active = active_ != 0;
                    }
                    final String salesForceId;
                    if (statement.isNull(salesForceIdIndex)) {
                        salesForceId = null;
                    } else {
                        salesForceId = statement.getText(salesForceIdIndex);
                    }
                    // Primitive flag with the same truncating cast as the other non-null flags.
                    final boolean lifetimeBadge;
                    final int lifetimeBadge_ = (int) (statement.getLong(lifetimeBadgeIndex));
                    lifetimeBadge = lifetimeBadge_ != 0;
                    final String countryCode;
                    if (statement.isNull(countryCodeIndex)) {
                        countryCode = null;
                    } else {
                        countryCode = statement.getText(countryCodeIndex);
                    }
                    final List<String> franchisePartners;
                    final String franchisePartners_;
                    if (statement.isNull(franchisePartnersIndex)) {
                        franchisePartners_ = null;
                    } else {
                        franchisePartners_ = statement.getText(franchisePartnersIndex);
                    }
                    franchisePartners = stringListConverter.stringToList(franchisePartners_);
                    final String comments;
                    if (statement.isNull(commentsIndex)) {
                        comments = null;
                    } else {
                        comments = statement.getText(commentsIndex);
                    }
                    // Full 64-bit read, with no narrowing cast.
                    final Long suggestedShopId;
                    if (statement.isNull(suggestedShopIdIndex)) {
                        suggestedShopId = null;
                    } else {
                        suggestedShopId = statement.getLong(suggestedShopIdIndex);
                    }
                    final String md5;
                    if (statement.isNull(md5Index)) {
                        md5 = null;
                    } else {
                        md5 = statement.getText(md5Index);
                    }
                    // Start of the ten columns that are gathered into the nested profile.
                    final String shopDescription;
                    if (statement.isNull(shopDescriptionIndex)) {
                        shopDescription = null;
                    } else {
                        shopDescription = statement.getText(shopDescriptionIndex);
                    }
                    final Boolean couponParticipant;
                    final Integer couponParticipant_;
                    if (statement.isNull(couponParticipantIndex)) {
                        couponParticipant_ = null;
                    } else {
                        couponParticipant_ = (int) (statement.getLong(couponParticipantIndex));
                    }
                    if (couponParticipant_ == null) {
                        couponParticipant = null;
                    } else {
                        couponParticipant = couponParticipant_ != 0;
                    }
                    final String appointmentUrl;
                    if (statement.isNull(appointmentUrlIndex)) {
                        appointmentUrl = null;
                    } else {
                        appointmentUrl = statement.getText(appointmentUrlIndex);
                    }
                    final Boolean appointmentNeeded;
                    final Integer appointmentNeeded_;
                    if (statement.isNull(appointmentNeededIndex)) {
                        appointmentNeeded_ = null;
                    } else {
                        appointmentNeeded_ = (int) (statement.getLong(appointmentNeededIndex));
                    }
                    if (appointmentNeeded_ == null) {
                        appointmentNeeded = null;
                    } else {
                        appointmentNeeded = appointmentNeeded_ != 0;
                    }
                    final String services;
                    if (statement.isNull(servicesIndex)) {
                        services = null;
                    } else {
                        services = statement.getText(servicesIndex);
                    }
                    final String specialties;
                    if (statement.isNull(specialtiesIndex)) {
                        specialties = null;
                    } else {
                        specialties = statement.getText(specialtiesIndex);
                    }
                    final String amenities;
                    if (statement.isNull(amenitiesIndex)) {
                        amenities = null;
                    } else {
                        amenities = statement.getText(amenitiesIndex);
                    }
                    final String serviceHours;
                    if (statement.isNull(serviceHoursIndex)) {
                        serviceHours = null;
                    } else {
                        serviceHours = statement.getText(serviceHoursIndex);
                    }
                    final String compressedServiceHours;
                    if (statement.isNull(compressedServiceHoursIndex)) {
                        compressedServiceHours = null;
                    } else {
                        compressedServiceHours = statement.getText(compressedServiceHoursIndex);
                    }
                    final String logoUrl;
                    if (statement.isNull(logoUrlIndex)) {
                        logoUrl = null;
                    } else {
                        logoUrl = statement.getText(logoUrlIndex);
                    }
                    // Built for every row, so the entity's profile is never null, even when every
                    // profile column is NULL.
                    final ShopProfileEntity _tmpShopProfile = new ShopProfileEntity(shopDescription,couponParticipant,appointmentUrl,appointmentNeeded,services,specialties,amenities,serviceHours,compressedServiceHours,logoUrl);
                    // The argument order must match ServiceShopEntity's constructor exactly, just
                    // as in the suggested-shop mapping above.
                    final ServiceShopEntity _item = new ServiceShopEntity(address,city,slug,compCode,companyName,distance,latitude,longitude,dranonia4Life,shopLoyalty,isTradeInLeadsEligible,dealer,favoritesToday,favoritesLastWeek,phoneNo,state,topMakes,topServices,webAddress,detailPageUrl,zipCode,hasServiceAdvantage,_tmpShopProfile,averageRating,numberOfReviews,active,salesForceId,lifetimeBadge,countryCode,franchisePartners,comments,suggestedShopId,md5);
                    result.add(_item);
                }
                // A new list is returned and emitted for each run triggered by a change to one of
                // the three watched tables.
                return result;
            } finally {
                // Always closes the statement, including when a column lookup or the converter
                // throws.
                statement.close();
            }
        });
    }
}
