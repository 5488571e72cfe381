/*
 * IReporter implementation whose private constructor blocks construction outside the class.
 */
package com.synolix.ox.reporter;

public class OXReporter implements IReporter {

    private OXReporter() {
    }
}
