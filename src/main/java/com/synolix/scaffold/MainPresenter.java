/*
 * Drives MainActivity's data. loadTopTabs fetches the top tabs through MainQuickerLoader and
 * switches the activity between its loading, empty, content and error states. checkRestore loads a
 * saved AI task context and, when one exists, asks whether to resume it; if the user agrees, it
 * fetches the video's play info and opens either the finished-video screen or the generation
 * screen. openSavedLink opens a stored launch link. Each of them reaches the activity through
 * getView().
 */
package com.synolix.scaffold;

import com.duowan.base.ArkObserver;
import com.duowan.lico.GetPlayVideoInfoRsp;
import com.duowan.lico.PlayVideoInfo;
import com.duowan.lico.TopTabInfo;
import com.duowan.lico.TopTabsRsp;
import com.duowan.taf.jce.JceStruct;
import com.synolix.ox.bean.AIContextBean;
import com.synolix.ox.ui.OXPresent;
import com.synolix.ox.utils.ACallbackP;
import com.synolix.ox.utils.Kits;
import com.synolix.ox.utils.RxThreadUtil;
import com.synolix.scaffold.api.LicoOverseasApi;
import com.synolix.scaffold.launch.MainQuickerLoader;
import com.synolix.scaffold.ugc.AIProcessHelper;
import com.synolix.scaffold.ugc.activity.MaterialGenerateActivity;
import com.synolix.scaffold.ugc.activity.MaterialProcessFinishActivity;
import com.synolix.scaffold.ui.ConfirmDialog;
import com.synolix.scaffold.util.LinkUtil;
import com.synolix.scaffold.util.MemoryKV;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

public class MainPresenter extends OXPresent<MainActivity> {

    /**
     * 获取视频标签
     */
    public void loadTopTabs() {
        // Loading is shown before the request, and each outcome below replaces it with the empty,
        // content or error state.
        getView().showLoading();
        // The request is wrapped by RxThreadUtil.bindLifecycle together with the activity before
        // it is subscribed.
        RxThreadUtil.bindLifecycle(MainQuickerLoader.getInstance().getTopTabs(), getView()).subscribe(new ArkObserver() {
            @Override
            public void onSuccess(JceStruct rsp) {
                handleResponse((TopTabsRsp) rsp);
            }

            public void handleResponse(TopTabsRsp topTabsRsp) {
                // Works on a copy of the response's tab list. An empty result shows the empty
                // state and leaves the current tabs as they are; otherwise setTabs rebuilds the
                // pager before the content is shown.
                List<TopTabInfo> tabInfoList = new ArrayList<>(topTabsRsp.tabs);
                if (Kits.Empty.checkList(tabInfoList)) {
                    getView().showEmpty();
                } else {
                    getView().setTabs(tabInfoList);
                    getView().showContent();
                }
            }

            @Override
            public void handleFailure(int code, String msg) {
                super.handleFailure(code, msg);
                // The error state shown here has the retry wired up in MainActivity.initView,
                // which calls loadTopTabs again; the server message is also toasted.
                getView().showError();
                Kits.ToastUtil.show(msg);
            }
        });
    }

    /**
     * True while a restore request is in flight, so repeated taps on the restore button start only
     * one fetch; both response paths set it back to false.
     */
    private boolean restoring = false;

    /**
     * 有未完成的任务时，提示用户恢复
     */
    public void checkRestore() {
        AIProcessHelper.loadContext(new ACallbackP() {
            @Override
            public void call(Object arg) {
                showRestoreConfirm((AIContextBean) arg);
            }

            void showRestoreConfirm(AIContextBean contextBean) {
                // A null context means there is nothing to resume, and no dialog appears.
                if (contextBean != null) {
                    ConfirmDialog dialog = new ConfirmDialog(getView());
                    // The dialog can be closed only through its buttons, not by tapping outside
                    // it.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setMessage(getView().getString(R.string.restore_message))
                            .addButtonWithStyle(getView().getString(R.string.restore), true, new ConfirmDialog.OnButtonClickListener() {
                                @Override
                                public void onClick(ConfirmDialog dialog) {
                                    if (restoring) {
                                        return;
                                    }
                                    restoring = true;
                                    // 拉取数据
                                    LicoOverseasApi.fetchPlayVideoInfo(contextBean.videoId).subscribe(new ArkObserver() {

                                        @Override
                                        public void onSuccess(@NonNull JceStruct rsp) {
                                            handleResponse((GetPlayVideoInfoRsp) rsp);
                                        }

                                        public void handleResponse(@NonNull GetPlayVideoInfoRsp rsp) {
                                            PlayVideoInfo videoInfo = rsp.playVideoInfo;
                                            if (videoInfo.status == 1) {// 视频已生成
                                                // 清cache
                                                AIProcessHelper.clearCache();
                                                // 播放生成的视频
                                                MaterialProcessFinishActivity.start(getView(), videoInfo.watermarkVideoUrl);
                                            } else {
                                                // Otherwise the task resumes in
                                                // MaterialGenerateActivity with the saved material
                                                // and context plus the fresh play info; the cached
                                                // context is not cleared in this branch.
                                                MaterialGenerateActivity.start(getView(), contextBean.materialInfo,
                                                        contextBean, videoInfo);
                                            }
                                            // The dialog is dismissed only after either branch has
                                            // run, so it stays up until the fetch answers.
                                            dialog.dismiss();
                                            restoring = false;
                                        }

                                        @Override
                                        public void handleFailure(int code, String msg) {
                                            super.handleFailure(code, msg);
                                            // A failed fetch toasts the message and closes the
                                            // dialog, leaving the cached context in place.
                                            Kits.ToastUtil.show(msg);
                                            dialog.dismiss();
                                            restoring = false;
                                        }
                                    });
                                }
                            })
                            .addButton(getView().getString(R.string.cancel), new ConfirmDialog.OnButtonClickListener() {
                                @Override
                                public void onClick(ConfirmDialog dialog) {
                                    // Declining clears the saved context through
                                    // AIProcessHelper.clearCache before the dialog closes.
                                    AIProcessHelper.clearCache();
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
            }
        });
    }

    /**
     * Open saved link.
     */
    public void openSavedLink() {
        String link = MemoryKV.getLaunchUrl();
        // Only a non-empty stored launch link is opened, and only once: it is cleared as it is taken.
        if (Kits.NonEmpty.checkString(link)) {
            MemoryKV.setLaunchUrl("");
            LinkUtil.openLink(getView(), link);
        }
    }
}
