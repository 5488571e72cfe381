/*
 * Fragment on OXBaseFragment whose getLayoutId returns 0 instead of a layout resource.
 */
package com.synolix.scaffold.ugc.fragment;

import com.synolix.ox.ui.OXBaseFragment;

public class FragmentMaterialGuide extends OXBaseFragment {
	@Override
	public int getLayoutId() {
		return 0;
	}
}
