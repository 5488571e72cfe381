/*
 * Base fragment that inflates and binds its layout in onCreateView and runs initView once per
 * created view in onViewCreated. In onActivityCreated it creates the presenter, joins the event
 * bus and calls onCreate2. onDestroy undoes those steps, with flags that stop bus registration and
 * unbinding from being repeated. Permission requests use RxPermissions on the host activity and
 * can show a dialog that points to the settings screen; unlike the activity version, nothing is
 * retried afterwards.
 */
package com.synolix.ox.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.synolix.ox.event.BusFactory;
import com.synolix.ox.utils.ACallbackP;
import com.synolix.ox.utils.Kits;
import com.synolix.ox.utils.permission.PermissionUtil;
import com.ox.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import timber.log.Timber;

public abstract class OXBaseFragment<P extends IPresent> extends OXVisibleFragment implements IView<P> {
    private P presenter;
    /**
     * Host activity taken from onAttach and cleared in onDetach; onCreateView uses it for
     * RxPermissions, which relies on the context being an Activity.
     */
    private Activity attachedActivity;
    private Unbinder unbinder;
    private boolean bound;
    /**
     * Stops a second registration when onActivityCreated runs again on the same instance, and
     * stops unregistering when the fragment was never registered.
     */
    private boolean eventRegistered;
    protected RxPermissions permissions;
    protected OXToolbar toolbar;

    @Override
    public P createPresenter() {
        return null;
    }

    @Override
    public boolean isEventEnabled() {
        return false;
    }


    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clearing rootView here lets onViewCreated run initView again for each newly created
        // view.
        clearRootView();
        View view = null;
        if (getLayoutId() > 0) {
            // Inflated without a parent; with no layout id the fragment returns a null view and
            // gets no toolbar or binding.
            view = inflater.inflate(getLayoutId(), null);
            toolbar = view.findViewById(R.id.toolbar);
            unbinder = ButterKnife.bind(this, view);
            bound = true;
        }
        permissions = new RxPermissions(attachedActivity);
        return view;
    }

    protected static String extraObjectKey = "EXTRA_OBJECT";


    protected String tag2 = "OXBaseFragment";
    protected String saveStateKey = "SAVE_STATE_KEY";

    protected void requestPermissions(@NonNull ACallbackP<Boolean> callback, boolean needShowTipDialogOnDenied, String... permissions) {
        this.permissions.request(permissions).subscribe(granted -> onPermissionResult(permissions, callback, needShowTipDialogOnDenied, granted));
    }

    /**
     * A granted emission is re-checked against the first requested permission only. A failed check
     * or a denial calls back with false and, if requested, shows the settings dialog.
     */
    private void onPermissionResult(String[] perms, @NonNull ACallbackP callback, boolean needShowTipDialogOnDenied, Boolean granted) throws Exception {
        if (granted) {
            if (PermissionUtil.hasPermissions(getActivity(), perms[0])) {
                callback.call(true);
            } else {
                callback.call(false);
                if (needShowTipDialogOnDenied) {
                    showPermissionDialog();
                }
            }
        } else {
            callback.call(false);
            if (needShowTipDialogOnDenied) {
                showPermissionDialog();
            }
        }
    }

    public void showPermissionDialog() {
        ConfirmDialog dialog = new ConfirmDialog(getContext()).setMessage(Kits.Res.getString(R.string.permission_forbidden_tip))
                .addButton(Kits.Res.getString(R.string.confirm), dialog2 -> onPermissionDialogConfirm(dialog2))
                .addButton(Kits.Res.getString(R.string.cancel), dialog2 -> onPermissionDialogCancel(dialog2));
        dialog.show();
    }

    /**
     * Opening settings is skipped when the fragment has no activity; the dialog is dismissed in
     * either case.
     */
    private void onPermissionDialogConfirm(ConfirmDialog dialog) {
        if (getActivity() != null) {
            // 10033: request code for the permission settings screen
            PermissionUtil.openPermissionSettings(getActivity(), 10033);
        }
        dialog.dismiss();
    }

    /**
     * Cancel only closes the dialog; the fragment and its activity stay open.
     */
    private static void onPermissionDialogCancel(ConfirmDialog dialog) {
        dialog.cancel();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // restoreState runs before initView, so saved values can shape the views.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        }
        // rootView is null after every onCreateView, so initView and afterInitView run once per
        // created view.
        if (rootView == null) {
            rootView = view;
            initView(rootView);
            afterInitView();
        }
        super.onViewCreated(view, savedInstanceState);
    }

    /** Runs once the views initView set up exist. */
    protected void afterInitView() {
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        Timber.tag(this.getClass().getSimpleName()).d("onSaveInstanceState:" + outState);
    }

    protected void restoreState(Bundle savedInstanceState) {
        Timber.tag(this.getClass().getSimpleName()).d("restoreInstanceState:" + savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Creates and attaches the presenter if that has not happened yet, before onCreate2 runs.
        getPresenter();

        if (isEventEnabled() && !eventRegistered) {
            BusFactory.getBus().register(this);
            eventRegistered = true;
        }
        onCreate2(savedInstanceState);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        attachedActivity = (Activity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        attachedActivity = null;

    }

    /**
     * The presenter is destroyed before it is detached; unbinding and unregistering run only when
     * the matching setup took place.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
            presenter.detachView();
            presenter = null;
        }
        if (unbinder != null) {
            bound = false;
            unbinder.unbind();
        }
        if (isEventEnabled() && eventRegistered) {
            BusFactory.getBus().unregister(this);
            eventRegistered = false;
        }
        clearRootView();
    }

    /**
     * Creates the fragment by reflection, so the class needs an accessible no-argument
     * constructor; args may be null.
     */
    public static <F extends OXBaseFragment> F newInstance(Class<F> clazz, Bundle args) {
        F f = null;
        try {
            f = clazz.newInstance();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        }
        f.setArguments(args);
        return f;
    }

    public static <F extends OXBaseFragment> F newInstance(Class<F> clazz) {
        return newInstance(clazz, null);
    }


    /**
     * Lazy: the first call creates the presenter and attaches this fragment to it, and later calls
     * return the same presenter until onDestroy clears it.
     */
    public P getPresenter() {
        if (presenter == null) {
            presenter = createPresenter();
            if (presenter != null) {
                presenter.attachView(this);
            }
        }
        return presenter;
    }

    private void clearRootView() {
        rootView = null;
    }

}
