/*
 * Holds values keyed by Option, where keys match by their key string, and returns an option's
 * default when it has no value. When a disk cache key is computed, each stored pair goes to its
 * option's updater. equals and hashCode use the values field alone, so two Options holding equal
 * pairs compare equal.
 */
package com.bumptech.glide.load;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import com.bumptech.glide.util.CachedHashCodeArrayMap;

import java.security.MessageDigest;

/** A set of {@link Option} values that contributes to the disk cache key. */
public final class Options implements Key {
    private final ArrayMap<Option<?>, Object> values = new CachedHashCodeArrayMap<>();

    public Options() {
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
    public String toString() {
        return "Options{" + "values=" + values + '}';
    }

    /**
     * Adds all options contained in the given options object.
     *
     * @param options The options to merge into this Options.
     */
    public void putAll(Options options) {
        values.putAll((SimpleArrayMap<Option<?>, Object>) options.values);
    }

    /**
     * Sets the value of the given option.
     *
     * @param option The option to replace the current value of.
     * @param value A value to use in place of the current value.
     * @param <T> The type of the given value.
     * @return This extended Options object.
     */
    public <T> Options set(Option<T> option, T value) {
        // Replaces any value already stored for an option with the same key string and returns
        // this so calls can be chained.
        values.put(option, value);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(Option<T> option) {
        // containsKey is checked rather than comparing the result with null, so a null stored
        // explicitly comes back as null instead of the default.
        return (values.containsKey(option)) ? (T) values.get(option) : option.getDefaultValue();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
//      备注 ：遍历每一个加入的键值对，然后更新硬盘缓存键
        for (int i = 0; i < values.size(); i++) {
            Option<?> option = values.keyAt(i);
            Object value = values.valueAt(i);
            updateKey(option, value, messageDigest);
        }
    }

    /**
     * Lets the wildcard option and the Object value be rejoined under one type parameter; the
     * unchecked cast relies on set having paired each option with a value of its own type.
     */
    @SuppressWarnings("unchecked")
    private static <T> void updateKey(
            Option<T> option, Object value, MessageDigest messageDigest) {
        option.update((T) value, messageDigest);
    }
}
