/*
 * Describes one named setting made of three parts: a key string that alone decides equality and
 * hashing, a default value used when no value is set, and an Updater that writes a value into a
 * MessageDigest for cache keys. update passes the key's bytes to that Updater together with the
 * value; the bytes are encoded once and then reused. Options made without an Updater share one
 * that adds nothing to the digest.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;

/**
 * A single keyed value with a default and a callback that adds it to a cache key.
 *
 * @param <T> The type of value to use when adjusting this option.
 */
public final class Option<T> {
  /**
   * Ignores all its arguments, which is why one instance can be cast to an Updater of any type by
   * emptyUpdater.
   */
  private static final CacheKeyUpdater<Object> EMPTY_UPDATER =
      new CacheKeyUpdater<Object>() {
        @Override
        public void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {
          // Do nothing.
        }
      };

  private final T defaultValue;//默认值
  private final CacheKeyUpdater<T> updater;
  private final String key;
  /**
   * Filled lazily by getKeyBytes, and volatile makes a written array visible to other threads; if
   * two threads race, both encode the same key, so either array serves.
   */
  private volatile byte[] cachedKeyBytes;

  /**
   * Returns a new Option for the given key with a null default value and an updater that does nothing.
   *
   * @param key A string that uniquely identifies this value.
   * @param <T> The type of the value.
   */
  public static <T> Option<T> memory(String key) {
    return new Option<>(key, /*defaultValue=*/ null, Option.<T>emptyUpdater());
  }

  /**
   * Returns a new Option for the given key with the given default value and an updater that
   * does nothing.
   *
   * @param key          A string that uniquely identifies this value.
   * @param defaultValue A value to use if the value is not set.
   * @param <T>          The type of the value.
   */
  @SuppressWarnings({"unchecked", "javadoc"})
  public static <T> Option<T> memory(String key, T defaultValue) {
    return new Option<>(key, defaultValue, Option.<T>emptyUpdater());
  }

  /**
   * Returns a new Option for the given key with the given default value and a callback that
   * is used when this option is added to a cache key (via
   * {@link CacheKeyUpdater#update(byte[], Object, MessageDigest)}).
   *
   * @param key             A string that uniquely identifies this value.
   * @param defaultValue    A value to use if the value is not set.
   * @param cacheKeyUpdater The Updater used when this option is added to a cache key.
   * @param <T>             The type of the value.
   */
  public static <T> Option<T> disk(
      String key, T defaultValue, CacheKeyUpdater<T> cacheKeyUpdater) {
    return new Option<>(key, defaultValue, cacheKeyUpdater);
  }

  private Option(String key, T defaultValue, CacheKeyUpdater<T> updater) {
    Preconditions.checkNotNull(key);
    this.key = key;
    this.defaultValue = defaultValue;
    Preconditions.checkNotNull(updater);
    this.updater = updater;
  }

  @SuppressWarnings("unchecked")
  private static <T> CacheKeyUpdater<T> emptyUpdater() {
    return (CacheKeyUpdater<T>) EMPTY_UPDATER;
  }

  @Override
  public String toString() {
    return "Option{" + "key='" + key + '\'' + '}';
  }

  // Two options are equal when their keys are equal.
  @Override
  public boolean equals(Object o) {
    if (o instanceof Option) {
      Option<?> other = (Option<?>) o;
      return this.key.equals(other.key);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Hashing the key alone matches equals, so two Option objects with the same key but different
    // defaults or updaters occupy the same slot in a hashed collection.
    return key.hashCode();
  }

  public T getDefaultValue() {
    return defaultValue;
  }

  public void update(T value, MessageDigest messageDigest) {
    updater.update(getKeyBytes(), value, messageDigest);
  }

  private byte[] getKeyBytes() {
    if (cachedKeyBytes == null) {
      cachedKeyBytes = key.getBytes(Key.CHARSET);
    }
    return cachedKeyBytes;
  }

  /**
   * Receives the key bytes alongside the value so an implementation can feed both into the digest;
   * the empty updater adds nothing.
   */
  public interface CacheKeyUpdater<T> {

    void update(byte[] keyBytes, T value, MessageDigest messageDigest);
  }
}
