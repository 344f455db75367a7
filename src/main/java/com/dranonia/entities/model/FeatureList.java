/*
 * A keyed, labeled list of feature strings with an enabled flag.
 */
package com.dranonia.entities.model;

import java.util.List;

public interface FeatureList
{
  String getKey();

  String getLabel();

  List<String> getFeatures();

  boolean isEnabled();
}
