/*
 * Declares an empty final class with no fields or methods.
 */
package com.dranonia.tormerex.feature.common.view.custom;

public final class CustomViewUtils {
}
