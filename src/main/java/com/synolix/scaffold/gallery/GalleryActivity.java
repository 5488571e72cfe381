/*
 * Hosts the local album fragment and turns the user's choice into a PickEntity returned to the
 * caller as the activity result. Three sources feed it: an album item (optionally cropped first,
 * with the crop result returning through onActivityResult), a recent entry, and a camera capture.
 * Each source gets its own from code and ends in processPick. Per-pick options are read from the
 * PickManager singleton that startPicker set, and pickEntity holds the album item across the crop
 * round trip.
 */
package com.synolix.scaffold.gallery;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Parcelable;
import android.view.View;

import androidx.annotation.NonNull;

import com.synolix.ox.ui.OXBaseActivity;
import com.synolix.ox.utils.Kits;
import com.synolix.ox.utils.RxThreadUtil;
import com.synolix.scaffold.R;
import com.synolix.scaffold.camera.ImageCaptureActivity;
import com.synolix.scaffold.gallery.entity.Item;
import com.synolix.scaffold.gallery.entity.PickEntity;
import com.synolix.scaffold.gallery.ui.FragmentLocalAlbum;
import com.synolix.scaffold.gallery.util.PathUtils;
import com.synolix.scaffold.util.AIFlowUtil;
import com.synolix.scaffold.util.PhotoUtil;
import com.dallevex.HYHumanAction.DetectInfo.HYFace106;
import com.yalantis.ucrop.UCrop;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class GalleryActivity extends OXBaseActivity implements GalleryHost {
   /**
    * Added in initView; commitAllowingStateLoss lets the add go through even after the activity
    * state has been saved.
    */
   private FragmentLocalAlbum albumFragment;
   /**
    * Entity being built for an album or camera pick; it must survive until the crop result
    * arrives, since handleCropResult only updates this object.
    */
   private PickEntity pickEntity;

   @Override protected String getMiddleTitle() {
      return Kits.Res.getString(R.string.gallery_title);
   }

   @Override protected int getBackIconRes() {
      return R.drawable.ic_close;
   }

   @Override public int getLayoutId() {
      return R.layout.activity_gallery;
   }

   @Override public void initView(View rootView) {
      albumFragment = FragmentLocalAlbum.newInstance(FragmentLocalAlbum.class);
      getSupportFragmentManager().beginTransaction()
         .add(R.id.fragment_container, albumFragment)
         .commitAllowingStateLoss();
   }

   @Override public void onItemClick(Item item, int position) {
      pickEntity = new PickEntity();
      // Album items get code 256, recent entries 257 and camera captures 272.
      pickEntity.from = 256;
      pickEntity.mMaterialTypeId = PickManager.getInstance().getMaterialType();
      // Set before cropping as well, but handleCropResult replaces it with the cropped file's
      // path.
      pickEntity.mPath = PathUtils.getPath(this, item.uri);
      // With crop enabled, the pick continues only when UCrop returns; otherwise it goes straight
      // to processPick.
      if (PickManager.getInstance().isCrop()) {
         PhotoUtil.startCrop(item.getContentUri(), PickManager.getInstance().getCropWidth(),
            PickManager.getInstance().getCropHeight(), this);
      } else {
         processPick(pickEntity);
      }
   }

   @Override public void onEntityClick(PickEntity entity, int position) {
      // Recent entries already carry a path and a type, so only the source code changes before
      // they take the same path as the others.
      entity.from = 257;
      processPick(entity);
   }

   private void processPick(final PickEntity entity) {
      // With face detection on, the image is decoded and scanned inside the Rx chain built with
      // RxThreadUtil; an empty result shows a toast and keeps the activity open so another image
      // can be chosen.
      if (PickManager.getInstance().isFaceDetect()) {
         RxThreadUtil.bindLifecycle(Observable.just(entity.mPath)
            .map(GalleryActivity::detectFaces)
            .compose(RxThreadUtil.applySchedulers()), this)
            .subscribe(new Consumer<List<HYFace106>>() {
               @Override public void accept(List<HYFace106> facelandmark) throws Exception {
                  if (Kits.Empty.isEmpty(facelandmark)) {
                     Kits.ToastUtil.show(R.string.no_recognize_face);
                     return;
                  }
                  // The detected faces travel with the returned entity.
                  entity.faceList = facelandmark;
                  finishWithResult(entity);
               }
            }, new Consumer<Throwable>() {
               @Override public void accept(Throwable throwable) throws Exception {
                  // Any failure in decoding or detection ends here: the error toast is shown and
                  // no result is set.
                  throwable.printStackTrace();
                  Kits.ToastUtil.show(R.string.ox_error);
               }
            });
      } else {
         finishWithResult(entity);
      }
   }

   /**
    * BitmapFactory.decodeFile gives null for an unreadable file. A null face list is turned into
    * an empty one because an Rx map step may not emit null, and the subscriber treats an empty
    * list as no face found.
    */
   private static List<HYFace106> detectFaces(String path) throws Exception {
      Bitmap srcBitmap = BitmapFactory.decodeFile(path);
      List<HYFace106> faces = AIFlowUtil.detectFaceLandmarks(srcBitmap);
      return faces == null ? new ArrayList<>() : faces;
   }

   private void finishWithResult(PickEntity entity) {
      // Saved before the result is sent; PickManager ignores it unless its material type matches
      // the current one.
      PickManager.getInstance().saveRecent(entity);
      PickEntity newDetail = null;
      try {
         newDetail = (PickEntity) entity.clone();
      } catch (CloneNotSupportedException e) {
         e.printStackTrace();
      }
      // If cloning fails no result is set, so when finish runs the caller gets the platform
      // default, RESULT_CANCELED.
      if (newDetail != null) {
         Intent intent = new Intent();
         // The key must match the one PickManager.getPickResult reads, and the cast requires
         // PickEntity to be Parcelable.
         intent.putExtra("EXTRA_RESULT_PICK_MEDIA", (Parcelable) newDetail);
         setResult(RESULT_OK, intent);
      }
      finish();
   }

   /**
    * Removing a recent entry needs no action here.
    */
   @Override public void onEntityRemoved(PickEntity entity, int position) {
   }

   @Override public void onCameraClick() {
      // Video picks open the square capture, all others the full capture.
      if (PickManager.getInstance().isVideo()) {
         ImageCaptureActivity.startSquareCapture(this);
      } else {
         ImageCaptureActivity.startFullCapture(this);
      }
   }

   @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      switch (requestCode) {
         // Codes 1 and 2 are both handled as a captured image: its data URI is resolved to a file
         // path and sent through processPick without cropping.
         case 1:
         case 2:
            if (resultCode == RESULT_OK) {
               Uri uri = data.getData();
               pickEntity = new PickEntity();
               pickEntity.from = 272;
               pickEntity.mMaterialTypeId = PickManager.getInstance().getMaterialType();
               pickEntity.mPath = PathUtils.getPath(this, uri);
               processPick(pickEntity);
            }
            break;
         // Reached only for a crop started in onItemClick.
         case UCrop.REQUEST_CROP:
            if (resultCode == RESULT_OK) {
               handleCropResult(data);
            }
            break;
         default:
            break;
      }
   }


   private void handleCropResult(@NonNull Intent result) {
      final Uri resultUri = UCrop.getOutput(result);
      // A null output URI means the crop produced nothing usable; if pickEntity is null, the
      // cropped path is discarded without a message.
      if (resultUri != null) {
         String pickPath = resultUri.getPath();
         if(pickEntity != null){
            // The cropped file's path replaces the album path on the same entity, which keeps its
            // type and source code.
            pickEntity.mPath = pickPath;
            processPick(pickEntity);
         }

      } else {
         Kits.ToastUtil.show("Cannot retrieve cropped image");
      }
   }
}
