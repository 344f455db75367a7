/*
 * Wraps a list of shops with a separate total count and an MD5 string, and converts the list into
 * FullServiceShop objects. getShopsUIObjects returns null when results is null; otherwise it
 * returns a new array of the same length and order, made with one toUIObject call per element, so
 * no element may be null.
 */
package com.dranonia.tormerex.entity.api.receive;

import com.dranonia.tormerex.entity.common.FullServiceShop;

import java.util.Arrays;

public final class ShopsData implements ResponseWithMD5 {
  public ShopData[] results;
  public int total;
  /**
   * transient keeps md5 out of the object's serialized form; it is set through setMD5.
   */
  public transient String md5;

  public final FullServiceShop[] getShopsUIObjects() {
    FullServiceShop[] shops = null;
    if (results != null) {
      shops = new FullServiceShop[results.length];
      for (int i = 0, sz = shops.length; i < sz; ++i) {
        shops[i] = results[i].toUIObject();
      }
    }
    return shops;
  }

  public final int getTotal() {
    return total;
  }

  @Override
  public void setMD5(String md5) {
    this.md5 = md5;
  }

  public final void setTotal(int total) {
    this.total = total;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder("ShopsData{");
    sb.append("results=").append(Arrays.toString(results));
    sb.append(", total=").append(total);
    sb.append(", md5=").append(md5);
    sb.append('}');
    return sb.toString();
  }

  @Override
  public String getMD5() {
    return md5;
  }
}
