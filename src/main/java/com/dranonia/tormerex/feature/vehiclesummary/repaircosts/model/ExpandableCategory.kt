/*
 * Passes a title and its child list unchanged to ExpandableGroup, keeping the child type generic.
 */
package com.dranonia.tormerex.feature.vehiclesummary.repaircosts.model

import com.dranonia.tormerex.expandablerecyclerview.models.ExpandableGroup

class ExpandableCategory<CHILD> (title: String, items: List<CHILD>) : ExpandableGroup<CHILD>(title, items)
