/*
 * Single-method contract that takes text and a delay in milliseconds and returns a TextScheduler.
 */
package com.dranonia.tormerex.feature.common.view.custom;

public interface TextScheduler {

    public TextScheduler schedule(CharSequence text, long delayMillis);

}
