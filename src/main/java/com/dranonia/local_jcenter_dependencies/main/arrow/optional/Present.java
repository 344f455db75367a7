/*
 * Optional case that holds a value: isPresent is true, and get, orNull and or all return the held
 * reference.
 */
package com.dranonia.local_jcenter_dependencies.main.arrow.optional;

import com.dranonia.local_jcenter_dependencies.main.arrow.checks.Preconditions;

/*package*/ final class Present<T> extends Optional<T> {

    private static final long serialVersionUID = 0L;

    private final T reference;

    public Present(T reference) {
        this.reference = reference;
    }

    @Override
    public T get() {
        return reference;
    }

    @Override
    public boolean isPresent() {
        return true;
    }

    @Override
    public T or(T defaultValue) {
        // A null default is rejected with NullPointerException even though the default is never
        // returned here, which points callers to orNull.
        Preconditions.checkNotNull(defaultValue, "use Optional.orNull() instead of Optional.or(null)");
        return reference;
    }

    @Override
    public boolean equals(Object object) {
        // Equal only to another Present whose reference is equal by equals; any other object,
        // including null, gives false.
        if (object instanceof Present) {
            Present<?> present = (Present<?>) object;
            return reference.equals(present.reference);
        }
        return false;
    }

    @Override
    public T orNull() {
        return reference;
    }

    @Override
    public int hashCode() {
        // Adds a fixed constant to the reference's hash; int overflow simply wraps.
        return 1502476572 + reference.hashCode();
    }

    @Override
    public String toString() {
        return "Optional.of(" + reference + ")";
    }

}
