/*
 * Keeps option-value pairs in one ArrayMap and serves as a Key: get falls back to each option's
 * default, and updateDiskCacheKey passes every stored pair to its option's updater. Equality and
 * hash come from the map.
 */
package com.bumptech.glide.load;

import java.security.MessageDigest;

/**
 * 包含已映射的零个或多个{@link Option}的集合。 {@link Option}键为Values提供类型安全。
 */
public final class Options implements Key {

  public final androidx.collection.ArrayMap<Option<?>, Object> values =
      new com.bumptech.glide.util.CachedHashCodeArrayMap<>();
  public <T> Options set(Option<T> option, T value) {
    // Options are equal when their key strings match, so this replaces any earlier value stored
    // under the same key.
    values.put(option, value);
    return this;
  }

  public <T> T get(Option<T> option) {
    // A key stored with a null value returns null. The option's default is used only when the key
    // is absent.
    return values.containsKey(option)
        ? (T) values.get(option)
        : option.getDefaultValue();
  }

  public void putAll(Options other) {
    // Entries from other replace entries here that have an equal option.
    values.putAll(other.values);
  }

  public static <T> void updateDiskCacheKey(
      Option<T> key, Object value, MessageDigest messageDigest) {
    // The cast is unchecked; it holds because set stored each value typed to its option.
    key.update((T) value, messageDigest);
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Options) {
      Options other = (Options) o;
      return values.equals(other.values);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return values.hashCode();
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // 依次把每个选项及其值写入摘要
    for (int i = 0; i < values.size(); i++) {
      Option<?> key = values.keyAt(i);
      Object value = values.valueAt(i);
      updateDiskCacheKey(key, value, messageDigest);
    }
  }

  @Override
  public String toString() {
    return "Options{"
        + "values=" + values
        + '}';
  }
}
