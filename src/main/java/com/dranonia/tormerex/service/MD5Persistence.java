/*
 * Keeps one hash string per vehicle and data kind in a map, mirrored to the private
 * "tormerex_md5s" preferences file so values survive restarts. The constructor loads every stored
 * entry into the map, and reads come only from the map. Each write or removal changes the map
 * first and then the file, through one editor per call.
 */
package com.dranonia.tormerex.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MD5Persistence {

  private static final Logger logger = LoggerFactory.getLogger("MD5Persistence");

  /**
   * A ConcurrentHashMap cannot hold null values, so setMD5 turns a null md5 into a removal.
   */
  private Map<String, String> md5Cache = new ConcurrentHashMap<>();
  private SharedPreferences preferences;

  public MD5Persistence(Context context) {
    super();
    this.preferences = context.getSharedPreferences("tormerex_md5s", Context.MODE_PRIVATE);
    this.md5Cache.putAll((Map<String, String>)this.preferences.getAll()); 
    logger.debug("constructor: md5s = {} ", md5Cache);
  }

  public String getMD5(long vehicleId, Md5Type md5Type) {
    String md5 = this.md5Cache.get(md5Key(vehicleId, md5Type));
    logger.debug("getMD5: md5Type = {} & vehicleId = {} => md5 = {}", md5Type, vehicleId, md5);
    return md5;
  }

  public void setMD5(long vehicleId, Md5Type md5Type, String md5) {
    logger.debug("setMD5: md5 = {} & md5Type = {} & vehicleId = {}", md5, md5Type, vehicleId);
    String key = md5Key(vehicleId, md5Type);
    Editor editor = this.preferences.edit();
    // A null md5 removes the key from both the map and the file; apply() writes the file in the
    // background.
    if (md5 != null) {
      this.md5Cache.put(key, md5);
      editor.putString(key, md5);
    } else {
      this.md5Cache.remove(key);
      editor.remove(key);
    }
    editor.apply();
  }

  /**
   * Removes the key for each of the six Md5Type constants, which covers every kind; a vehicle with
   * nothing stored is left unchanged.
   */
  public void clearVehicleMD5s(long vehicleId) {
    logger.debug("clearVehicleMD5s: vehicleId = {} ", vehicleId);
    String historyKey = md5Key(vehicleId, Md5Type.HISTORY_MD5);
    String scheduleKey = md5Key(vehicleId, Md5Type.SCHEDULE_MD5);
    String recentShopsKey = md5Key(vehicleId, Md5Type.RECENT_SHOPS_MD5);
    String favoriteShopsKey = md5Key(vehicleId, Md5Type.FAVORITE_SHOPS_MD5);
    String repairJobsKey = md5Key(vehicleId, Md5Type.REPAIR_JOBS_MD5);
    String submodelsKey = md5Key(vehicleId, Md5Type.SUBMODELS_MD5);
    this.md5Cache.remove(historyKey);
    this.md5Cache.remove(scheduleKey);
    this.md5Cache.remove(recentShopsKey);
    this.md5Cache.remove(favoriteShopsKey);
    this.md5Cache.remove(repairJobsKey);
    this.md5Cache.remove(submodelsKey);    
    Editor editor = this.preferences.edit();
    editor.remove(historyKey);
    editor.remove(scheduleKey);
    editor.remove(recentShopsKey);
    editor.remove(favoriteShopsKey);
    editor.remove(repairJobsKey);
    editor.remove(submodelsKey);    
    editor.apply();
  }

  public void clearVehiclesMD5s(Collection<Long> vehicles) {
    logger.debug("clearVehiclesMD5s: vehicles = {} ", vehicles);
    for (Long vehicleId : vehicles) {
      clearVehicleMD5s(vehicleId);
    }
  }

  /**
   * Empties the whole preferences file, not only the keys built by md5Key.
   */
  public void clearAllMD5s() {
    logger.debug("clearAllMD5s");
    this.md5Cache.clear();
    Editor editor = this.preferences.edit();
    editor.clear();
    editor.apply();
  }

  /**
   * The key is the id, a dot and the constant's name; for example, 42 and HISTORY_MD5 give
   * "42.HISTORY_MD5".
   */
  private String md5Key(long vehicleId, Md5Type md5Type) {
    return String.valueOf(vehicleId) + '.' + md5Type;
  }

  public enum Md5Type {
    HISTORY_MD5, SCHEDULE_MD5, RECENT_SHOPS_MD5, FAVORITE_SHOPS_MD5, REPAIR_JOBS_MD5, SUBMODELS_MD5;

    /**
     * Looks up a constant by its position in declaration order, so 0 gives HISTORY_MD5 and 5 gives
     * SUBMODELS_MD5; any other value throws ArrayIndexOutOfBoundsException.
     */
    public static Md5Type valueOf(int ordinal) {
      return Md5Type.class.getEnumConstants()[ordinal];
    }

  }
}
