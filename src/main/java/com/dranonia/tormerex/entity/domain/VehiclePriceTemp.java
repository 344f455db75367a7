/*
 * Holds a snapshot of the inputs that feed a vehicle price: postal code, odometer kept as text,
 * condition, sale type and one trim with its options. The constructor fills it from a Vehicle and
 * picks the first trim flagged as default. equals and hashCode cover all five fields, so two
 * snapshots match only when every input matches. onlyTypeOfSaleChanged compares two snapshots
 * field by field and then option by option to tell whether the sale type is the only input that
 * differs. The odometer getters parse the stored text on each call.
 */
package com.dranonia.tormerex.entity.domain;

import com.dranonia.entities.utils.EntitiesUtils;
import com.dranonia.tormerex.entity.common.FullPriceTrim;
import com.dranonia.tormerex.entity.common.type.VehicleCondition;
import com.dranonia.tormerex.entity.common.type.VehicleSaleType;
import com.dranonia.tormerex.entity.domain.model.VehiclePriceModel;

import java.io.Serializable;

public class VehiclePriceTemp implements Serializable {

    /**
     * Keeping this value fixed lets instances serialized earlier still deserialize into this
     * class.
     */
    public static final long serialVersionUID = 3994990961270569812L;

    public String zipCode;
    /**
     * Decimal text of price().odometer(), or null when the vehicle has no price;
     * getConvertedOdometer needs it to parse as an int.
     */
    public String odometer;
    public VehicleCondition condition;
    public VehicleSaleType typeOfSale;

    /**
     * The first trim whose priceTrim is flagged default, or null when no trim in the array has
     * that flag.
     */
    public FullPriceTrim fullPriceTrim;

    public VehiclePriceTemp(Vehicle vehicle, FullPriceTrim[] fullPriceTrims) {
        // The vehicle must be non-null; only the postal code is read before the price check.
        this.zipCode = vehicle.postalCode();

        VehiclePriceModel price = vehicle.price();
        // Without a price, odometer, condition and typeOfSale stay null, and equals and hashCode
        // then treat them as null fields.
        if (price != null) {
            this.odometer = String.valueOf(price.odometer());
            this.condition = price.condition();
            this.typeOfSale = price.typeOfSale();
        }

        // The array and each entry's priceTrim must be non-null; the break keeps the first default
        // trim and ignores any later ones.
        for (FullPriceTrim ft : fullPriceTrims) {
            if (ft.priceTrim.trimDefault()) {
                this.fullPriceTrim = new FullPriceTrim(ft.priceTrim, ft.options);
                break;
            }
        }
    }

    /**
     * Integer.valueOf throws NumberFormatException when odometer is null or not numeric; with
     * isKilometer false the parsed value is returned as stored.
     */
    public int getConvertedOdometer(boolean isKilometer) {
        int odometerInt = Integer.valueOf(this.odometer);
        if (isKilometer) {
            odometerInt = EntitiesUtils.INSTANCE.convertOdometer(odometerInt, true);
        }
        return odometerInt;
    }

    public String getFormattedOdometer(boolean isKilometer) {
        return EntitiesUtils.INSTANCE.formatOdometer(getConvertedOdometer(isKilometer));
    }

    /**
     * Delegates to the stored trim, so fullPriceTrim must be non-null here.
     */
    public boolean hasSameTrimDisplay(PriceTrim priceTrim) {
        return fullPriceTrim.priceTrim.hasSameTrimDisplay(priceTrim);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        VehiclePriceTemp that = (VehiclePriceTemp) o;

        // Strings are compared null-safely, while the enum fields are compared by identity in the
        // next two checks.
        if (zipCode != null ? !zipCode.equals(that.zipCode) : that.zipCode != null) {
            return false;
        }
        if (odometer != null ? !odometer.equals(that.odometer) : that.odometer != null) {
            return false;
        }
        if (condition != that.condition) {
            return false;
        }
        if (typeOfSale != that.typeOfSale) {
            return false;
        }
        return fullPriceTrim != null ? fullPriceTrim.equals(that.fullPriceTrim) :
            that.fullPriceTrim == null;
    }

    @Override
    public int hashCode() {
        // Combines the same five fields as equals with the usual 31 multiplier; null fields add 0,
        // so equal snapshots get equal hashes.
        int result = zipCode != null ? zipCode.hashCode() : 0;
        result = 31 * result + (odometer != null ? odometer.hashCode() : 0);
        result = 31 * result + (condition != null ? condition.hashCode() : 0);
        result = 31 * result + (typeOfSale != null ? typeOfSale.hashCode() : 0);
        result = 31 * result + (fullPriceTrim != null ? fullPriceTrim.hashCode() : 0);
        return result;
    }

    /**
     * Returns true only when typeOfSale differs while condition, zipCode, odometer, trim display
     * and every default-option flag match; zipCode, odometer and both fullPriceTrim values must be
     * non-null once the sale types differ.
     */
    public boolean onlyTypeOfSaleChanged(VehiclePriceTemp priceTemp) {
        //to check type of sale first
        if (typeOfSale == priceTemp.typeOfSale) {
            return false;
        }
        //to check detail attributes
        if (condition == priceTemp.condition
            && zipCode.equals(priceTemp.zipCode)
            && odometer.equals(priceTemp.odometer)) {
            //to check trim name first
            if (!hasSameTrimDisplay(priceTemp.fullPriceTrim.priceTrim)) {
                return false;
            }
            //to check options
            PriceTrimOption[] options = fullPriceTrim.options;
            PriceTrimOption[] priceTrimOptions = priceTemp.fullPriceTrim.options;
            // Options are compared by index, so both arrays must list shared options in the same
            // order. The loop below stops at the end of the shorter array, so it stays in range.
            if (options.length > priceTrimOptions.length) {
                //it means that some options are removed in the comparing options
                for (int i = priceTrimOptions.length; i < options.length; i++) {
                    // For example, with 4 options here and 2 in the other snapshot, indices 2 and
                    // 3 are checked, and a default at either one returns false.
                    if (options[i].componentDefault()) {
                        return false; //it means that a default option is removed
                    }
                }
            }
            //to check common options
            for (int i = 0; i < Math.min(options.length, priceTrimOptions.length); i++) {
                // True when exactly one side flags the option at index i as default; for example,
                // default here but not default there returns false.
                if ((!options[i].componentDefault() && priceTrimOptions[i].componentDefault())
                    || (options[i].componentDefault() && !priceTrimOptions[i].componentDefault())) {
                    return false; //it means that some default options have changed
                }
            }
            //to check for additional default exterior color
            if (priceTrimOptions.length - options.length == 1
                && priceTrimOptions[options.length].isExteriorColor()) {
                return false; //it means that exterior color is changed from default
            }
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        // Lists every field, so the odometer text and the enum names appear as stored.
        return "VehiclePriceTemp{"
            + "zipCode='" + zipCode + '\''
            + ", odometer='" + odometer + '\''
            + ", condition='" + condition + '\''
            + ", typeOfSale='" + typeOfSale + '\''
            + ", fullPriceTrim=" + fullPriceTrim
            + '}';
    }
}
