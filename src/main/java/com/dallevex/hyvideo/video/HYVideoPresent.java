/*
 * An abstract presenter base for this package that adds nothing to OXPresent.
 */
package com.dallevex.hyvideo.video;

import com.synolix.ox.ui.OXPresent;

public abstract class HYVideoPresent extends OXPresent {

}
