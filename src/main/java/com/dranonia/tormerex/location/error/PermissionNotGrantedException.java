/*
 * Unchecked exception that carries no message or data.
 */
package com.dranonia.tormerex.location.error;

public class PermissionNotGrantedException extends RuntimeException {}
