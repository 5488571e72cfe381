/*
 * Declares an interface that has no methods or constants.
 */
package com.synolix.ox.net;

public interface ICancelable {
}
