/*
 * Lists event kinds as plain constants with no attached values.
 */
package com.dranonia.CarCareNetwork.api.voltron.receive.vehicle

enum class EventType {
    REG,
    OIL,
    SAFETY,
    BRAKE,
    EMISSION,
    TIR,
    TIR_WTY,
    TIR_MOUNTED
}
