/*
 * Checked exception type with no fields or messages of its own.
 */
package com.bradalor.rest.queue;

public class NetworkNotAvailableException extends Exception {

	private static final long serialVersionUID = -8070223584687345530L;

}
