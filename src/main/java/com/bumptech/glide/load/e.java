package com.bumptech.glide.load;

import java.security.MessageDigest;

/**
 * 包含已映射的零个或多个{@link d}的集合。 {@link d}键为Values提供类型安全。
 */
public final class e implements c {

  public final androidx.collection.a_2<d<?>, Object> b =
      new com.bumptech.glide.util.b_2<>();
  public <T> e e(d<T> option, T value) {
    b.put(option, value);
    return this;
  }

  public <T> T c(d<T> option) {
    // A key stored with a null value returns null. The option's default is used only when the key
    // is absent.
    return b.containsKey(option)
        ? (T) b.get(option)
        : option.c();
  }

  public void d(e other) {
    b.j(other.b);
  }

  public static <T> void f(
      d<T> key, Object value, MessageDigest messageDigest) {
    key.g((T) value, messageDigest);
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof e) {
      e other = (e) o;
      return b.equals(other.b);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return b.hashCode();
  }

  @Override
  public void b(MessageDigest messageDigest) {
    // 依次把每个选项及其值写入摘要
    for (int i = 0; i < b.size(); i++) {
      d<?> key = b.h(i);
      Object value = b.m(i);
      f(key, value, messageDigest);
    }
  }

  @Override
  public String toString() {
    return "Options{"
        + "values=" + b
        + '}';
  }
}
