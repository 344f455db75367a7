/*
 * Marker interface with no members that bounds StateViewModel's state type.
 */
package com.dranonia.tormerex.feature.common.viewstate

interface ViewState
