/*
 * Base activity that runs a fixed setup sequence in onCreate: intent handling, presenter creation,
 * layout inflation, view binding, toolbar setup, immersive mode and an optional frame-rate
 * overlay. Subclasses steer this sequence through the overridable hooks at the end of the class.
 * The activity registers with OXActivityManager on creation and leaves it on finish and on
 * destroy, and it joins the event bus only when isEventEnabled returns true. Permission requests
 * go through RxPermissions; a denial can show a dialog that leads to the settings screen, and the
 * pending request is retried in onActivityResult when the user returns.
 */
package com.synolix.ox.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.Choreographer;
import android.view.DisplayCutout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.manager.SupportRequestManagerFragment;
import com.synolix.ox.base.AutoSizeHelper;
import com.synolix.ox.event.BusFactory;
import com.synolix.ox.utils.ACallback;
import com.synolix.ox.utils.ACallbackP;
import com.synolix.ox.utils.ImmersiveUtil;
import com.synolix.ox.utils.Kits;
import com.synolix.ox.utils.permission.PermissionUtil;
import com.ox.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.Serializable;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public abstract class OXBaseActivity<P extends OXPresent> extends OXMonitoredActivity implements IView<P> {

    /**
     * Time of the last back press that showed the exit toast, in milliseconds; 0 until the first
     * such press.
     */
    protected long lastBackPressTime;
    protected View contentView;
    protected RxPermissions permissions;
    protected P presenter;
    /**
     * Frame timestamps in nanoseconds for the FPS overlay; 0 marks that no frame has been seen
     * yet.
     */
    @SuppressWarnings({"WeakerAccess"})
    protected long lastFrameTime = 0;
    protected long currentFrameTime = 0;

    /**
     * Intent extra key under which startActivityWithExtra stores its Serializable payload.
     */
    protected static String extraObjectKey = "EXTRA_OBJECT";
    private Unbinder unbinder;
    private OXToolbar toolbar;
    private View.OnClickListener navigationClickListener;
    /**
     * Permission request remembered after a denial that showed the dialog, so onActivityResult can
     * retry it when the user comes back from settings. It is null when nothing is pending.
     */
    private String[] pendingPermissions = null;
    private boolean pendingRationale = false;
    private ACallbackP pendingCallback;
    private Choreographer.FrameCallback fpsFrameCallback;

    /**
     * On API 28 and above, stores the display cutout's safe inset for the app: the left edge in
     * landscape and the top edge in portrait. When shouldAdjustForCutout is true, it also pushes
     * the layout's root view clear of the cutout by the same amount.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            View view = getWindow().getDecorView();
            WindowInsets windowInsets = view.getRootWindowInsets();
            if (windowInsets != null) {
                DisplayCutout displayCutout = windowInsets.getDisplayCutout();
                if (displayCutout != null) {
                    // Skipped once an inset has already been recorded, so the value is kept across
                    // activities.
                    if (!Kits.Dimens.isCutoutInsetSet()) {
                        if (Kits.Orientation.isLandscape(this)) {
                            Kits.Dimens.setCutoutInset(displayCutout.getSafeInsetLeft());
                        } else if (Kits.Orientation.isPortrait(this)) {
                            Kits.Dimens.setCutoutInset(displayCutout.getSafeInsetTop());
                        }
                    }

                    if (shouldAdjustForCutout()) {
                        ViewGroup container = view.findViewById(android.R.id.content);
                        View child = container.getChildAt(0);
                        if (child != null) {
                            if (Kits.Orientation.isLandscape(this)) {
                                // The content view's child must carry FrameLayout params, because
                                // android.R.id.content is a FrameLayout; the margin is written
                                // into the existing params object.
                                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) child.getLayoutParams();
                                lp.leftMargin = displayCutout.getSafeInsetLeft();
                            } else {
                                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) child.getLayoutParams();
                                lp.topMargin = displayCutout.getSafeInsetTop();
                            }
                        }
                    }
                }
            }
        }

    }

    private final String tag = "OXBaseActivity/restore";

    /**
     * Called from onCreate before super.onCreate, after the fragment state has been removed; it
     * only logs here, and subclasses can override it to read their saved values.
     */
    protected void restoreState(Bundle savedInstanceState) {
        Timber.tag(tag).d(this + " :restoreState :" + savedInstanceState.toString());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        Timber.tag(tag).d(this + " :onSaveInstanceState :" + outState.toString());
    }

    @Override
    @CallSuper
    @SuppressWarnings({"unused"})
    protected void onCreate(Bundle savedInstanceState) {

        // The support fragment state is removed before super.onCreate, so saved fragments are not
        // recreated. restoreState also sees the Bundle without that key.
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
            restoreState(savedInstanceState);
        }

        super.onCreate(savedInstanceState);
        // Registered right after super.onCreate; finish and onDestroy remove it again.
        OXActivityManager.getInstance().addActivity(this);
        Intent intent = getIntent();
        if (intent != null) {
            // handleIntent runs before createPresenter and before the layout is inflated, so
            // subclasses can read extras into fields that the presenter or views need.
            handleIntent(intent);
        }
        presenter = createPresenter();
        // With no layout id, contentView stays null and no content is set; initView then receives
        // null, and the FPS overlay cannot work because it attaches to contentView's parent.
        if (getLayoutId() > 0) {
            contentView = LayoutInflater.from(this).inflate(getLayoutId(), null);
            setContentView(contentView);
        }
        // The presenter is attached after setContentView, so it can reach the views at once.
        if (presenter != null) {
            presenter.attachView(this);
        }
        if (isEventEnabled()) {
            BusFactory.getBus().register(this);
        }
        // ButterKnife binds against the activity's content, so this call must follow
        // setContentView.
        unbinder = ButterKnife.bind(this);

        // The toolbar is optional: a layout without R.id.toolbar leaves it null, and setupToolbar
        // then does nothing.
        toolbar = findViewById(R.id.toolbar);
        permissions = new RxPermissions(this);
        // initView runs before the toolbar is configured; onCreate2 comes last, after immersive
        // mode and the overlay are in place.
        initView(contentView);
        setupToolbar();

        applyImmersive();
        addFpsOverlay();
        onCreate2(savedInstanceState);
        // Reapplies immersive mode whenever the system bars change visibility, for example after
        // the user swipes them in.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                applyImmersive();
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // setIntent makes later getIntent calls return this new intent instead of the launch
            // intent.
            setIntent(intent);
            handleIntent(intent);
        }
    }


    /**
     * Adds a small overlay above the content that shows frames per second and skipped frames. It
     * is refreshed on every frame by a Choreographer callback that reposts itself, and onDestroy
     * removes that callback to end the loop.
     */
    private void addFpsOverlay() {
        if (!hasFpsMonitor()) {
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.ox_layout_fps, null);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(Kits.Dimens.dp2px(60), ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = 80;
        view.setLayoutParams(lp);
        // The overlay goes into contentView's parent, so it floats above the layout; contentView
        // must be non-null here.
        ViewGroup root = (ViewGroup) contentView.getParent();
        root.addView(view);

        TextView fpsTV = view.findViewById(R.id.fpsTV);
        TextView skipFrameTV = view.findViewById(R.id.skipFrameTV);
        fpsFrameCallback = new Choreographer.FrameCallback() {
            @Override
            public void doFrame(long frameTimeNanos) {
                // The first frame sets the baseline, which makes diff 0: no FPS text is shown yet
                // and the overlay reads SF:0.
                if (lastFrameTime == 0) {
                    lastFrameTime = frameTimeNanos;
                }
                currentFrameTime = frameTimeNanos;

                long skipFrame = 0;
                // Frame gap in whole milliseconds, truncated, measured against a 60 Hz budget of
                // about 16.67 ms. For example, a 40 ms gap gives SF:2 (40 / 16.67 = 2.4,
                // truncated) and FPS:25 (1000 / 40).
                long diff = TimeUnit.MILLISECONDS.convert(currentFrameTime - lastFrameTime, TimeUnit.NANOSECONDS);
                if (diff > 1000.0f / 60.0f) {
                    skipFrame = (int) (diff / (1000.0f / 60.0f));
                }
                if (diff > 0) {
                    fpsTV.setText("FPS:" + Math.round(1000.0f / diff));// 由于刷新率的问题，所以帧数基数定为60
                }
                skipFrameTV.setText("SF:" + skipFrame);
                lastFrameTime = currentFrameTime;
                // Reposting keeps the callback running on every frame until it is removed.
                Choreographer.getInstance().postFrameCallback(this);
            }
        };
        Choreographer.getInstance().postFrameCallback(fpsFrameCallback);
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    /**
     * Fills the toolbar from the hooks. String titles win over resource ids, and a zero id leaves
     * that title untouched. The action text view is shown only when getActionText returns
     * non-empty text.
     */
    private void setupToolbar() {
        if (toolbar == null) {
            return;
        }
        toolbar.setBackIcon(getBackIconRes());
        toolbar.setBackIconClickListener(view -> onBackIconClicked(view));

        if (Kits.NonEmpty.check(getLeftTitle())) {
            toolbar.setLeftTitle(getLeftTitle());
        } else {
            if (getLeftTitleRes() != 0) {
                toolbar.setLeftTitle(getLeftTitleRes());
            }
        }


        if (Kits.NonEmpty.check(getMiddleTitle())) {
            toolbar.setMiddleTitle(getMiddleTitle());
        } else {
            if (getMiddleTitleRes() != 0) {
                toolbar.setMiddleTitle(getMiddleTitleRes());
            }
        }

        TextView action = toolbar.findViewById(R.id.action_tv);
        if (action != null) {
            String text = getActionText();
            action.setText(text);
            action.setVisibility(Kits.NonEmpty.check(text) ? View.VISIBLE : View.GONE);
            action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onActionClicked();
                }
            });
        }
    }

    /**
     * A listener set through setOnNavigationClickListener replaces the default behavior of hiding
     * the keyboard and finishing.
     */
    private void onBackIconClicked(View view) {
        if (navigationClickListener != null) {
            navigationClickListener.onClick(view);
        } else {
            Kits.KeyBoard.hideSoftInput(this);
            finish();
        }
    }

    @SuppressWarnings({"unused"})
    protected int getBackIconRes() {
        return R.drawable.ox_ic_back_72x72;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10033: returning from the permission settings screen
        if (requestCode == 10033 && Kits.NonEmpty.check(pendingPermissions)) {
            // If permissions are still missing, the request is repeated with the same callback and
            // dialog flag, so another denial shows the dialog again. If they are now granted, only
            // the pending state is cleared; the callback is not called on this path.
            if (!PermissionUtil.hasPermissions(this, pendingPermissions)) {
                requestPermissions(pendingCallback, pendingRationale, pendingPermissions);
            } else {
                pendingPermissions = null;
                pendingCallback = null;
                pendingRationale = false;
            }
        }
    }

    @SuppressWarnings({"unused", "WeakerAccess"})
    protected void setOnNavigationClickListener(View.OnClickListener listener) {
        this.navigationClickListener = listener;
    }

    /**
     * Stops the FPS loop, destroys and then detaches the presenter, unregisters from the bus and
     * leaves the activity stack. Unregistering relies on isEventEnabled returning the same value
     * it returned in onCreate.
     */
    @Override
    @CallSuper
    protected void onDestroy() {
        Timber.tag(this.getClass().getSimpleName()).d("onDestroy");
        super.onDestroy();
        if (fpsFrameCallback != null) {
            Choreographer.getInstance().removeFrameCallback(fpsFrameCallback);
            fpsFrameCallback = null;
        }
        if (presenter != null) {
            presenter.destroy();
            presenter.detachView();
            presenter = null;
        }
        if (isEventEnabled()) {
            BusFactory.getBus().unregister(this);
        }
        OXActivityManager.getInstance().removeActivity(this);
    }

    @Override
    public void finish() {
        // Removed here as well as in onDestroy, so the stack drops the activity as soon as it
        // starts finishing; a second removal has no effect.
        OXActivityManager.getInstance().removeActivity(this);
        super.finish();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Creates the presenter lazily when none exists, for example after onDestroy has cleared it;
     * unlike onCreate, this path does not call attachView.
     */
    protected P getPresenter() {
        if (presenter == null) {
            presenter = createPresenter();
        }
        return presenter;
    }

    @SuppressWarnings({"unused", "WeakerAccess"})
    public void requestPermissionsWithDialog(@NonNull ACallbackP<Boolean> callback, String... permissions) {
        requestPermissions(callback, true, permissions);
    }

    @SuppressWarnings({"unused", "WeakerAccess"})
    public void requestPermissions(@NonNull ACallbackP<Boolean> callback, boolean showDialogWhenDenied, String... permissions) {
        this.permissions.request(permissions).subscribe(granted -> onPermissionResult(permissions, callback, showDialogWhenDenied, granted));
    }

    /**
     * The callback always hears the outcome first. A granted emission is re-checked with
     * PermissionUtil, and a failed check is handled like a denial. On a denial with
     * showDialogWhenDenied set, the request is stored as pending and the settings dialog is shown;
     * on full success any pending request is cleared.
     */
    private void onPermissionResult(String[] permissions, @NonNull ACallbackP callback, boolean showDialogWhenDenied, Boolean granted) throws Exception {
        if (granted) {
            if (PermissionUtil.hasPermissions(this, permissions)) {
                callback.call(true);
                this.pendingPermissions = null;
                this.pendingCallback = null;
                this.pendingRationale = false;
            } else {
                callback.call(false);
                if (showDialogWhenDenied) {
                    this.pendingPermissions = permissions;
                    this.pendingCallback = callback;
                    this.pendingRationale = showDialogWhenDenied;
                    showPermissionDialog();
                }
            }
        } else {
            callback.call(false);
            if (showDialogWhenDenied) {
                this.pendingPermissions = permissions;
                this.pendingCallback = callback;
                this.pendingRationale = showDialogWhenDenied;
                showPermissionDialog();
            }
        }
    }

    /**
     * Confirm opens the system settings with request code 10033, which onActivityResult picks up;
     * cancel finishes the activity.
     */
    private void showPermissionDialog() {
        new ConfirmDialog(this).setMessage(Kits.Res.getString(R.string.permission_forbidden_tip))
                .addButton(Kits.Res.getString(R.string.confirm), dialog -> onPermissionDialogConfirm(dialog))
                .addButton(Kits.Res.getString(R.string.cancel), dialog -> onPermissionDialogCancel(dialog)).show();
    }

    private void onPermissionDialogCancel(ConfirmDialog dialog) {
        finish();
    }

    private void onPermissionDialogConfirm(ConfirmDialog dialog) {
        PermissionUtil.openPermissionSettings(this, 10033);
        dialog.dismiss();
    }

    /**
     * Enters immersive mode only when the subclass opts in; it runs on create and on every system
     * UI visibility change.
     */
    private void applyImmersive() {
        if (shouldApplyImmersive()) {
            ImmersiveUtil.enterImmersive(this);
        }
    }

    public static void launch(Context context, Class clz) {
        context.startActivity(new Intent(context, clz));

    }

    /**
     * The receiving activity reads the object back under extraObjectKey.
     */
    public static void startActivityWithExtra(Context context, Class clz, Serializable serializable) {
        Intent intent = new Intent();
        intent.setClass(context, clz);
        intent.putExtra(extraObjectKey, serializable);
        context.startActivity(intent);
    }

    /**
     * Back presses are handled in this order. A top dialog fragment that allows cancel on back is
     * dismissed first. Otherwise a non-empty fragment back stack is popped by the default handler.
     * Failing both, the activity runs the double-press exit or finishes; if shouldFinishOnBack
     * returns false, the press does nothing.
     */
    @Override
    public void onBackPressed() {
        Timber.tag(this.getClass().getSimpleName()).d("onBackPressed");
        FragmentDialog fd = getTopFragmentDialog();

        if (fd != null && fd.isCancelableOnBack()) {
            fd.dismiss();
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
        } else {
            if (shouldDoubleBackExit()) {
                long currentTime = System.currentTimeMillis();
                // A press at least 2000 ms after the recorded one only shows the toast, and
                // because lastBackPressTime starts at 0, the first press always does. A second
                // press within 2000 ms, for example at 1500 ms, exits.
                if (currentTime - lastBackPressTime >= 2000) {
                    lastBackPressTime = currentTime;
                    Kits.ToastUtil.show(getExitToast(), Toast.LENGTH_SHORT);
                } else {

                    if (getExitAction() != null) {
                        getExitAction().call();
                    } else {
                        finishAffinity();
                        System.exit(0);
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                }
            } else {
                if (shouldFinishOnBack()) {
                    finish();
                }
            }
        }
    }

    protected String getExitToast() {
        return getString(R.string.ox_back_again_to_exit);
    }

    @SuppressWarnings({"unused", "WeakerAccess"})
    public FragmentDialog getTopFragmentDialog() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> list = fragmentManager.getFragments();
        if (Kits.Empty.check(list)) {
            return null;
        }

        // drop Glide's request manager fragments from the top
        ListIterator iterator = list.listIterator(list.size());
        while (iterator.hasPrevious()) {
            Fragment fragment = (Fragment) iterator.previous();
            if (!(fragment instanceof SupportRequestManagerFragment)) {
                break;
            }
            // Removal goes through the iterator so that the backwards walk stays valid.
            iterator.remove();
        }

        if (Kits.Empty.check(list)) {
            return null;
        }

        Fragment fragment = list.get(list.size() - 1);
        if (fragment instanceof FragmentDialog) {
            return (FragmentDialog) fragment;
        }
        return null;
    }


    @Override
    public Resources getResources() {
        if (!shouldAutoSize() && AutoSizeHelper.getInstance().isInitialized()) {
            AutoSizeHelper.getInstance().applyDensity(super.getResources().getDisplayMetrics());
        }
        return super.getResources();
    }

    @SuppressWarnings({"unused", "WeakerAccess"})
    public boolean isDialogShowing() {
        FragmentDialog dialog = getTopFragmentDialog();
        return dialog != null && dialog.isAttached();
    }

    /*子类override 处理intent*/
    protected void handleIntent(Intent intent) {

    }

    @SuppressWarnings({"WeakerAccess", "unused"})
    protected String getLeftTitle() {
        return "";
    }

    /*子类override*/
    @SuppressWarnings({"WeakerAccess", "unused"})
    protected int getLeftTitleRes() {
        return 0;
    }

    @SuppressWarnings({"WeakerAccess", "unused"})
    protected int getMiddleTitleRes() {
        return 0;
    }

    @SuppressWarnings({"WeakerAccess", "unused"})
    protected String getMiddleTitle() {
        return "";
    }

    @SuppressWarnings({"WeakerAccess", "unused"})
    protected String getActionText() {
        return "";
    }

    protected void onActionClicked() {

    }

    @SuppressWarnings({"BooleanMethodIsAlwaysInverted", "WeakerAccess", "unused"})
    protected boolean hasFpsMonitor() {
        return false;
    }

    /**
     * Enables the two-press exit in onBackPressed; when this is false, shouldFinishOnBack decides.
     */
    protected boolean shouldDoubleBackExit() {
        return false;
    }

    protected boolean shouldFinishOnBack() {
        return true;
    }

    /**
     * Custom action for the second back press; null falls back to finishing the task and killing
     * the process.
     */
    protected ACallback getExitAction() {
        return null;
    }

    /**
     * Read in onAttachedToWindow; true shifts the layout root past the cutout.
     */
    public boolean shouldAdjustForCutout() {
        return false;
    }

    public boolean shouldApplyImmersive() {
        return false;
    }

    @Override
    public boolean isEventEnabled() {
        return false;
    }

    /**
     * Returning false, the default, is what lets getResources apply AutoSizeHelper's density.
     */
    protected boolean shouldAutoSize() {
        return false;
    }
}
