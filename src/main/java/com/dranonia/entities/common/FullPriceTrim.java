/*
 * Pairs a price trim with its option array and passes the pair between Android components as a
 * Parcelable. The parcel holds the trim, then a one-byte flag, and then the typed option array
 * only when the flag is 1, so writeToParcel and readFromParcel must change together. equals and
 * hashCode compare the trim by value and the options element by element.
 */
package com.dranonia.entities.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.dranonia.entities.autovalue.PriceTrim;
import com.dranonia.entities.autovalue.PriceTrimOption;
import com.dranonia.entities.model.ShopContact;

import java.io.Serializable;
import java.util.Arrays;

public class FullPriceTrim implements Parcelable, Serializable {
    private static final long serialVersionUID = 7024649803379248758L;

    public PriceTrim priceTrim;
    public PriceTrimOption[] options;

    /**
     * The trim is stored through PriceTrim.copy. Each element of the given array becomes a new
     * PriceTrimOption built from its email, verified flag and phone. A null array leaves options
     * null, which writeToParcel then marks with a 0 flag.
     */
    public FullPriceTrim(PriceTrim priceTrim, PriceTrimOption[] contacts) {
        this.priceTrim = PriceTrim.copy(priceTrim);
        if (contacts != null) {
            this.options = new PriceTrimOption[contacts.length];
            for (int i = 0; i < contacts.length; i++) {
                ShopContact contact = contacts[i];
                options[i] = PriceTrimOption.create(contact.getEmail(), contact.isVerified(), contact.getPhone());
            }
        }
    }

    public FullPriceTrim(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<FullPriceTrim> CREATOR = new Creator<FullPriceTrim>() {
        @Override
        public FullPriceTrim createFromParcel(Parcel in) {
            return new FullPriceTrim(in);
        }

        @Override
        public FullPriceTrim[] newArray(int size) {
            return new FullPriceTrim[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This method is final, so the call from the Parcel constructor runs this body even in a
     * subclass. When the flag byte is not 1, options is left untouched, which is null on a newly
     * built object.
     */
    public final void readFromParcel(Parcel in) {
        priceTrim = PriceTrim.fromParcel(in);
        if (in.readByte() == 1) {
            options = in.createTypedArray(PriceTrimOption.getCreator());
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is used rather than instanceof, so a subclass instance never equals a plain
        // FullPriceTrim.
        if (o == null || getClass() != o.getClass()) return false;

        FullPriceTrim that = (FullPriceTrim) o;

        if (priceTrim != null ? !priceTrim.equals(that.priceTrim) : that.priceTrim != null) return false;
        return Arrays.equals(options, that.options);

    }

    @Override
    public int hashCode() {
        int result = priceTrim != null ? priceTrim.hashCode() : 0;
        result = 31 * result + Arrays.hashCode(options);
        return result;
    }

    @Override
    public String toString() {
        return "PriceTrimComplete{" +
                "priceTrim=" + priceTrim +
                ",options=" + Arrays.toString(options) +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        priceTrim.writeToParcel(dest, flags);
        if (options == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeTypedArray(options, flags);
        }
    }
}
