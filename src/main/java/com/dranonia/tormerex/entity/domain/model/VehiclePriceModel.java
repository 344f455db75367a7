/*
 * Names the price columns that VehicleModel's CREATE statement adds to the vehicle table and
 * declares read accessors for a price. It also defines a separate price_all_colors table that
 * holds one colour name per row, each row tied to a vehicle.
 */
package com.dranonia.tormerex.entity.domain.model;

import com.dranonia.entities.common.type.VehicleCondition;
import com.dranonia.entities.common.type.VehicleSaleType;

public interface VehiclePriceModel {

    String PRICE = "price";
    String DISPLAY_STATUS = "display_status";
    String CONDITION = "condition";
    String TYPE_OF_SALE = "type_of_sale";
    String ODOMETER = "price_odometer";
    String FORMATTED_PRICE = "formatted_price";

    int odometer();
    int price();

    String formattedPrice();
    String displayStatus();

    VehicleCondition condition();
    VehicleSaleType typeOfSale();

    String ALL_COLORS_TABLE_NAME = "price_all_colors";
    String COLOR_VEHICLE_ID = "vehicle_id";
    String COLOR_NAME = "color_name";

    /**
     * ON DELETE CASCADE removes a vehicle's colour rows along with it, provided SQLite foreign key
     * enforcement is on for the connection.
     */
    String SQL_CREATE_ALL_COLORS = "CREATE TABLE "+ VehiclePriceModel.ALL_COLORS_TABLE_NAME + " (" +
			"_id INTEGER PRIMARY KEY AUTOINCREMENT,"+
			COLOR_VEHICLE_ID +" INTEGER" +","+
			COLOR_NAME +" TEXT" +","+

			"FOREIGN KEY("+ COLOR_VEHICLE_ID +") REFERENCES " +VehicleModel.TABLE_NAME +"(_id) ON DELETE CASCADE " +
			");";
}
