package com.bumptech.glide.load;

import com.bumptech.glide.util.j;

import java.security.MessageDigest;

/**
 * 以字符串为键的选项，可带默认值，并通过{@link b_2}把值写入缓存键摘要。
 *
 * @param <T> 与此选项相关联的数据类型。
 */
public final class d<T> {

  public interface b_2<T> {
    /**
     * 将选项的键字节和类型<T>的{@code value}更新至{@code messageDigest}。
     *
     * @param keyBytes 选项键的字节
     * @param value 选项的值
     * @param messageDigest 要更新的消息摘要
     */
    void a(byte[] keyBytes, T value, MessageDigest messageDigest);
  }

  /**
   * Shared no-op updater: options built through e(String) or f(String, T) write nothing, not even
   * their key, into the cache key digest.
   */
  public static final b_2<Object> e =
      new b_2<Object>() {
        @Override
        public void a(byte[] keyBytes, Object value, MessageDigest messageDigest) {}
      };

  public final String c_3;
  public final T a;
  public final b_2<T> b;
  public volatile byte[] d;

  public static <T> d<T> a(
      String key, T value, b_2<T> cacheKeyUpdater) {
    return new d<>(key, value, cacheKeyUpdater);
  }

  public static <T> b_2<T> b() {
    // The unchecked cast holds at use because this shared updater never reads its arguments.
    @SuppressWarnings("unchecked")
    b_2<T> result = (b_2<T>) e;
    return result;
  }

  public d(String key, T value, b_2<T> cacheKeyUpdater) {
    this.c_3 = j.b(key);
    this.a = value;
    this.b = j.d(cacheKeyUpdater);
  }

  public static <T> d<T> e(String key) {
    return new d<>(key, null, b());
  }

  public static <T> d<T> f(String key, T value) {
    return new d<>(key, value, b());
  }

  public T c() {
    return a;
  }

  public final byte[] d() {
    // Lazily caches the encoded key. A racing thread at worst encodes it again, and volatile
    // publishes the finished array.
    if (d == null) {
      d = c_3.getBytes(c.a);
    }
    return d;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof d) {
      d<?> other = (d<?>) o;
      return c_3.equals(other.c_3);
    }
    return false;
  }

  public void g(T value, MessageDigest messageDigest) {
    b.a(d(), value, messageDigest);
  }

  @Override
  public int hashCode() {
    return c_3.hashCode();
  }

  @Override
  public String toString() {
    return "Option{"
        + "key='"
        + c_3
        + '\''
        + '}';
  }
}
