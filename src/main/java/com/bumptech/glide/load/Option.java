/*
 * Describes a named option whose value can be written into a cache key digest. Options are built
 * with disk, memory or the constructor, which rejects an empty key and a null updater. A caller
 * passes a value and a digest to update, which encodes the key once, caches the bytes, and hands
 * both to the option's updater. Equality and hashing use the key alone, so the default value and
 * the updater play no part in matching options.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;

/**
 * 以字符串为键的选项，可带默认值，并通过{@link CacheKeyUpdater}把值写入缓存键摘要。
 *
 * @param <T> 与此选项相关联的数据类型。
 */
public final class Option<T> {

  public interface CacheKeyUpdater<T> {
    /**
     * 将选项的键字节和类型<T>的{@code value}更新至{@code messageDigest}。
     *
     * @param keyBytes 选项键的字节
     * @param value 选项的值
     * @param messageDigest 要更新的消息摘要
     */
    void update(byte[] keyBytes, T value, MessageDigest messageDigest);
  }

  /**
   * Shared no-op updater: options built through memory(String) or memory(String, T) write nothing, not even
   * their key, into the cache key digest.
   */
  public static final CacheKeyUpdater<Object> EMPTY_UPDATER =
      new CacheKeyUpdater<Object>() {
        @Override
        public void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {}
      };

  public final String key;
  public final T defaultValue;
  public final CacheKeyUpdater<T> cacheKeyUpdater;
  /**
   * Filled on the first getKeyBytes call. Two threads racing may both encode the key and both
   * assign; volatile makes the stored array visible to other threads.
   */
  public volatile byte[] keyBytes;

  public static <T> Option<T> disk(
      String key, T value, CacheKeyUpdater<T> cacheKeyUpdater) {
    return new Option<>(key, value, cacheKeyUpdater);
  }

  /**
   * The unchecked cast holds at runtime because EMPTY_UPDATER never reads its arguments, so one
   * shared instance serves every T.
   */
  public static <T> CacheKeyUpdater<T> emptyUpdater() {
    @SuppressWarnings("unchecked")
    CacheKeyUpdater<T> result = (CacheKeyUpdater<T>) EMPTY_UPDATER;
    return result;
  }

  public Option(String key, T value, CacheKeyUpdater<T> cacheKeyUpdater) {
    this.key = Preconditions.checkNotEmpty(key);
    this.defaultValue = value;
    this.cacheKeyUpdater = Preconditions.checkNotNull(cacheKeyUpdater);
  }

  public static <T> Option<T> memory(String key) {
    return new Option<>(key, null, emptyUpdater());
  }

  public static <T> Option<T> memory(String key, T value) {
    return new Option<>(key, value, emptyUpdater());
  }

  public T getDefaultValue() {
    return defaultValue;
  }

  /**
   * Encodes the key with Key.CHARSET only while nothing is cached; later calls return the same
   * array.
   */
  public final byte[] getKeyBytes() {
    if (keyBytes == null) {
      keyBytes = key.getBytes(Key.CHARSET);
    }
    return keyBytes;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Option) {
      Option<?> other = (Option<?>) o;
      return key.equals(other.key);
    }
    return false;
  }

  /**
   * For options from memory(...) this writes nothing to the digest, because their updater ignores
   * its input.
   */
  public void update(T value, MessageDigest messageDigest) {
    cacheKeyUpdater.update(getKeyBytes(), value, messageDigest);
  }

  @Override
  public int hashCode() {
    return key.hashCode();
  }

  @Override
  public String toString() {
    return "Option{"
        + "key='"
        + key
        + '\''
        + '}';
  }
}
