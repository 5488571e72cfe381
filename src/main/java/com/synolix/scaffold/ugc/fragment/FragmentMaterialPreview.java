/*
 * Fragment on OXBaseFragment whose only behavior is to name fragment_material_preview as its
 * layout.
 */
package com.synolix.scaffold.ugc.fragment;

import com.synolix.ox.ui.OXBaseFragment;
import com.synolix.scaffold.R;

public class FragmentMaterialPreview extends OXBaseFragment {
	@Override
	public int getLayoutId() {
		return R.layout.fragment_material_preview;
	}
}
