/*
 * Marker type implemented by OXReporter; it declares no methods.
 */
package com.synolix.ox.reporter;

public interface IReporter {
}
