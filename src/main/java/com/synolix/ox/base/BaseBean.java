/*
 * Marker for data beans, making them Java-serializable.
 */
package com.synolix.ox.base;

import java.io.Serializable;

public interface BaseBean extends Serializable {
}
