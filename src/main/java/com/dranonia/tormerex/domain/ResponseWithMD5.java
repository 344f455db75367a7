package com.dranonia.tormerex.domain;

/**
 * Implemented by responses that keep their MD5 in a transient field outside the parsed body.
 */
public interface ResponseWithMD5
{
	/**
	 * Accessor for the MD5 value from the object
	 * @return the MD5 value
	 */
	public String getMD5();

	/**
	 * Mutator for the MD5 value of the object
	 * @param md5 the MD5 value to be set in the object
	 */
	public void setMD5( String md5 );
}
