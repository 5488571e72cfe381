/*
 * A subscription screen built on the Play Billing client. initView builds the client and connects
 * it. Once setup succeeds, existing "subs" purchases are queried and passed to handlePurchase,
 * which acknowledges any that are purchased but not yet acknowledged. The three plan views only
 * change selectedPlan and their selected state. The subscribe button checks that subscriptions are
 * supported, queries the SKU details and launches the billing flow for the first result. The
 * outcome arrives through the purchases-updated listener, which also ends in handlePurchase.
 * onDestroy ends the connection.
 */
package com.synolix.scaffold.vip;

import android.view.View;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.synolix.ox.ui.OXBaseActivity;
import com.synolix.ox.utils.Kits;
import com.synolix.scaffold.R;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionActivity extends OXBaseActivity {
    @BindView(R.id.view_choose_year) View mViewChooseYear;
    @BindView(R.id.view_choose_month) View mViewChooseMonth;
    @BindView(R.id.view_choose_week) View mViewChooseWeek;
    /**
     * 1 selects the yearly view, 2 the monthly view, and any other value the weekly view. The
     * screen starts on 1.
     */
    private int selectedPlan = 1;
    /**
     * Built in initView. Every billing call, and onDestroy, uses this field, so it needs initView
     * to have run first.
     */
    private BillingClient billingClient = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_subscription;
    }

    @Override
    public void initView(View rootView) {
        PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
                // 0 is the billing OK code and 1 is user-cancelled. A null purchase list with OK
                // falls through to the generic error toast.
                if (result.getResponseCode() == 0
                        && purchases != null) {
                    for (Purchase purchase : purchases) {
                        handlePurchase(purchase);
                    }
                } else if (result.getResponseCode() == 1) {
                    Kits.ToastUtil.show("取消订阅");
                } else {
                    Kits.ToastUtil.show(result.getResponseCode() + "/" + result.getDebugMessage());
                }
            }
        };
        // enablePendingPurchases lets purchases arrive in a pending state. handlePurchase skips
        // those, because it acts only on the purchased state.
        billingClient = BillingClient.newBuilder(this).setListener(purchasesUpdatedListener).enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                // The query for existing purchases runs only after a successful setup, because the
                // client must be connected first. A disconnect has no reconnection, so later calls
                // use a disconnected client.
                if (result.getResponseCode() == 0) {
                    Kits.ToastUtil.show("billing client is ready!");
                    setupToolbar();
                } else {
                    Kits.ToastUtil.show("billing client start error: " + result.getResponseCode() + "/" + result.getDebugMessage());
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });

        // This only syncs the selected state of the three plan views with
        // selectedPlan.
        updatePlanSelection();
    }

    /**
     * Exactly one of the three views ends up selected. Every branch sets all three, so no earlier
     * selection is left behind.
     */
    private void updatePlanSelection() {
        if (selectedPlan == 1) {
            mViewChooseYear.setSelected(true);
            mViewChooseMonth.setSelected(false);
            mViewChooseWeek.setSelected(false);
        } else if (selectedPlan == 2) {
            mViewChooseMonth.setSelected(true);
            mViewChooseYear.setSelected(false);
            mViewChooseWeek.setSelected(false);
        } else {
            mViewChooseWeek.setSelected(true);
            mViewChooseYear.setSelected(false);
            mViewChooseMonth.setSelected(false);
        }
    }

    @OnClick({R.id.view_choose_year, R.id.view_choose_month, R.id.view_choose_week, R.id.btn_subscribe})
    void onClickCheckBtn(View view) {
        switch (view.getId()) {
            case R.id.view_choose_week:
                selectedPlan = 3;
                updatePlanSelection();
                break;
            case R.id.view_choose_month:
                selectedPlan = 2;
                updatePlanSelection();
                break;
            case R.id.view_choose_year:
                selectedPlan = 1;
                updatePlanSelection();
                break;
            case R.id.btn_subscribe:
                // "subscriptions" is the feature checked here, and the query below uses the "subs"
                // SKU type. A device without subscription support gets only a toast.
                BillingResult featureResult = billingClient.isFeatureSupported("subscriptions");
                if (featureResult.getResponseCode() == 0) {
                    // The SKU list holds only "month001", so just that product's details are
                    // requested.
                    List skuList = new ArrayList();
                    skuList.add("month001");

                    SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                    params.setSkusList(skuList).setType("subs");
                    billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {

                        @Override
                        public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> skuDetails) {
                            // An OK response can still return an empty or null list, for example
                            // for an unknown SKU. That case is reported, and the billing flow is
                            // not launched.
                            if (result.getResponseCode() == 0) {
                                Kits.ToastUtil.show("size: " + Kits.Size.of(skuDetails));
                                if (Kits.Empty.isEmpty(skuDetails)) {
                                    Kits.ToastUtil.show("sku detail not exists");
                                } else {
                                    launchBillingFlow(skuDetails.get(0));
                                }
                            } else {
                                Kits.ToastUtil.show("query error: " + result.getResponseCode() + "/" + result.getDebugMessage());
                            }
                        }
                    });
                } else {
                    Kits.ToastUtil.show("不支持订阅");
                }
                break;
            default:
                break;
        }
    }

    /**
     * A purchase counts only when its state is 1 and it has not yet been acknowledged. Pending and
     * other states are ignored silently. Both the purchases-updated listener and the startup query
     * call this, so one purchase may reach it more than once. The isAcknowledged check shows a
     * toast instead of acknowledging again.
     */
    private void handlePurchase(Purchase purchase) {
        System.out.println("handle purchase:" + purchase);

        AcknowledgePurchaseResponseListener consumeResponseListener = new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(@NonNull BillingResult result) {
                if (result.getResponseCode() == 0) {
                    Kits.ToastUtil.show("确认成功!");
                } else {
                    Kits.ToastUtil.show("query purchases error: " + result.getResponseCode() + "/" + result.getDebugMessage());
                }
            }
        };

        // 1 = purchased
        if (purchase.getPurchaseState() == 1) {
            if (!purchase.isAcknowledged()) {
                // Acknowledging by purchase token confirms the subscription to Play. The result
                // comes back asynchronously, through the listener above.
                AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                billingClient.acknowledgePurchase(params, consumeResponseListener);
            } else {
                Kits.ToastUtil.show("已经存在确认的订阅");
            }
        }
    }

    private void setupToolbar() {
        // A synchronous query of cached "subs" purchases. Each returned purchase goes through the
        // same acknowledgement path as a new one.
        Purchase.PurchasesResult result = billingClient.queryPurchases("subs");
        BillingResult billingResult = result.getBillingResult();
        if (billingResult.getResponseCode() == 0) {
            for (Purchase purchase : result.getPurchasesList()) {
                handlePurchase(purchase);
            }
        } else {
            Kits.ToastUtil.show("query purchases error: " + billingResult.getResponseCode() + "/" + billingResult.getDebugMessage());
        }
    }

    private void launchBillingFlow(SkuDetails skuDetails) {
        BillingFlowParams billingFlowParams = BillingFlowParams
            .newBuilder()
            .setSkuDetails(skuDetails)
            .build();
        // A nonzero code here means the flow could not start. The purchase result itself comes
        // later, through the listener set in initView.
        BillingResult billingResult = billingClient.launchBillingFlow(this, billingFlowParams);
        if (billingResult.getResponseCode() != 0) {
            Kits.ToastUtil.show("launch billing flow error: " + billingResult.getResponseCode() + "/" + billingResult.getDebugMessage());
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the billing connection before the activity is torn down, so callbacks stop
        // reaching a destroyed screen.
        billingClient.endConnection();
        super.onDestroy();
    }
}
