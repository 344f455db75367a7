/*
 * Carries one edited account value together with the EditAccountDetailType saying which detail it
 * is, as an EmitterEvent whose two fields are fixed at construction.
 */
package com.dranonia.tormerex.feature.sidemenu.settings;

import com.dranonia.util.application.eventemitter.EmitterEvent;

public class EditAccountDetailEvent implements EmitterEvent {
    public final String value;
    public final EditAccountDetailType type;

    public EditAccountDetailEvent(String value, EditAccountDetailType type) {
        this.value = value;
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public EditAccountDetailType getType() {
        return type;
    }
}
