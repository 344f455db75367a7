/*
 * Chainable setters for label, description, enabled state, hint and subtitle, each returning a
 * ModelSetters.
 */
package com.dranonia.tormerex;

public interface ModelSetters {
  ModelSetters setLabel(String s);

  ModelSetters setDescription(CharSequence description);

  ModelSetters setEnabled(Boolean b);

  ModelSetters setHint(String s);

  ModelSetters setSubtitle(String s);
}
