/*
 * Declares an interface with no constants or methods.
 */
package com.synolix.ox.moduleservice;

public interface ModulePath {
}
