/*
 * A deprecated settings panel built from selectable text views in three groups (speed, sleep plan
 * and size) and three action rows. In initView it looks up the views, marks a default in each
 * group and wires the click handlers. The action rows dispatch a command with a null payload. A
 * speed or plan click clears its group, marks the clicked view, stores the choice in a shared
 * HYVideoConfigBean and dispatches a command carrying the value the setter returns.
 */
package com.dallevex.hyvideo.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.synolix.ox.ui.widget.OXSelectTextView;
import com.dallevex.hyvideo.R;
import com.dallevex.hyvideo.model.HYVideoConfigBean;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class HYVideoConfigView extends HYCommandView {

    /**
     * Holds the panel's current choices; the value returned by each setter is the command payload.
     */
    protected HYVideoConfigBean config;


    protected LinearLayout sliderContainer;
    protected LinearLayout miniLayout;
    protected LinearLayout cacheLayout;
    protected LinearLayout reportLayout;

    protected OXSelectTextView speed50View;
    protected OXSelectTextView speed75View;
    protected OXSelectTextView speed100View;

    protected OXSelectTextView speed150View;

    protected OXSelectTextView planCloseView;
    protected OXSelectTextView planCurrentView;
    protected OXSelectTextView plan15View;
    protected OXSelectTextView plan30View;

    protected OXSelectTextView sizeDefaultView;
    protected OXSelectTextView sizeScaleView;
    protected OXSelectTextView sizeFillView;
    protected OXSelectTextView size169View;
    protected OXSelectTextView size43View;

    /**
     * The groups are passed to clearChoosed by the click handlers before one view is marked, so a
     * group has one chosen view after a click.
     */
    protected List<OXSelectTextView> speedViews;
    protected List<OXSelectTextView> planViews;
    protected List<OXSelectTextView> sizeViews;


    public HYVideoConfigView(@NonNull Context context) {
        super(context);
    }

    public HYVideoConfigView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HYVideoConfigView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void initView(View view) {
        super.initView(view);

        // A fresh bean on every initView, so earlier choices are not carried over.
        config = new HYVideoConfigBean();

        speedViews = new ArrayList<>();
        planViews = new ArrayList<>();
        sizeViews = new ArrayList<>();

        sliderContainer = findViewById(R.id.hyvideo_slider_container);
        miniLayout = findViewById(R.id.hyvideo_mini_ll);
        cacheLayout = findViewById(R.id.hyvideo_cache_ll);
        reportLayout = findViewById(R.id.hyvideo_report_ll);

        speed50View = findViewById(R.id.hyvideo_speed_tv_50);
        speed75View = findViewById(R.id.hyvideo_speed_tv_75);
        speed100View = findViewById(R.id.hyvideo_speed_tv_100);
        speed150View = findViewById(R.id.hyvideo_speed_tv_150);
        speedViews.add(speed50View);
        speedViews.add(speed75View);
        speedViews.add(speed100View);
        speedViews.add(speed150View);


        planCloseView = findViewById(R.id.hyvideo_plan_tv_close);
        planCurrentView = findViewById(R.id.hyvideo_plan_tv_current);
        plan15View = findViewById(R.id.hyvideo_plan_tv_15);
        plan30View = findViewById(R.id.hyvideo_plan_tv_30);
        planViews.add(planCloseView);
        planViews.add(planCurrentView);
        planViews.add(plan15View);
        planViews.add(plan30View);

        sizeDefaultView = findViewById(R.id.hyvideo_size_tv_default);
        // The default size is marked as soon as its view is found, before the other size views are
        // looked up.
        sizeDefaultView.setChoosed(true);

        sizeScaleView = findViewById(R.id.hyvideo_size_tv_scale);
        sizeFillView = findViewById(R.id.hyvideo_size_tv_fill);
        size169View = findViewById(R.id.hyvideo_size_tv_169);
        size43View = findViewById(R.id.hyvideo_size_tv_43);
        sizeViews.add(sizeDefaultView);
        sizeViews.add(sizeScaleView);
        sizeViews.add(sizeFillView);
        sizeViews.add(size169View);
        sizeViews.add(size43View);

        // These rows carry no value, so their commands are dispatched with a null payload.
        miniLayout.setOnClickListener(this::onMiniWindowClick);
        cacheLayout.setOnClickListener(this::onCacheClick);
        reportLayout.setOnClickListener(this::onReportClick);

        speed50View.setOnClickListener(this::onSpeed50Click);
        speed75View.setOnClickListener(this::onSpeed75Click);
        speed100View.setOnClickListener(this::onSpeed100Click);
        // Speed starts with the 100 view chosen and the plan group with close, matching a fresh
        // config bean's untouched state in the panel.
        speed100View.setChoosed(true);
        speed150View.setOnClickListener(this::onSpeed150Click);

        planCloseView.setOnClickListener(this::onPlanCloseClick);
        planCloseView.setChoosed(true);
        planCurrentView.setOnClickListener(this::onPlanCurrentClick);
        plan15View.setOnClickListener(this::onPlan15Click);
        plan30View.setOnClickListener(this::onPlan30Click);

    }

    private void onMiniWindowClick(View view) {
        dispatchCommand(IVideoCommand.Command.commandMiniWindow, null);
    }

    private void onCacheClick(View view) {
        dispatchCommand(IVideoCommand.Command.commandCache, null);
    }

    private void onReportClick(View view) {
        dispatchCommand(IVideoCommand.Command.commandReport, null);
    }

    /**
     * Each speed handler runs in the same order: clear the speed group, mark the clicked view,
     * then set the speed on config and dispatch commandSpeed with the result.
     */
    private void onSpeed50Click(View view) {
        clearChoosed(speedViews);
        speed50View.setChoosed(true);
        dispatchCommand(IVideoCommand.Command.commandSpeed, config.setSpeed(HYVideoConfigBean.Speed.SPEED_100));
    }

    private void onSpeed75Click(View view) {
        clearChoosed(speedViews);
        speed75View.setChoosed(true);
        dispatchCommand(IVideoCommand.Command.commandSpeed, config.setSpeed(HYVideoConfigBean.Speed.SPEED_125));
    }

    private void onSpeed100Click(View view) {
        clearChoosed(speedViews);
        speed100View.setChoosed(true);
        dispatchCommand(IVideoCommand.Command.commandSpeed, config.setSpeed(HYVideoConfigBean.Speed.SPEED_150));
    }

    private void onSpeed150Click(View view) {
        clearChoosed(speedViews);
        speed150View.setChoosed(true);
        dispatchCommand(IVideoCommand.Command.commandSpeed, config.setSpeed(HYVideoConfigBean.Speed.SPEED_200));
    }


    /**
     * All four plan handlers dispatch commandPlanClose; they differ only in the Stop value stored
     * in config.
     */
    private void onPlanCloseClick(View view) {
        clearChoosed(planViews);
        planCloseView.setChoosed(true);
        dispatchCommand(IVideoCommand.Command.commandPlanClose, config.setStop(HYVideoConfigBean.Stop.STOP_0));
    }

    private void onPlanCurrentClick(View view) {
        clearChoosed(planViews);
        planCurrentView.setChoosed(true);
        dispatchCommand(IVideoCommand.Command.commandPlanClose, config.setStop(HYVideoConfigBean.Stop.STOP_1));
    }

    private void onPlan15Click(View view) {
        clearChoosed(planViews);
        plan15View.setChoosed(true);
        dispatchCommand(IVideoCommand.Command.commandPlanClose, config.setStop(HYVideoConfigBean.Stop.STOP_2));
    }

    private void onPlan30Click(View view) {
        clearChoosed(planViews);
        plan30View.setChoosed(true);
        dispatchCommand(IVideoCommand.Command.commandPlanClose, config.setStop(HYVideoConfigBean.Stop.STOP_3));
    }


    @Override
    public int getLayoutId() {
        return R.layout.hyvideo_normal_config_view;
    }
}
