/*
 * Groups four string constants naming wearable tracking events, shared through this interface.
 */
package com.dranonia.common;

public interface WearTrackingKeys {
    String WEAR_LOGIN = "androidWearLogin";
    String WEAR_OPEN_APP = "androidWearOpenApp";
    String WEAR_ADD_A_CAR = "androidWearAddACar";
    String WEAR_UPDATE_ODOMETER = "androidWearUpdateOdometer";
}
