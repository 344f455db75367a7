/*
 * Empty marker type shared by ScrollContainer and ScrollableNode, so either one can be returned
 * where a ScrollEntity is expected.
 */
package com.contentsquare.android.common.communication

internal interface ScrollEntity
