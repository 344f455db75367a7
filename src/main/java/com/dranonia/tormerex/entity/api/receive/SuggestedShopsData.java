/*
 * Holds shop entries and an MD5 string and converts the entries into FullServiceShop objects, the
 * same conversion ShopsData does but without a total count.
 */
package com.dranonia.tormerex.entity.api.receive;

import com.dranonia.tormerex.entity.common.FullServiceShop;

import java.util.Arrays;

public final class SuggestedShopsData implements ResponseWithMD5 {
  public ShopData[] results;
  public transient String md5;

  public final ShopData[] getResults() {
    return results;
  }

  /**
   * Null results give null. Otherwise it returns a new array of equal length and order, made with
   * one toUIObject call per entry, so no entry may be null. getResults, by contrast, returns the
   * stored array itself.
   */
  public final FullServiceShop[] getShopsUIObjects() {
    FullServiceShop[] shops = null;
    if (results != null) {
      shops = new FullServiceShop[results.length];
      int i = 0;
      int length = shops.length;
      while (i < length) {
        shops[i] = results[i].toUIObject();
        i++;
      }
    }
    return shops;
  }

  @Override
  public void setMD5(String md5) {
    this.md5 = md5;
  }

  public final void setResults(ShopData[] results) {
    this.results = results;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder("SuggestedShopsData [");
    sb.append("shops=").append(Arrays.toString(results));
    sb.append(", md5=").append(md5);
    sb.append("]");
    return sb.toString();
  }

  @Override
  public String getMD5() {
    return md5;
  }
}
