/*
 * Callbacks a hosting screen implements for the album: item tap, recent-entry tap, recent-entry
 * removal, camera tap.
 */
package com.synolix.scaffold.gallery;

import com.synolix.scaffold.gallery.entity.Item;
import com.synolix.scaffold.gallery.entity.PickEntity;

public interface GalleryHost {
   void onItemClick(Item item, int position);

   void onEntityClick(PickEntity entity, int position);

   void onEntityRemoved(PickEntity entity, int position);

   void onCameraClick();
}
