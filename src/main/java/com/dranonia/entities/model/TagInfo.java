/*
 * A named tag with its id and a boxed parent tag id that may be null.
 */
package com.dranonia.entities.model;

public interface TagInfo
{
  String getName();

  long getTagId();

  Long getParentTagId();
}
