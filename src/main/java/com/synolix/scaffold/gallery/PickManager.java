/*
 * Process-wide singleton that carries picker options from the caller to GalleryActivity and keeps
 * a short list of recent picks per material type. startPicker stores the optional PickBuilder and
 * launches GalleryActivity for a result, and the is/get accessors read that builder, falling back
 * to defaults when it is null. saveRecent and removeRecent update the in-memory list and write it
 * as JSON under a key built from the material type. getRecent reloads from storage when the cached
 * list belongs to another type, and getPickResult reads the entity that GalleryActivity puts in
 * its result intent.
 */
package com.synolix.scaffold.gallery;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.gson.reflect.TypeToken;
import com.synolix.ox.utils.Kits;
import com.synolix.scaffold.gallery.entity.PickEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PickManager {

   private static final class InstanceHolder {
      /**
       * Holder idiom: the instance is created on the first getInstance call, and the JVM's class
       * initialization prevents it being created twice.
       */
      private static final PickManager instance = new PickManager();
   }

   /**
    * Cached recent entries for one material type at a time, newest first, capped at six.
    */
   private final List<PickEntity> recentPicks = new ArrayList<PickEntity>();

   private PickManager() {
   }

   /**
    * Options from the latest startPicker call; null when the caller passed none, and kept until
    * the next call replaces it.
    */
   private PickBuilder builder;

   public void saveRecent(PickEntity entity) {
      // Entries are recorded only when a material type is set and the entity belongs to it; with a
      // null builder the type is empty, so nothing is saved.
      if (entity == null || Kits.Empty.isEmpty(getMaterialType())
         || !getMaterialType().equals(entity.mMaterialTypeId)) {
         return;
      }
      // remove drops an entry equal to this one by PickEntity.equals, so a repeat pick moves to
      // the front instead of appearing twice.
      recentPicks.remove(entity);
      recentPicks.add(0, entity);
      // Keeps at most six: with six stored, adding one at index 0 gives size 7, and the oldest,
      // now at index 6, is removed.
      if (recentPicks.size() == 7) {
         recentPicks.remove(6);
      }
      persistRecent();
   }

   public void removeRecent(PickEntity entity) {
      if (entity == null || Kits.Empty.isEmpty(getMaterialType())
         || !getMaterialType().equals(entity.mMaterialTypeId)) {
         return;
      }
      // Storage is rewritten only when something was actually removed.
      if (recentPicks.remove(entity)) {
         persistRecent();
      }
   }

   private void persistRecent() {
      // The whole list is stored as one JSON string, overwriting the previous value under this
      // type's key.
      Kits.SP.put(recentKey(), Kits.GsonUtil.toJson(recentPicks));
   }

   private String recentKey() {
      // Material type "face" would give the key "pickface", so each type has its own stored list.
      return "pick" + getMaterialType();
   }

   public List<PickEntity> getRecent() {
      List<PickEntity> list = new ArrayList<>();
      // Without a material type there is nothing to load, so an empty list is returned.
      if (Kits.Empty.isEmpty(getMaterialType())) {
         return list;
      }
      // The cache is reused only if it is non-empty and its first entry has the current type;
      // otherwise it is rebuilt from storage, so switching type swaps the list.
      if (Kits.Empty.isEmpty(recentPicks) || !getMaterialType().equals(recentPicks.get(0).mMaterialTypeId)) {
         recentPicks.clear();
         String json = Kits.SP.getString(recentKey(), null);
         if (!Kits.Empty.isEmpty(json)) {
            List<PickEntity> picks =
               Kits.GsonUtil.fromJson(json, new TypeToken<List<PickEntity>>() {
               }.getType());
            recentPicks.clear();
            if (!Kits.Empty.isEmpty(picks)) {
               Iterator<PickEntity> iterator = picks.iterator();
               while (iterator.hasNext()) {
                  PickEntity entity = iterator.next();
                  // Entries whose file no longer exists are dropped from the loaded list; storage
                  // itself is not rewritten here.
                  if (!Kits.File.exists(entity.mPath)) {
                     iterator.remove();
                  }
               }
               recentPicks.addAll(picks);
            }
         }
      }
      if (!Kits.Empty.isEmpty(recentPicks)) {
         // Callers get a new list, so changing it does not touch the cache.
         list.addAll(recentPicks);
      }
      return list;
   }


   public static PickManager getInstance() {
      return InstanceHolder.instance;
   }

   public void startPicker(Activity activity, int requestCode,
                           PickBuilder builder) {
      // A null activity aborts before the builder is stored.
      if (activity == null) {
         return;
      }
      // The builder is replaced even when null, so options from an earlier call never carry over
      // into this one.
      this.builder = builder;
      Intent intent = new Intent(activity, GalleryActivity.class);
      activity.startActivityForResult(intent, requestCode);
   }

   public void startPicker(Fragment fragment, int requestCode,
                           PickBuilder builder) {
      if (fragment.getActivity() == null) {
         return;
      }
      this.builder = builder;
      Intent intent = new Intent(fragment.getActivity(), GalleryActivity.class);
      if(fragment != null){
         // Starting through the fragment delivers the result to the fragment's own
         // onActivityResult, which FeedbackFragment relies on.
         fragment.startActivityForResult(intent, requestCode);
      }else{
         fragment.getActivity().startActivityForResult(intent, requestCode);
      }

   }

   /**
    * Returns null when data is null or holds no entity under the key GalleryActivity writes.
    */
   public static PickEntity getPickResult(Intent data) {
      PickEntity media = null;
      if (data != null) {
         media = data.getParcelableExtra("EXTRA_RESULT_PICK_MEDIA");
      }
      return media;
   }

   /**
    * Defaults without a builder are: empty type, no crop, no multi-select, no video, no face
    * detection, and a crop size of 1 by 1.
    */
   public String getMaterialType() {
      if (builder == null) return "";
      return builder.materialType;
   }

   public boolean isCrop() {
      if (builder == null) return false;
      return builder.crop;
   }

   public boolean isMultiSelect() {
      if (builder == null) return false;
      return builder.multiSelect;
   }

   public boolean isVideo() {
      if (builder == null) return false;
      return builder.video;
   }

   public int getCropWidth() {
      if (builder == null) return 1;
      return builder.cropWidth;
   }

   public int getCropHeight() {
      if (builder == null) return 1;
      return builder.cropHeight;
   }

   public boolean isFaceDetect() {
      if (builder == null) return false;
      return builder.faceDetect;
   }

   /**
    * Fluent options object; each enable call only turns its own flags on, so options add up across
    * chained calls.
    */
   public static class PickBuilder {
      private String materialType;
      private boolean crop;
      private boolean multiSelect;
      private boolean video;
      private boolean faceDetect;
      // nothing sets these: 0 has PhotoUtil crop the centred square (1 made a 1 x 1 px picture)
      private int cropWidth = 0;
      private int cropHeight = 0;

      public PickBuilder enableCrop() {
         this.crop = true;
         return this;
      }

      public PickBuilder setMaterialType(String materialType) {
         this.materialType = materialType;
         return this;
      }

      public PickBuilder enableMultiSelect() {
         this.multiSelect = true;
         return this;
      }

      public PickBuilder enableVideo() {
         // Enabling video also turns on multi-select.
         this.multiSelect = true;
         this.video = true;
         return this;
      }

      public PickBuilder enableFaceDetect() {
         this.faceDetect = true;
         return this;
      }
   }

}
