/*
 * Represents a service shop, plus optionally one vehicle-shop relationship row, and moves it
 * between SQLite cursors, ContentValues, Parcels and Java serialization; it also acts as a map
 * cluster item placed by its coordinates. Shop fields and the nested ShopProfile come from shop
 * columns, while id, vehicleId, shopCompCode, recent, favorite and favoriteShopId come from the
 * vehicle_shop_rel columns. writeToParcel and readFromParcel must keep the same field order, with
 * the profile embedded after the hasShopProfile flag byte. The md5 string meets the
 * ResponseWithMD5 contract but is transient and never parceled.
 */
package com.dranonia.tormerex.domain;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.BaseColumns;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

import java.io.Serializable;

public class ServiceShop implements Parcelable, BaseColumns, ResponseWithMD5, ClusterItem, Serializable {

    private static final long serialVersionUID = 7028171913996696083L;
    
    public static final String TABLE_NAME = "shop";
	/**
	 * Table linking vehicles to shops; the relationship column names below belong to it.
	 */
	public static final String VEHICLE_SHOP_REL_TABLE_NAME = "vehicle_shop_rel";	
	
	public static final String COMP_CODE = "comp_code";
	public static final String COMPANY_NAME = "company_name";
	public static final String ADDRESS = "address";
	public static final String CITY = "city";
	public static final String STATE = "state";
	public static final String ZIP_CODE = "zip_code";
	public static final String WEB_ADDRESS = "web_address";
	public static final String PHONE_NO = "phone_no";
	public static final String LATITUDE = "latitude";
	public static final String LONGITUDE = "longitude";
	public static final String DISTANCE = "distance";
	public static final String HAS_SHOP_PROFILE = "has_shop_profile";
	public static final String MD5 = "md5";
	
	public static final String VEHICLE_ID = "vehicle_id";
	public static final String SHOP_COMP_CODE = "shop_comp_code";
	public static final String RECENT = "recent";
	public static final String FAVORITE = "favorite";
	public static final String FAVORITE_SHOP_ID = "favorite_shop_id";
	
	public static final String DEFAULT_SORT_ORDER = COMP_CODE + " ASC";
	public static final String VEHICLE_SHOP_REL_DEFAULT_SORT_ORDER = _ID + " ASC";
	
	/**
	 * Text whose presence anywhere in compCode makes isManualShop return true.
	 */
	public static final String MANUAL_COMP_CODE_PREFIX = "manual_";
	
    public String address;
    public String city;
    public String compCode;
    public String companyName;
    public float distance;
    public float latitude;
    public float longitude;
    public String phoneNumber;
    public String state;
    public String webAddress;
    public String zipCode;
    public boolean hasShopProfile;
    public ShopProfile shopProfile;
    /**
     * Transient, so Java serialization drops it; it moves only through the md5 column.
     */
    private transient String md5;
	
	
	// Vehicle-shop relationship
	public long id;
	public long vehicleId;
	public String shopCompCode;
	public boolean recent;
	public boolean favorite;
	public long favoriteShopId;
	
	
	public ServiceShop(Parcel source) {
		readFromParcel(source);
	}
	
	public ServiceShop() {
	}
	
	public ServiceShop(String compCode, String companyName) {
		this.compCode = compCode;
		this.companyName = companyName;
	}
	
	/**
	 * withAlias false reads the shop columns, plus the profile columns when has_shop_profile is 1.
	 * withAlias true also reads the relationship columns, so the row must then be a joined one. A
	 * missing column makes getColumnIndexOrThrow throw IllegalArgumentException.
	 */
	public ServiceShop(Cursor cursor, boolean withAlias) {
		address = cursor.getString(cursor.getColumnIndexOrThrow(ADDRESS));
		city = cursor.getString(cursor.getColumnIndexOrThrow(CITY));
		compCode = cursor.getString(cursor.getColumnIndexOrThrow(COMP_CODE));
		companyName = cursor.getString(cursor.getColumnIndexOrThrow(COMPANY_NAME));
		distance = cursor.getFloat(cursor.getColumnIndexOrThrow(DISTANCE));
		latitude = cursor.getFloat(cursor.getColumnIndexOrThrow(LATITUDE));
		longitude = cursor.getFloat(cursor.getColumnIndexOrThrow(LONGITUDE));
		phoneNumber = cursor.getString(cursor.getColumnIndexOrThrow(PHONE_NO));
		state = cursor.getString(cursor.getColumnIndexOrThrow(STATE));
		webAddress = cursor.getString(cursor.getColumnIndexOrThrow(ServiceShop.WEB_ADDRESS));
		zipCode = cursor.getString(cursor.getColumnIndexOrThrow(ZIP_CODE));
		md5 = cursor.getString(cursor.getColumnIndexOrThrow(ServiceShop.MD5));
		hasShopProfile = (cursor.getInt(cursor.getColumnIndexOrThrow(ServiceShop.HAS_SHOP_PROFILE)) == 1);
		
		// The profile is read from this same cursor row, so a query that can return
		// has_shop_profile 1 must also select the profile columns.
		if(hasShopProfile) {
			shopProfile = new ShopProfile(cursor);
		}
		
		if(withAlias) {
			id = cursor.getLong(cursor.getColumnIndexOrThrow(_ID));
			vehicleId = cursor.getLong(cursor.getColumnIndexOrThrow(VEHICLE_ID));
			shopCompCode = cursor.getString(cursor.getColumnIndexOrThrow(SHOP_COMP_CODE));
			recent = cursor.getInt(cursor.getColumnIndexOrThrow(RECENT)) == 1;
			favorite = cursor.getInt(cursor.getColumnIndexOrThrow(FAVORITE)) == 1;
			favoriteShopId = cursor.getLong(cursor.getColumnIndexOrThrow(FAVORITE_SHOP_ID));
		}
	}
	
	/**
	 * Reads only relationship columns; shop fields stay at their defaults, with null strings and
	 * zero coordinates.
	 */
	public ServiceShop(Cursor cursor){
		id = cursor.getLong(cursor.getColumnIndexOrThrow(_ID));
		vehicleId = cursor.getLong(cursor.getColumnIndexOrThrow(VEHICLE_ID));
		shopCompCode = cursor.getString(cursor.getColumnIndexOrThrow(SHOP_COMP_CODE));
		recent = cursor.getInt(cursor.getColumnIndexOrThrow(RECENT)) == 1;
		favorite = cursor.getInt(cursor.getColumnIndexOrThrow(FAVORITE)) == 1;
		favoriteShopId = cursor.getLong(cursor.getColumnIndexOrThrow(FAVORITE_SHOP_ID));
	}

	/**
	 * A null city or state becomes an empty string, which getPartialAddress depends on.
	 */
	public ServiceShop(String companyName, String city, String state,
                       String address, String phoneNumber, String compCode) {
		this.companyName = companyName;
		this.city = (city != null) ? city : "";
		this.state = (state != null) ? state : "";
		this.address = address;
		this.phoneNumber = phoneNumber;
		this.compCode = compCode;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(address);
		dest.writeString(city);
		dest.writeString(compCode);
		dest.writeString(companyName);
		dest.writeFloat(distance);
		dest.writeFloat(latitude);
		dest.writeFloat(longitude);
		dest.writeString(phoneNumber);
		dest.writeString(state);
		dest.writeString(webAddress);
		dest.writeString(zipCode);
		// The flag byte tells readFromParcel whether a nested profile follows; shopProfile must be
		// non-null whenever hasShopProfile is true.
		dest.writeByte((byte) (hasShopProfile ? 1 : 0));
		if(hasShopProfile) {
			shopProfile.writeToParcel(dest, flags);
		}
		dest.writeLong(id);
		dest.writeLong(vehicleId);
		dest.writeString(shopCompCode);
		dest.writeByte((byte) (recent ? 1 : 0));
		dest.writeByte((byte)(favorite ? 1 : 0));
		dest.writeLong(favoriteShopId);
	}
	
	private void readFromParcel(Parcel source) {
		address = source.readString();
		city = source.readString();
		compCode = source.readString();
		companyName = source.readString();
		distance = source.readFloat();
		latitude = source.readFloat();
		longitude = source.readFloat();
		phoneNumber = source.readString();
		state = source.readString();
		webAddress = source.readString();
		zipCode = source.readString();
		// Must mirror writeToParcel in order and type, or every later field is read from the wrong
		// position.
		hasShopProfile = (source.readByte() == 1);
		if(hasShopProfile) {
			shopProfile = new ShopProfile(source);
		}
		id = source.readLong();
		vehicleId = source.readLong();
		shopCompCode = source.readString();
		recent = (source.readByte() != 0);
		favorite = (source.readByte() != 0);
		favoriteShopId = source.readLong();
	}

	public static final Parcelable.Creator<ServiceShop> CREATOR = new Parcelable.Creator<ServiceShop>() {
		@Override
		public ServiceShop createFromParcel(final Parcel source) {
			return new ServiceShop(source);
		}
		
		@Override
		public ServiceShop[] newArray(final int size) {
			return new ServiceShop[size];
		}
	};
	
	/**
	 * Writes only shop columns; the has_shop_profile flag, the profile and the relationship fields
	 * are not included.
	 */
	public ContentValues fillContentValues(ContentValues values) {
		values.put(ADDRESS, address);
		values.put(CITY, city);
		values.put(COMP_CODE, compCode);
		values.put(COMPANY_NAME, companyName);
		values.put(DISTANCE, distance);
		values.put(LATITUDE, latitude);
		values.put(LONGITUDE, longitude);
		values.put(PHONE_NO, phoneNumber);
		values.put(STATE, state);
		values.put(ServiceShop.WEB_ADDRESS, webAddress);
		values.put(ZIP_CODE, zipCode);
		values.put(ServiceShop.MD5, md5);
		return values;
	}
	
	/**
	 * Like fillContentValues but without latitude and longitude, so an update with these values
	 * leaves the stored coordinates unchanged.
	 */
	public ContentValues fillContentValuesWithoutLocation(ContentValues values) {
		values.put(ADDRESS, address);
		values.put(CITY, city);
		values.put(COMP_CODE, compCode);
		values.put(COMPANY_NAME, companyName);
		values.put(DISTANCE, distance);
		values.put(PHONE_NO, phoneNumber);
		values.put(STATE, state);
		values.put(ServiceShop.WEB_ADDRESS, webAddress);
		values.put(ZIP_CODE, zipCode);
		values.put(ServiceShop.MD5, md5);
		return values;
	}

	@Override
	public String toString() {
		return "ServiceShop [address=" + address
				+ ", city=" + city
				+ ", compCode=" + compCode
				+ ", companyName=" + companyName
				+ ", distance=" + distance
				+ ", latitude=" + latitude
				+ ", longitude=" + longitude
				+ ", phoneNumber=" + phoneNumber
				+ ", state=" + state
				+ ", webAddress=" + webAddress
				+ ", zipCode=" + zipCode
				+ ", hasShopProfile=" + hasShopProfile
				+ ", shopProfile=" + shopProfile
				+ ", md5=" + md5
				+ ", id=" + id
				+ ", vehicleId=" + vehicleId
				+ ", shopCompCode=" + shopCompCode
				+ ", recent=" + recent
				+ ", favorite=" + favorite 
				+ ", favoriteShopId=" + favoriteShopId
				+ "]";
	}

	@Override
	public String getMD5() {
		return md5;
	}

	@Override
	public void setMD5(String md5) {
		this.md5 = md5;
	}

	@Override
	public LatLng getPosition() {
		// The float fields widen to double for LatLng.
		return new LatLng(latitude, longitude);
	}
	
	/**
	 * A zero latitude or zero longitude counts as no location, and 0 is also the default for
	 * coordinates never set.
	 */
	public boolean hasGeoLocation() {
		return latitude != 0 && longitude != 0;
	}
	
	public String getPartialAddress() {
		// city and state must be non-null. Austin and TX give Austin, TX; an empty city gives TX;
		// an empty state gives Austin.
		return city.isEmpty() ? state : (state.isEmpty() ? city : city + ", " + state);
	}
	
	/**
	 * Null parts print as empty. For example, a null address with Austin, TX and 78701 gives a
	 * newline, then Austin, TX 78701; the space before the zip is always added.
	 */
	public String getFullAddress() {
		return (address == null ? "" : address) + "\n"
				+ (city == null ? "" : city + ", ")
				+ (state == null ? "" : state)
				+ " " + (zipCode == null ? "" : zipCode);
	}

	/**
	 * Compares bit patterns, so NaN matches NaN while 0.0 and -0.0 differ, unlike ==.
	 */
	public boolean hasEqualPosition(ServiceShop other) {
		return other != null
				&& Float.floatToIntBits(latitude) == Float.floatToIntBits(other.latitude)
				&& Float.floatToIntBits(longitude) == Float.floatToIntBits(other.longitude);
	}

	/**
	 * True only when a profile exists and at least one section renders non-empty text; each check
	 * caches that section's text in the profile.
	 */
	public boolean hasProfileDetails() {
		return hasShopProfile && (shopProfile.hasServiceHours()
				|| shopProfile.hasServices()
				|| shopProfile.hasSpecialties()
				|| shopProfile.hasAmenities());
	}

	/**
	 * compCode must be non-null.
	 */
	public boolean isManualShop() {
		return compCode.contains(MANUAL_COMP_CODE_PREFIX);
	}
}
