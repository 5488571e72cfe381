/*
 * Empty subclass of OXConstant, so it only inherits that class's constants.
 */
package com.synolix.scaffold;

import com.synolix.ox.OXConstant;

public class Constant extends OXConstant {

}
