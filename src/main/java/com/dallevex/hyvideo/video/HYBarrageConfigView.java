/*
 * Barrage settings panel that turns user input into commands. initView wires two seek bars and
 * four region tabs. Every change updates the shared videoConfig bean and passes the command plus
 * that bean to HYCommandView.dispatchCommand, which delivers it only if a Handler was set. The
 * tabs form a single-choice group: each click clears all four, marks the clicked tab and sends the
 * matching region.
 */
package com.dallevex.hyvideo.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.synolix.ox.ui.widget.OXSelectTextView;
import com.dallevex.hyvideo.R;
import com.dallevex.hyvideo.model.HYVideoConfigBean;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class HYBarrageConfigView extends HYCommandView {


    protected AppCompatSeekBar transparentSeekBar;
    protected AppCompatSeekBar fontSizeSeekBar;
    protected LinearLayout sliderContainer;
    protected OXSelectTextView allTab;
    protected OXSelectTextView topTab;
    protected OXSelectTextView middleTab;
    protected OXSelectTextView bottomTab;
    protected HYVideoConfigBean videoConfig;
    /**
     * Font size at seek bar progress 100; lower progress scales it linearly.
     */
    protected int baseFontSize = 30;
    /**
     * Holds the four region tabs so clearChoosed can reset them together; filled in initView.
     */
    protected List<OXSelectTextView> tabs;

    public HYBarrageConfigView(@NonNull Context context) {
        super(context);
    }

    public HYBarrageConfigView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HYBarrageConfigView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        tabs = new ArrayList<>();
        videoConfig = new HYVideoConfigBean();
        sliderContainer = (LinearLayout) findViewById(R.id.hyvideo_slider_container);

        transparentSeekBar = (AppCompatSeekBar) findViewById(R.id.transparentSeekBar);
        fontSizeSeekBar = (AppCompatSeekBar) findViewById(R.id.fontSizeSeekBar);

        allTab = (OXSelectTextView) findViewById(R.id.hyvideo_barrage_tv_all);
        // The all-regions tab starts selected, but no region command is sent until a tab is
        // clicked.
        allTab.setChoosed(true);
        topTab = (OXSelectTextView) findViewById(R.id.hyvideo_barrage_tv_top);
        middleTab = (OXSelectTextView) findViewById(R.id.hyvideo_barrage_tv_middle);
        bottomTab = (OXSelectTextView) findViewById(R.id.hyvideo_barrage_tv_bottom);

        tabs.add(allTab);
        tabs.add(topTab);
        tabs.add(middleTab);
        tabs.add(bottomTab);

        // Every command below is built from the same videoConfig instance through its setters,
        // whose return value becomes the command data.
        transparentSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 50 gives 0.5f; fromUser is not checked, so progress set from code also
                // dispatches a command.
                dispatchCommand(IVideoCommand.Command.commandTransparent, videoConfig.setTransparent(progress * 1.0f / 100));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });



        fontSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Scales baseFontSize by progress as a percentage: progress 50 gives 30 × 50 / 100
                // = 15.0f, and progress 100 gives 30.0f.
                dispatchCommand(IVideoCommand.Command.commandFontSize, videoConfig.setFontSize(baseFontSize * 1.0f * progress / 100));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        allTab.setOnClickListener(
                (view) -> {
                    selectAll(view);
                }
        );
        topTab.setOnClickListener(
                (view) -> {
                    selectTop(view);
                }
        );
        middleTab.setOnClickListener(
                (view) -> {
                    selectMiddle(view);
                }
        );
        bottomTab.setOnClickListener(
                (view) -> {
                    selectBottom(view);
                }
        );
    }

    /**
     * Clears every tab first so only one stays chosen, then sends REGION_0; the other select
     * methods repeat this pattern with REGION_1 to REGION_3.
     */
    private void selectAll(View view) {
        clearChoosed(tabs);
        allTab.setChoosed(true);
        dispatchCommand(IVideoCommand.Command.commandBarrageRegion, videoConfig.setRegion(HYVideoConfigBean.Region.REGION_0));
    }

    private void selectTop(View view) {
        clearChoosed(tabs);
        topTab.setChoosed(true);
        dispatchCommand(IVideoCommand.Command.commandBarrageRegion, videoConfig.setRegion(HYVideoConfigBean.Region.REGION_1));
    }

    private void selectMiddle(View view) {
        clearChoosed(tabs);
        middleTab.setChoosed(true);
        dispatchCommand(IVideoCommand.Command.commandBarrageRegion, videoConfig.setRegion(HYVideoConfigBean.Region.REGION_2));
    }

    private void selectBottom(View view) {
        clearChoosed(tabs);
        bottomTab.setChoosed(true);
        dispatchCommand(IVideoCommand.Command.commandBarrageRegion, videoConfig.setRegion(HYVideoConfigBean.Region.REGION_3));
    }

    @Override
    public int getLayoutId() {
        return R.layout.hyvideo_barrage_config_view;
    }

    @Override
    protected void clearChoosed(List<OXSelectTextView> tabs) {
        for (OXSelectTextView tab : tabs) {
            tab.setChoosed(false);
        }
    }

}
