/*
 * Captures a vehicle's tag, its sale price, condition and sale type, plus its first default trim,
 * and compares such snapshots. The constructor sets the fields once. getOdometerValue parses the
 * stored number, and getFormattedOdometer formats it through EntitiesUtils. isSameCategory checks
 * the scalar fields, then calls matchesTrim, then walks both option arrays. equals and hashCode
 * cover all five fields and handle nulls.
 */
package com.dranonia.entities.autovalue;

import com.dranonia.entities.common.FullPriceTrim;
import com.dranonia.entities.common.type.VehicleCondition;
import com.dranonia.entities.common.type.VehicleSaleType;
import com.dranonia.entities.model.SaleInfo;
import com.dranonia.entities.utils.EntitiesUtils;

import java.io.Serializable;

public class VehiclePriceTemp implements Serializable {

    /**
     * Fixed serialization id; changing it makes previously serialized instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = 3994990961270569812L;

    /**
     * Set from vehicle.getTag() in the constructor.
     */
    public String zipCode;
    /**
     * Holds the sale price as decimal text, and stays null when the vehicle has no SaleInfo.
     */
    public String odometer;
    public VehicleCondition condition;
    public VehicleSaleType typeOfSale;
    public FullPriceTrim fullPriceTrim;

    /**
     * Copies the vehicle's zip code and price data, and the first selected trim.
     */
    public VehiclePriceTemp(Vehicle vehicle, FullPriceTrim[] priceTrims) {
        this.zipCode = vehicle.getTag();
        SaleInfo price = vehicle.getPrice();
        // Without SaleInfo, odometer, condition and typeOfSale all stay null.
        if (price != null) {
            this.odometer = String.valueOf(price.getPrice());
            this.condition = price.getCondition();
            this.typeOfSale = price.getSaleType();
        }
        // Keeps a new FullPriceTrim built from the first trim that reports trimDefault. If none
        // qualifies, fullPriceTrim stays null. priceTrims must be non-null.
        for (FullPriceTrim fullPriceTrim : priceTrims) {
            if (fullPriceTrim.priceTrim.trimDefault()) {
                this.fullPriceTrim = new FullPriceTrim(fullPriceTrim.priceTrim, fullPriceTrim.options);
                break;
            }
        }
    }

    public int getOdometerValue(boolean convert) {
        // Throws NumberFormatException when odometer is null or not an integer string, for example
        // when the vehicle had no price.
        int price = Integer.valueOf(odometer);
        if (convert) {
            // The true passed to convertOdometer is fixed; the caller's flag only decides whether
            // conversion runs.
            price = EntitiesUtils.INSTANCE.convertOdometer(price, true);
        }
        return price;
    }

    public String getFormattedOdometer(boolean convert) {
        return EntitiesUtils.INSTANCE.formatOdometer(getOdometerValue(convert));
    }

    public boolean matchesTrim(PriceTrim priceTrim) {
        // Requires fullPriceTrim to be set; isSameCategory needs it on both objects.
        return fullPriceTrim.priceTrim.isSameTrim(priceTrim);
    }

    /**
     * Returns true if this is an equivalent price in another category.
     */
    public boolean isSameCategory(VehiclePriceTemp priceTemp) {

        // Another category means a different sale type with equal condition, tag and price text.
        // zipCode and odometer must be non-null here.
        if (typeOfSale == priceTemp.typeOfSale ||
                condition != priceTemp.condition ||
                !zipCode.equals(priceTemp.zipCode) ||
                !odometer.equals(priceTemp.odometer)) {
            return false;
        }

        // Require equal trims
        if (!matchesTrim(priceTemp.fullPriceTrim.priceTrim)) {
            return false;
        }

        // Compare the options of both trims
        PriceTrimOption[] options = fullPriceTrim.options;
        PriceTrimOption[] otherOptions = priceTemp.fullPriceTrim.options;
        // Option selection must agree position by position; an option missing on the other side
        // counts there as not default. One extra trailing option on the other side is allowed only
        // if it does not affect price.
        for (int i = 0; i < options.length; i++) {
            boolean otherDefault = i < otherOptions.length && otherOptions[i].componentDefault();
            if (options[i].componentDefault() != otherDefault) {
                return false;
            }
        }

        // Example: with two options here and three on the other side, and the first two defaults
        // matching, the result is the third option's isExteriorColor. A length difference of two
        // or more, or a shorter other array, skips this check and returns true.
        if (otherOptions.length - options.length == 1) {
            // The exterior color is the one option that does not change the price.
            return otherOptions[options.length].isExteriorColor();
        }

        return true;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        VehiclePriceTemp that = (VehiclePriceTemp) o;

        if (zipCode != null ? !zipCode.equals(that.zipCode) : that.zipCode != null) return false;
        if (odometer != null ? !odometer.equals(that.odometer) : that.odometer != null)
            return false;
        if (condition != that.condition) return false;
        if (typeOfSale != that.typeOfSale) return false;
        return fullPriceTrim != null ? fullPriceTrim.equals(that.fullPriceTrim) : that.fullPriceTrim == null;

    }

    @Override
    public int hashCode() {
        // Combines the same five fields that equals compares, multiplying by 31 and mapping null
        // to 0, so equal objects hash equally.
        int result = zipCode != null ? zipCode.hashCode() : 0;
        result = 31 * result + (odometer != null ? odometer.hashCode() : 0);
        result = 31 * result + (condition != null ? condition.hashCode() : 0);
        result = 31 * result + (typeOfSale != null ? typeOfSale.hashCode() : 0);
        result = 31 * result + (fullPriceTrim != null ? fullPriceTrim.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "VehiclePriceTemp{" +
                "zipCode='" + zipCode + '\'' +
                ", odometer='" + odometer + '\'' +
                ", condition='" + condition + '\'' +
                ", typeOfSale='" + typeOfSale + '\'' +
                ", fullPriceTrim=" + fullPriceTrim +
                '}';
    }
}
