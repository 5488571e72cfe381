/*
 * Dialog with two export choices, video and GIF, whose click handling runs an optional callback
 * and then closes the dialog.
 */
package com.synolix.scaffold.ugc.dialog;

import android.view.View;

import butterknife.BindView;

import com.synolix.ox.ui.FragmentDialog;
import com.synolix.ox.utils.ACallback;
import com.synolix.scaffold.R;

public class VideoExportDialog extends FragmentDialog implements View.OnClickListener{

	@BindView(R.id.view_video_export)
	View mBtnExportVideo;
	@BindView(R.id.view_gif_export)
	View mBtnExportGif;

	/**
	 * Both callbacks may stay null, and a click then only dismisses. They are protected, so they
	 * are set by subclasses or same-package code.
	 */
	protected ACallback videoCallback;
	protected ACallback gifCallback;

	@Override
	protected void onContentCreated(View contentView) {
		// The dialog itself is the listener for both buttons, and onClick tells them apart by view
		// id.
		mBtnExportVideo.setOnClickListener(this);
		mBtnExportGif.setOnClickListener(this);
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.fragment_video_export_dialog;
	}

	@Override
	public boolean hasMask() {
		return false;
	}

	/**
	 * Either button runs its callback first and then dismiss(). Clicks from any other id do
	 * nothing.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(id == R.id.view_gif_export){
			if(gifCallback != null){
				gifCallback.call();
			}
			dismiss();
		}else if(id == R.id.view_video_export){
			if(videoCallback != null){
				videoCallback.call();
			}
			dismiss();
		}
	}
}
