/*
 * An empty final class with no members, constants or behavior.
 */
package com.dranonia.entities.autovalue;

public final class EntityConstants {}
