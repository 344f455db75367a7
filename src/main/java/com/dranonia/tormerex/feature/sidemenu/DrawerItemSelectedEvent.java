/*
 * Event for the application's event emitter that carries which drawer item type was selected,
 * fixed once at construction.
 */
package com.dranonia.tormerex.feature.sidemenu;

import com.dranonia.util.application.eventemitter.EmitterEvent;

public class DrawerItemSelectedEvent implements EmitterEvent {

	public final DrawerItemCustomView.DrawerItemType itemType;

	public DrawerItemSelectedEvent(DrawerItemCustomView.DrawerItemType itemType) {
		this.itemType = itemType;
	}

	public DrawerItemCustomView.DrawerItemType getItemType() {
		return itemType;
	}
}
