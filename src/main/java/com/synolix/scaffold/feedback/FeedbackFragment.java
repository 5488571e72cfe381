/*
 * Collects a feedback report (a problem type chosen from a popup list, optional contact text, a
 * description and at most one picked image) and hands it to InitFeedback.submitFeedback together
 * with the log directory. The image comes from the gallery picker started with request code 11 and
 * returned through onActivityResult. imagePath is the state that the add, delete, preview, submit
 * and reset paths all read or clear. onCreate2 must fill problemTypes before the type popup can
 * open, and submit validates the form first, then resets it straight after the call.
 */
package com.synolix.scaffold.feedback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.synolix.ox.OXBaseApplication;
import com.synolix.ox.OXConstant;
import com.synolix.ox.imageloader.LoaderFactory;
import com.synolix.ox.ui.OXBaseFragment;
import com.synolix.ox.ui.widget.OXWebActivity;
import com.synolix.ox.utils.Kits;
import com.synolix.scaffold.R;
import com.synolix.scaffold.gallery.PickManager;
import com.synolix.scaffold.gallery.entity.PickEntity;
import com.dallevex.feedback.InitFeedback;

import java.util.ArrayList;
import java.util.List;

public class FeedbackFragment extends OXBaseFragment {

    @BindView(R.id.back_iv)
    ImageView mBackIv;
    @BindView(R.id.tv_option)
    TextView mOptionTv;
    @BindView(R.id.contract_et)
    EditText mContractEt;
    @BindView(R.id.content_et)
    EditText mContentEt;
    @BindView(R.id.add_image_iv)
    ImageView mAddImageIv;
    @BindView(R.id.del_image_iv)
    ImageView mDelImageIv;
    @BindView(R.id.submit_tv)
    TextView mSubmitTv;

    /**
     * Labels shown in the popup, built from string resources in onCreate2; the chosen label is
     * copied into mOptionTv, and that text, not an index, is what gets submitted.
     */
    private List<String> problemTypes;

    /**
     * Path of the single attached image; null means no image, which updateImagePreview shows as
     * the add icon with the delete button hidden.
     */
    private String imagePath = null;

    @OnClick({R.id.copy_right_tv})
    void onClickSupportEmail(View view) {
        // Builds the privacy page address from the configured site URL and opens it in the in-app
        // web activity, titled with the agreement string.
        String helpUrl = OXConstant.siteUrl + "privacy.html";
        OXWebActivity.start(this.getActivity(), helpUrl, getString(R.string.private_agreement));
    }

    @OnClick({R.id.tv_option})
    void onClickProblemType(View view) {
        // Guards against taps while the list is still null or empty; in that case no popup is
        // shown.
        if (problemTypes != null && problemTypes.size() > 0) {
            showProblemTypeMenu();
        }
    }

    @OnClick(R.id.del_image_iv)
    void onClickDelImage(View view) {
        imagePath = null;
        // Clearing the path alone would leave the old picture on screen, so the preview is
        // refreshed to the empty state.
        updateImagePreview();
    }

    @OnClick(R.id.back_iv)
    void back() {
        // getActivity returns null once the fragment is detached, so a late tap does nothing
        // instead of throwing.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @OnClick(R.id.submit_tv)
    void onSubmit(View view) {
        // The type text stays empty until an item is picked from the popup, and resetForm empties
        // it again, so every submission needs a type chosen.
        if (Kits.Empty.isEmpty(mOptionTv.getText().toString())) {
            Kits.ToastUtil.show(Kits.Res.getString(R.string.choose_problem_type));
            return;
        }
        // Either an image or written text is enough; only when both are empty is the user asked to
        // describe the problem.
        if (Kits.Empty.isEmpty(imagePath) && Kits.Empty.isEmpty(mContentEt.getText().toString())) {
            Kits.ToastUtil.show(Kits.Res.getString(R.string.problem_desc_hint));
            return;
        }
        // The button is disabled so a double tap cannot send twice. onFeedbackSubmitted enables it again
        // right after submitting.
        mSubmitTv.setEnabled(false);
        String contract = mContractEt.getText().toString();
        String description = mContentEt.getText().toString();
        // The contact text is appended right after the description behind a fixed label with no
        // separator, so content "App freezes" with contact "abc" gives "App freezes" + label +
        // "abc"; an empty contact adds nothing.
        description += Kits.Empty.isEmpty(contract) ? "" : "联系方式：" + contract;
        // Sends the type label, the merged description, the image path (null when only text was
        // given), the fixed "log" argument and the log directory.
        InitFeedback.submitFeedback(mOptionTv.getText().toString(), description, imagePath, "log",
                Kits.Path.getLogDir());
        // Runs straight after submitFeedback returns, so the form is cleared and the success toast
        // shown without waiting on any result from it.
        onFeedbackSubmitted();
    }

    private void updateImagePreview() {
        // With an empty path, delete is hidden and the add icon restored; otherwise the add view
        // itself shows the picked image through the loader, with a placeholder while it loads.
        if (Kits.Empty.isEmpty(imagePath)) {
            mDelImageIv.setVisibility(View.GONE);
            mAddImageIv.setImageResource(R.drawable.ic_feedback_add_img);
        } else {
            mDelImageIv.setVisibility(View.VISIBLE);
            LoaderFactory.getLoader().loadImage(mAddImageIv, imagePath, R.drawable.ic_default_image_holder);
        }

    }


    @OnClick(R.id.add_image_iv)
    void onClickAddImage(View view) {
        // Picking only starts while no image is attached, so a second image needs a delete first.
        // The null builder makes PickManager use its defaults: no crop, no face detection, and no
        // recent-list saving because the material type is empty.
        if (Kits.Empty.isEmpty(imagePath)) {
            // Request code 11 must match the check in onActivityResult.
            PickManager.getInstance().startPicker(this, 11,
                    null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return for request code 11 is handled; a cancelled pick leaves the
        // current image as it was.
        if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            PickEntity entity = PickManager.getPickResult(data);
            // getPickResult gives null when the intent or its pick extra is missing, and that case
            // is ignored.
            if (entity != null) {
                imagePath = entity.mPath;
                updateImagePreview();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_feedback;
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        // The order the labels are added is the order they appear in the popup.
        problemTypes = new ArrayList<>();
        problemTypes.add(getString(R.string.problem_type_crash));
        problemTypes.add(getString(R.string.problem_type_make_video));
        problemTypes.add(getString(R.string.problem_type_material));
        problemTypes.add(getString(R.string.problem_type_other));
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // 为了禁止弹出EditText的键盘
        OXBaseApplication.obtainMainHandler().post(new Runnable() {
            @Override
            public void run() {
                ((View) mContractEt.getParent()).requestFocus();
                ((View) mContentEt.getParent()).requestFocus();
            }
        });
    }

    private void showProblemTypeMenu() {
        // A new popup is built on each open, anchored under mOptionTv and non-modal, listing
        // problemTypes with the platform's one-line item layout.
        final ListPopupWindow popup = new ListPopupWindow(getContext());
        popup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1,
                problemTypes));
        popup.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        popup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popup.setAnchorView(mOptionTv);
        popup.setModal(false);

        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes problemTypes directly because the adapter wraps that same list.
                mOptionTv.setText(problemTypes.get(position));
                popup.dismiss();
            }
        });

        popup.show();
    }

    public void onFeedbackSubmitted() {
        // Clears every field and the image, shows the success toast, then re-enables the submit
        // button that onSubmit disabled.
        resetForm();
        Kits.ToastUtil.show(Kits.Res.getString(R.string.feedback_success));
        mSubmitTv.setEnabled(true);
    }

    private void resetForm() {
        // An empty type makes the next submit fail validation until a new type is chosen.
        mOptionTv.setText("");
        mContractEt.setText("");
        mContentEt.setText("");
        imagePath = null;
        updateImagePreview();
    }

}
