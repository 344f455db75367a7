/*
 * Pairs a price trim with its option array and carries them through an Android Parcel or Java
 * serialization. The main constructor rebuilds the trim and each option through their create
 * factories instead of keeping the objects passed in. In the Parcel layout the trim's own data
 * comes first, then a one-byte flag, then the typed option array only when that flag is 1, and
 * readFromParcel follows the same order. equals and hashCode go by the trim and the option
 * contents, so two instances built from equal parts are equal.
 */
package com.dranonia.tormerex.entity.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.dranonia.tormerex.entity.domain.PriceTrim;
import com.dranonia.tormerex.entity.domain.PriceTrimOption;
import com.dranonia.tormerex.entity.domain.model.PriceTrimOptionModel;

import java.io.Serializable;
import java.util.Arrays;

public class FullPriceTrim implements Parcelable, Serializable {
  public static final long serialVersionUID = 7024649803379248758L;

  public static final Parcelable.Creator<FullPriceTrim> CREATOR = new Parcelable.Creator<FullPriceTrim>() {
    @Override public FullPriceTrim createFromParcel(Parcel in) {
      return new FullPriceTrim(in);
    }

    @Override public FullPriceTrim[] newArray(int size) {
      return new FullPriceTrim[size];
    }
  };

  public PriceTrim priceTrim;
  public PriceTrimOption[] options;

  /**
   * Each element is read through its PriceTrimOptionModel accessors and turned into a new
   * PriceTrimOption. A null optionArray leaves options null, an empty one gives an empty array,
   * and a null element throws NullPointerException.
   */
  public FullPriceTrim(PriceTrim price, PriceTrimOption[] optionArray) {
    priceTrim = PriceTrim.create(price);
    if (optionArray != null) {
      options = new PriceTrimOption[optionArray.length];
      for (int i = 0; i < optionArray.length; i++) {
        PriceTrimOptionModel pto = optionArray[i];
        options[i] = PriceTrimOption.create(pto.component(), pto.componentDefault(), pto.featureCategory());
      }
    }
  }

  public FullPriceTrim(Parcel in) {
    readFromParcel(in);
  }

  private void readFromParcel(Parcel in) {
    // PriceTrim.create must consume exactly what priceTrim.writeToParcel wrote, or the flag byte
    // below is read from the wrong position.
    priceTrim = PriceTrim.create(in);
    byte tmp = in.readByte();
    // Any flag other than 1 leaves options null, which matches the 0 written for a null array.
    if (tmp == 1) {
      options = in.createTypedArray(PriceTrimOption.getCreator());
    }
  }

  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || FullPriceTrim.class != o.getClass()) {
      return false;
    }

    FullPriceTrim that = (FullPriceTrim) o;

    // Compares the trims so that null is handled; two null trims count as equal.
    if (priceTrim != null ? !priceTrim.equals(that.priceTrim) : that.priceTrim != null) {
      return false;
    }

    // Arrays.equals compares element by element, treats two null arrays as equal, and treats null
    // and an empty array as different.
    return Arrays.equals(options, that.options);
  }

  @Override public int hashCode() {
    // A null trim contributes 0, and Arrays.hashCode of a null array is 0, so an instance with
    // both null hashes to 0.
    return 31 * (priceTrim != null ? priceTrim.hashCode() : 0) + Arrays.hashCode(options);
  }

  @Override public String toString() {
    // The printed label is PriceTrimComplete, not the class name.
    StringBuilder sb = new StringBuilder("PriceTrimComplete{");
    sb.append("priceTrim=").append(priceTrim);
    sb.append(",options=").append(Arrays.toString(options));
    sb.append('}');
    return sb.toString();
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    // The write order must stay in step with readFromParcel: trim first, then the flag, then the
    // options.
    priceTrim.writeToParcel(dest, flags);
    if (options == null) {
      dest.writeByte((byte) 0);
    } else {
      dest.writeByte((byte) 1);
      dest.writeTypedArray(options, flags);
    }
  }
}
