/*
 * Holds one immutable vehicle record of twenty-nine final fields, set once by the constructor,
 * which rejects only a null type. Every field is exposed through a plain-named accessor or type(),
 * and also through one or more get- or is-prefixed overrides whose names mostly differ from the
 * field they return. Several fields, such as vehicleId, userRecordId and reviewToken, back three
 * or more methods. equals reads the other record through get- and is-prefixed methods plus type(),
 * hashCode mixes the same fields in the same order, and toString prints them under their field
 * names, so all three must change together.
 */
package com.dranonia.entities.autovalue;

import com.dranonia.entities.common.type.VehicleRecordType;
import com.dranonia.entities.model.VehicleRecordEntry;

import java.util.Date;

/**
 * Abstract, so instances exist only as a subclass, and the fields fixed here cannot be reassigned
 * after construction.
 */
abstract class $$$$AutoValue_VehicleRecord extends VehicleRecord {
    private static final long serialVersionUID = 176266147852416713L;
    private final long recordId;
    private final long userRecordId;
    /**
     * type is the only field guaranteed non-null; equals and hashCode call its methods without a
     * null check.
     */
    private final VehicleRecordType type;
    private final Date date;
    private final boolean displayed;
    private final String compCode;
    private final long localId;
    private final long vehicleId;
    private final int odometer;
    private final String details;
    private final String source;
    private final String recallDetails;
    private final String openRecalls;
    private final String state;
    private final UserRecordSource recordSource;
    private final String comments;
    private final Date loadDate;
    private final Date tranDate;
    private final boolean eligibleForReview;
    private final VehicleRecordReview review;
    private final String vhdbId;
    private final String reviewToken;
    private final boolean activeShop;
    private final String shopLogoUrl;
    /**
     * vhdbRecordId is a plain long, while suggestedShopId below is a Long that may be null.
     */
    private final long vhdbRecordId;
    private final String md5;
    private final int receiptNo;
    private final String serviceProvider;
    private final Long suggestedShopId;

    /**
     * Stores each argument as given. Only type is checked: a null type throws NullPointerException
     * with the message Null type before any later field is set. All other references, Dates and
     * Strings included, may be null.
     */
    public $$$$AutoValue_VehicleRecord(long recordId, long userRecordId, VehicleRecordType type, Date date, boolean displayed, String compCode, long localId, long vehicleId, int odometer, String details, String source, String recallDetails, String openRecalls, String state, UserRecordSource recordSource, String comments, Date loadDate, Date tranDate, boolean eligibleForReview, VehicleRecordReview review, String vhdbId, String reviewToken, boolean activeShop, String shopLogoUrl, long vhdbRecordId, String md5, int receiptNo, String serviceProvider, Long suggestedShopId) {
        this.recordId = recordId;
        this.userRecordId = userRecordId;
        if (type == null) {
            throw new NullPointerException("Null type");
        }
        this.type = type;
        this.date = date;
        this.displayed = displayed;
        this.compCode = compCode;
        this.localId = localId;
        this.vehicleId = vehicleId;
        this.odometer = odometer;
        this.details = details;
        this.source = source;
        this.recallDetails = recallDetails;
        this.openRecalls = openRecalls;
        this.state = state;
        this.recordSource = recordSource;
        this.comments = comments;
        this.loadDate = loadDate;
        this.tranDate = tranDate;
        this.eligibleForReview = eligibleForReview;
        this.review = review;
        this.vhdbId = vhdbId;
        this.reviewToken = reviewToken;
        this.activeShop = activeShop;
        this.shopLogoUrl = shopLogoUrl;
        this.vhdbRecordId = vhdbRecordId;
        this.md5 = md5;
        this.receiptNo = receiptNo;
        this.serviceProvider = serviceProvider;
        this.suggestedShopId = suggestedShopId;
    }

    /**
     * The overrides from here to isArchived each return one field, mostly under another name:
     * getSourceName gives source, getSourceUrl gives shopLogoUrl, and getRecordId gives vehicleId,
     * not recordId.
     */
    @Override
    public String getSourceName() {
        return source;
    }

    @Override
    public String getSourceUrl() {
        return shopLogoUrl;
    }

    @Override
    public long getRecordId() {
        return vehicleId;
    }

    @Override
    public String getTitle() {
        return compCode;
    }

    /**
     * getSeverity returns the int odometer, while getOdometer below returns the long userRecordId.
     */
    @Override
    public int getSeverity() {
        return odometer;
    }

    @Override
    public String getDescription() {
        return comments;
    }

    /**
     * getVehicleId returns localId; the vehicleId field comes back from getRecordId,
     * getRecordSourceId and getCost.
     */
    @Override
    public long getVehicleId() {
        return localId;
    }

    @Override
    public long getOdometer() {
        return userRecordId;
    }

    @Override
    public VehicleRecordType type() {
        return this.type;
    }

    @Override
    public boolean isVerified() {
        return this.eligibleForReview;
    }

    @Override
    public VehicleRecordReview getReview() {
        return this.review;
    }

    /**
     * getOwnerId returns vhdbRecordId, as do getTimestamp and getCreatedVehicleId further down,
     * whereas getVhdbRecordId returns userRecordId.
     */
    @Override
    public long getOwnerId() {
        return this.vhdbRecordId;
    }

    @Override
    public String getNote() {
        return this.reviewToken;
    }

    /**
     * getUpdatedDate returns loadDate and getCreatedDate returns tranDate; the same two Date
     * objects also come back from getLastServiceDate, getPrimaryIntervalDate, getNextDueDate and
     * getRankDate.
     */
    @Override
    public Date getUpdatedDate() {
        return this.loadDate;
    }

    @Override
    public Date getCreatedDate() {
        return this.tranDate;
    }

    @Override
    public UserRecordSource getRecordSource() {
        return this.recordSource;
    }

    @Override
    public String getZip() {
        return this.serviceProvider;
    }

    @Override
    public String getCountry() {
        return this.openRecalls;
    }

    /**
     * getDuration returns recordId, which equals pairs with this object's recordId; getId returns
     * it as well.
     */
    @Override
    public long getDuration() {
        return this.recordId;
    }

    /**
     * getParentId may return null, because suggestedShopId is a Long that the constructor does not
     * check.
     */
    @Override
    public Long getParentId() {
        return this.suggestedShopId;
    }

    /**
     * getState returns details, while the state field comes back from getCategory, getRegion and
     * getVehicleColor.
     */
    @Override
    public String getState() {
        return this.details;
    }

    @Override
    public String getLocation() {
        return this.md5;
    }

    @Override
    public Date getEventDate() {
        return this.date;
    }

    @Override
    public int getStatus() {
        return this.receiptNo;
    }

    @Override
    public String getCategory() {
        return this.state;
    }

    @Override
    public String getCity() {
        return this.recallDetails;
    }

    @Override
    public String getSource() {
        return this.vhdbId;
    }

    /**
     * isLocked returns activeShop and isArchived returns displayed; these two booleans are what
     * equals compares for those fields.
     */
    @Override
    public boolean isLocked() {
        return this.activeShop;
    }

    @Override
    public boolean isArchived() {
        return this.displayed;
    }

    @Override
    public String toString() {
        // Lists all twenty-nine fields under their field names in constructor order; recordSource
        // and review print through their own toString, and null references print as null.
        return "VehicleRecord{"
                + "recordId=" + this.recordId + ", "
                + "userRecordId=" + this.userRecordId + ", "
                + "type=" + this.type + ", "
                + "date=" + this.date + ", "
                + "displayed=" + this.displayed + ", "
                + "compCode=" + this.compCode + ", "
                + "localId=" + this.localId + ", "
                + "vehicleId=" + this.vehicleId + ", "
                + "odometer=" + this.odometer + ", "
                + "details=" + this.details + ", "
                + "source=" + this.source + ", "
                + "recallDetails=" + this.recallDetails + ", "
                + "openRecalls=" + this.openRecalls + ", "
                + "state=" + this.state + ", "
                + "recordSource=" + this.recordSource + ", "
                + "comments=" + this.comments + ", "
                + "loadDate=" + this.loadDate + ", "
                + "tranDate=" + this.tranDate + ", "
                + "eligibleForReview=" + this.eligibleForReview + ", "
                + "review=" + this.review + ", "
                + "vhdbId=" + this.vhdbId + ", "
                + "reviewToken=" + this.reviewToken + ", "
                + "activeShop=" + this.activeShop + ", "
                + "shopLogoUrl=" + this.shopLogoUrl + ", "
                + "vhdbRecordId=" + this.vhdbRecordId + ", "
                + "md5=" + this.md5 + ", "
                + "receiptNo=" + this.receiptNo + ", "
                + "serviceProvider=" + this.serviceProvider + ", "
                + "suggestedShopId=" + this.suggestedShopId
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        // The same object is equal to itself without reading any field.
        if (o == this) {
            return true;
        }
        // Any VehicleRecord qualifies, while null and other types give false; the other record is
        // then read through the methods of its VehicleRecordEntry type.
        if (o instanceof VehicleRecord) {
            VehicleRecordEntry that = (VehicleRecord) o;
            // Each field is paired with the method that returns it in this class, for example
            // recordId with getDuration, userRecordId with getOdometer and localId with
            // getVehicleId. So two instances of this class built from the same arguments compare
            // equal, and the test is symmetric between them. type is compared without a null
            // guard, which the constructor check permits.
            return (this.recordId == that.getDuration())
                 && (this.userRecordId == that.getOdometer())
                 && this.type.equals(that.type())
                 && ((this.date == null) ? (that.getEventDate() == null) : this.date.equals(that.getEventDate()))
                 && (this.displayed == that.isArchived())
                 && ((this.compCode == null) ? (that.getTitle() == null) : this.compCode.equals(that.getTitle()))
                 && (this.localId == that.getVehicleId())
                 && (this.vehicleId == that.getRecordId())
                 && (this.odometer == that.getSeverity())
                 && ((this.details == null) ? (that.getState() == null) : this.details.equals(that.getState()))
                 && ((this.source == null) ? (that.getSourceName() == null) : this.source.equals(that.getSourceName()))
                 && ((this.recallDetails == null) ? (that.getCity() == null) : this.recallDetails.equals(that.getCity()))
                 && ((this.openRecalls == null) ? (that.getCountry() == null) : this.openRecalls.equals(that.getCountry()))
                 && ((this.state == null) ? (that.getCategory() == null) : this.state.equals(that.getCategory()))
                 && ((this.recordSource == null) ? (that.getRecordSource() == null) : this.recordSource.equals(that.getRecordSource()))
                 && ((this.comments == null) ? (that.getDescription() == null) : this.comments.equals(that.getDescription()))
                 && ((this.loadDate == null) ? (that.getUpdatedDate() == null) : this.loadDate.equals(that.getUpdatedDate()))
                 && ((this.tranDate == null) ? (that.getCreatedDate() == null) : this.tranDate.equals(that.getCreatedDate()))
                 && (this.eligibleForReview == that.isVerified())
                 && ((this.review == null) ? (that.getReview() == null) : this.review.equals(that.getReview()))
                 && ((this.vhdbId == null) ? (that.getSource() == null) : this.vhdbId.equals(that.getSource()))
                 && ((this.reviewToken == null) ? (that.getNote() == null) : this.reviewToken.equals(that.getNote()))
                 && (this.activeShop == that.isLocked())
                 && ((this.shopLogoUrl == null) ? (that.getSourceUrl() == null) : this.shopLogoUrl.equals(that.getSourceUrl()))
                 && ((this.vhdbRecordId == that.getOwnerId()))
                 && ((this.md5 == null) ? (that.getLocation() == null) : this.md5.equals(that.getLocation()))
                 && ((this.receiptNo == that.getStatus()))
                 && ((this.serviceProvider == null) ? (that.getZip() == null) : this.serviceProvider.equals(that.getZip()))
                 && ((this.suggestedShopId == null) ? (that.getParentId() == null) : this.suggestedShopId.equals(that.getParentId()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and, for each of the twenty-nine fields, multiplies by 1000003 (wrapping on
        // int overflow) and then XORs in that field's hash. The order matches equals, so equal
        // records hash alike. With recordId = 7, the first step gives 1000003 ^ 7 = 1000004.
        int h = 1;
        h *= 1000003;
        // Long fields fold their high and low 32 bits: recordId = 8589934595 (2 << 32 plus 3)
        // gives 2 ^ 8589934595 = 8589934593, which casts to int 1.
        h ^= (int) ((this.recordId >>> 32) ^ this.recordId);
        h *= 1000003;
        h ^= (int) ((this.userRecordId >>> 32) ^ this.userRecordId);
        h *= 1000003;
        // type.hashCode is called with no null check; the constructor guarantees type is non-null.
        h ^= this.type.hashCode();
        h *= 1000003;
        h ^= (this.date == null) ? 0 : this.date.hashCode();
        h *= 1000003;
        // Booleans add 1231 for true and 1237 for false.
        h ^= this.displayed ? 1231 : 1237;
        h *= 1000003;
        h ^= (this.compCode == null) ? 0 : this.compCode.hashCode();
        h *= 1000003;
        h ^= (int) ((this.localId >>> 32) ^ this.localId);
        h *= 1000003;
        h ^= (int) ((this.vehicleId >>> 32) ^ this.vehicleId);
        h *= 1000003;
        h ^= this.odometer;
        h *= 1000003;
        h ^= (this.details == null) ? 0 : this.details.hashCode();
        h *= 1000003;
        h ^= (this.source == null) ? 0 : this.source.hashCode();
        h *= 1000003;
        h ^= (this.recallDetails == null) ? 0 : this.recallDetails.hashCode();
        h *= 1000003;
        h ^= (this.openRecalls == null) ? 0 : this.openRecalls.hashCode();
        h *= 1000003;
        h ^= (this.state == null) ? 0 : this.state.hashCode();
        h *= 1000003;
        // Null references, recordSource and review included, add 0, consistent with equals
        // treating two nulls as equal.
        h ^= (this.recordSource == null) ? 0 : this.recordSource.hashCode();
        h *= 1000003;
        h ^= (this.comments == null) ? 0 : this.comments.hashCode();
        h *= 1000003;
        h ^= (this.loadDate == null) ? 0 : this.loadDate.hashCode();
        h *= 1000003;
        h ^= (this.tranDate == null) ? 0 : this.tranDate.hashCode();
        h *= 1000003;
        h ^= this.eligibleForReview ? 1231 : 1237;
        h *= 1000003;
        h ^= (this.review == null) ? 0 : this.review.hashCode();
        h *= 1000003;
        h ^= (this.vhdbId == null) ? 0 : this.vhdbId.hashCode();
        h *= 1000003;
        h ^= (this.reviewToken == null) ? 0 : this.reviewToken.hashCode();
        h *= 1000003;
        h ^= this.activeShop ? 1231 : 1237;
        h *= 1000003;
        h ^= (this.shopLogoUrl == null) ? 0 : this.shopLogoUrl.hashCode();
        h *= 1000003;
        // Written without parentheses, but >>> binds tighter than ^, so this folds vhdbRecordId
        // exactly like the other long fields.
        h ^= (int) (this.vhdbRecordId >>> 32 ^ this.vhdbRecordId);
        h *= 1000003;
        h ^= (this.md5 == null) ? 0 : this.md5.hashCode();
        h *= 1000003;
        h ^= this.receiptNo;
        h *= 1000003;
        h ^= (this.serviceProvider == null) ? 0 : this.serviceProvider.hashCode();
        h *= 1000003;
        h ^= (this.suggestedShopId == null) ? 0 : this.suggestedShopId.hashCode();
        return h;
    }


  /**
   * The plain-named accessors below each return the field of the same name; equals does not call
   * them, so overriding one in a subclass leaves equality unchanged.
   */
  @Override
  public long recordId() {
    return recordId;
  }

  @Override
  public long userRecordId() {
    return userRecordId;
  }

  @Override
  public Date date() {
    return date;
  }

  @Override
  public boolean displayed() {
    return displayed;
  }

  @Override
  public String compCode() {
    return compCode;
  }

  @Override
  public long localId() {
    return localId;
  }

  @Override
  public long vehicleId() {
    return vehicleId;
  }

  @Override
  public int odometer() {
    return odometer;
  }

  @Override
  public String details() {
    return details;
  }

  @Override
  public String source() {
    return source;
  }

  @Override
  public String recallDetails() {
    return recallDetails;
  }

  @Override
  public String state() {
    return state;
  }

  @Override
  public UserRecordSource recordSource() {
    return recordSource;
  }

  @Override
  public String comments() {
    return comments;
  }

  @Override
  public Date loadDate() {
    return loadDate;
  }

  @Override
  public Date tranDate() {
    return tranDate;
  }

  @Override
  public boolean eligibleForReview() {
    return eligibleForReview;
  }

  @Override
  public VehicleRecordReview review() {
    return review;
  }

  @Override
  public String vhdbId() {
    return vhdbId;
  }

  @Override
  public boolean activeShop() {
    return activeShop;
  }

  @Override
  public String shopLogoUrl() {
    return shopLogoUrl;
  }

  @Override
  public long vhdbRecordId() {
    return vhdbRecordId;
  }

  @Override
  public String md5() {
    return md5;
  }

  @Override
  public int receiptNo() {
    return receiptNo;
  }

  @Override
  public Long suggestedShopId() {
    return suggestedShopId;
  }

  /**
   * From here, the remaining get- and is-prefixed overrides repeat fields already exposed above
   * under yet other names; equals uses none of them.
   */
  @Override
  public String getComments() {
    return comments;
  }

  @Override
  public String getCompCode() {
    return compCode;
  }

  @Override
  public Date getDate() {
    return date;
  }

  @Override
  public String getDetails() {
    return details;
  }

  @Override
  public Date getLastServiceDate() {
    return loadDate;
  }

  @Override
  public Date getNextDueDate() {
    return tranDate;
  }

  @Override
  public String getNotes() {
    return reviewToken;
  }

  @Override
  public long getRecordSourceId() {
    return vehicleId;
  }

  @Override
  public String getRegion() {
    return state;
  }

  @Override
  public int getSequence() {
    return receiptNo;
  }

  @Override
  public String getShopLogoUrl() {
    return shopLogoUrl;
  }

  /**
   * getShopPhone and getSchedType both return md5, the same String as getLocation.
   */
  @Override
  public String getShopPhone() {
    return md5;
  }

  @Override
  public long getTimestamp() {
    return vhdbRecordId;
  }

  /**
   * getUserRecordId boxes the long userRecordId into a Long, so it never returns null, unlike
   * getParentId and getScore.
   */
  @Override
  public Long getUserRecordId() {
    return userRecordId;
  }

  @Override
  public long getVhdbRecordId() {
    return userRecordId;
  }

  /**
   * isActive and isFlagged both return displayed, the same value as isArchived.
   */
  @Override
  public boolean isActive() {
    return displayed;
  }

  @Override
  public String getAttachments() {
    return reviewToken;
  }

  @Override
  public long getCost() {
    return vehicleId;
  }

  @Override
  public long getCreatedVehicleId() {
    return vhdbRecordId;
  }

  @Override
  public String getDriverComment() {
    return vhdbId;
  }

  @Override
  public long getId() {
    return recordId;
  }

  /**
   * getMake returns serviceProvider, the same value as getZip.
   */
  @Override
  public String getMake() {
    return serviceProvider;
  }

  @Override
  public Date getPrimaryIntervalDate() {
    return loadDate;
  }

  @Override
  public int getRank() {
    return receiptNo;
  }

  @Override
  public Date getRankDate() {
    return tranDate;
  }

  @Override
  public String getSchedType() {
    return md5;
  }

  /**
   * getScore returns suggestedShopId and may be null, like getParentId.
   */
  @Override
  public Long getScore() {
    return suggestedShopId;
  }

  /**
   * getSevereOperationUrl, getSummaryHtml and getSummaryText return details, source and
   * recallDetails respectively.
   */
  @Override
  public String getSevereOperationUrl() {
    return details;
  }

  @Override
  public String getSummaryHtml() {
    return source;
  }

  @Override
  public String getSummaryText() {
    return recallDetails;
  }

  @Override
  public long getVehicleCid() {
    return userRecordId;
  }

  @Override
  public String getVehicleColor() {
    return state;
  }

  /**
   * getVin returns openRecalls, the same String as getCountry and openRecalls().
   */
  @Override
  public String getVin() {
    return openRecalls;
  }

  /**
   * isCurrentEntry returns activeShop and isVehicleColorExterior returns eligibleForReview,
   * matching isLocked and isVerified.
   */
  @Override
  public boolean isCurrentEntry() {
    return activeShop;
  }

  @Override
  public boolean isFlagged() {
    return displayed;
  }

  @Override
  public boolean isVehicleColorExterior() {
    return eligibleForReview;
  }

  /**
   * openRecalls, reviewToken and serviceProvider have their plain accessors here, after the
   * aliases, and work like the plain accessors above.
   */
  @Override
  public String openRecalls() {
    return openRecalls;
  }

  @Override
  public String reviewToken() {
    return reviewToken;
  }

  @Override
  public String serviceProvider() {
    return serviceProvider;
  }
}
