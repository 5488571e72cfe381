/*
 * Declares a class whose only member is a nested interface with no methods.
 */
package com.duowan.ark.qa;

public class Try {

	public interface OnTryInRelease {
		
	}
}
