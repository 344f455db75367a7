package com.contentsquare.android.sdk;

/**
 * A named source of values that can be consumed as a coroutine flow.
 */
public interface NamedFlowSource<T> {
    /**
     * The name of this event source.
     */
    String getName();

    /**
     * Convert this event source to a flow.
     */
    kotlinx.coroutines.flow.Flow<T> asFlow();
}
