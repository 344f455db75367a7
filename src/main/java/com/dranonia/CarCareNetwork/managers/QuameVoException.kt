package com.dranonia.CarCareNetwork.managers

/**
 * A sign-in error; the message is an error key such as "quamevo_error.unknown".
 */
class QuameVoException(message: String) : Exception(message)
