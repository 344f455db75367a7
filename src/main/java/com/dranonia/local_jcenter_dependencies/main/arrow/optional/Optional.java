/*
 * Abstract optional value: of wraps a non-null reference in Present and throws
 * NullPointerException for null, while absent delegates to Absent.instance(); callers then read it
 * through the four abstract accessors.
 */
package com.dranonia.local_jcenter_dependencies.main.arrow.optional;

import com.dranonia.local_jcenter_dependencies.main.arrow.checks.Preconditions;

import java.io.Serializable;

public abstract class Optional<T> implements Serializable {

    private static final long serialVersionUID = 0L;

    public static <T> Optional<T> absent() {
        return Absent.instance();
    }

    public static <T> Optional<T> of(T reference) {
        return new Present<>(Preconditions.requireNonNull(reference));
    }

    public abstract boolean isPresent();

    public abstract T get();

    public abstract T or(T defaultValue);

    public abstract T orNull();

}
