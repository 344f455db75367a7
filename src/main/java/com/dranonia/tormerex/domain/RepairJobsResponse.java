/*
 * Carries an array of repair categories together with an MD5 that is kept out of serialization and
 * set through ResponseWithMD5.
 */
package com.dranonia.tormerex.domain;

import com.google.gson.a.c;

import java.util.Arrays;

public class RepairJobsResponse implements ResponseWithMD5
{
	@c(a = "results") public RepairCategory[] categories;
	private transient String md5;

	@Override
	public String toString()
	{
		return "RepairJobsResponse [categories=" + Arrays.toString( categories ) + ", md5=" + md5 + "]";
	}

	@Override
	public String getMD5()
	{
		return md5;
	}

	@Override
	public void setMD5( String md5 )
	{
		this.md5 = md5;
	}
}
