/*
 * Row data for a help-list dashboard event. drawableId goes to setImageResource.
 * eventSubTitleColor goes to setTextColor, so it holds a colour value, not a resource id.
 */
package com.dranonia.tormerex.feature.sidemenu.feedback.uimodel

data class UiHelpDashboardEvent(val drawableId: Int,
                                         val eventTitle: String,
                                         val eventSubTitleColor: Int,
                                         val eventSubTitle: String,
                                         val viewType: Int)
