/*
 * Represents the empty Optional as one shared instance: isPresent is false, get throws
 * IllegalStateException, orNull gives null, and or returns the caller's default after
 * Preconditions.checkNotNull. Equality is identity, so instance() and readResolve keep callers on
 * the single INSTANCE.
 */
package com.dranonia.local_jcenter_dependencies.main.arrow.optional;

import com.dranonia.local_jcenter_dependencies.main.arrow.checks.Preconditions;

/*package*/ final class Absent<T> extends Optional<T> {

    private static final long serialVersionUID = 0L;

    private static final Absent<Object> INSTANCE = new Absent<>();

    @SuppressWarnings("unchecked")
    static <T> Optional<T> instance() {
        // The cast holds for any T because Absent stores no value of T.
        return (Optional<T>) INSTANCE;
    }

    @Override
    public boolean isPresent() {
        return false;
    }

    @Override
    public T get() {
        throw new IllegalStateException("Optional.get() cannot be called on an absent value");
    }

    @Override
    public T or(T defaultValue) {
        return Preconditions.checkNotNull(defaultValue, "use Optional.orNull() instead of Optional.or(null)");
    }

    @Override
    public T orNull() {
        return null;
    }

    @Override
    public boolean equals(Object object) {
        return object == this;
    }

    @Override
    public int hashCode() {
        return 0x79a31aac;
    }

    private Object readResolve() {
        return INSTANCE;
    }
}
