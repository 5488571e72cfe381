/*
 * Declares a class with no fields or methods of its own.
 */
package com.synolix.ox.net;

public class OXErrorHandler {
}
