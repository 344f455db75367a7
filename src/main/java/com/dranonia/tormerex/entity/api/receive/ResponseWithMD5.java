/*
 * Gives response types a get and set pair for an MD5 string.
 */
package com.dranonia.tormerex.entity.api.receive;

public interface ResponseWithMD5 {

	void setMD5( String value );

	String getMD5();

}
