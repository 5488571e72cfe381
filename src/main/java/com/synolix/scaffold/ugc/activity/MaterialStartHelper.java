/*
 * Chooses the first screen for a material: the guide screen once per description key when both key
 * and URL are non-empty, and the preview screen otherwise.
 */
package com.synolix.scaffold.ugc.activity;

import android.content.Context;

import com.duowan.lico.MaterialInfo;
import com.synolix.ox.utils.Kits;
import com.synolix.scaffold.util.SettingKV;

public class MaterialStartHelper {

	public static void start(Context context, MaterialInfo info) {

		String descResKey = info.playTypeInfo.descResKey;
		String descResUrl = info.playTypeInfo.descResUrl;
		if (Kits.NonEmpty.check(descResKey) && Kits.NonEmpty.check(descResUrl) && !SettingKV.isMaterialGuideViewed(descResKey)) {
			// Marked as viewed before starting, so the next call with the same key goes to
			// preview.
			SettingKV.setMaterialGuideViewed(descResKey);
			MaterialGuideActivity.start(context, info);
		} else {
			MaterialPreviewActivity.start(context, info);
		}
	}
}
