/*
 * Shows one order's store, item, appointment time, note and price, lets the user choose a payment
 * type the item allows, and then starts payment or submission. The page is bound in one of two
 * ways: when the intent carries both recordVO and ordersDetail, initViews fills the views and pay
 * options at once; otherwise it sets a retry callback and calls fetchOrder, and bindOrder takes
 * the loaded data. The price set during binding decides in showPayOptions whether any online
 * option appears. selectPayType records the choice that onClick reads when tvConfirm is pressed,
 * and a "wechatPay" bus event continues the flow through reportPayResult.
 */
package com.lanritec.xingcoming.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanritec.xingcoming.R;

import app.entity.CartItem;
import app.entity.OrderDetail;
import app.request.OrderConfirmInfo;
import app.util.CommonUtils;
import app.util.DialogUtil;
import app.util.ImageUtils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 订单确认页
 */
public class OrderConfirmActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Order amount as a float; zero or below means the price is negotiable, which hides the online
     * pay choices in showPayOptions.
     */
    float price;
    private TextView  tvName, tvCommodityName, tvNote, tvAppointTime, tvAmount, tvTotal, tvConfirm;
    private ImageView ivLogo, ivWechatSelect, ivAlipaySelect, ivOfflineSelect;
    private View llWechatPay, llAlipay, llOfflinePay, llPayType;
    String     uuid, note, payNo, phoneNo, time, optionalPayType;
    CartItem recordVO;
    OrderDetail  ordersDetail;
    boolean    hasOrder;
    /**
     * Chosen payment type, set to "WECHAT", "ALIPAY" or "OFFLINE" by selectPayType; the empty
     * start value matches no branch in onClick, so tvConfirm does nothing until a type is set.
     */
    String     selectPayType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_confirm);
        // Registered here and unregistered in onDestroy, so the tagged subscriber below only
        // receives bus events while this activity exists.
        EventBus.getDefault().register(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initViews() {
        setTitleRes(R.string.order_confirm);
        hasOrder = getIntent().getBooleanExtra("hasOrder", false);
        uuid = getIntent().getStringExtra("uuid");
        note = getIntent().getStringExtra("note");
        time = getIntent().getStringExtra("time");
        phoneNo = getIntent().getStringExtra("phoneNo");
        recordVO = (CartItem)getIntent().getSerializableExtra("recordVO");
        ordersDetail = (OrderDetail)getIntent().getSerializableExtra("ordersDetail");
        tvName = (TextView)findViewById(R.id.tvName);
        tvCommodityName = (TextView)findViewById(R.id.tvCommodityName);
        tvNote = (TextView)findViewById(R.id.tvNote);
        tvAppointTime = (TextView)findViewById(R.id.tvAppointTime);
        tvAmount = (TextView)findViewById(R.id.tvAmount);
        tvTotal = (TextView)findViewById(R.id.tvTotal);
        tvConfirm = (TextView)findViewById(R.id.tvConfirm);
        ivLogo = (ImageView)findViewById(R.id.ivLogo);
        ivWechatSelect = (ImageView)findViewById(R.id.ivWechatSelect);
        ivAlipaySelect = (ImageView)findViewById(R.id.ivAlipaySelect);
        ivOfflineSelect = (ImageView)findViewById(R.id.ivOfflinePaySelect);
        llWechatPay = findViewById(R.id.llWechatPay);
        llAlipay = findViewById(R.id.llAlipay);
        llOfflinePay = findViewById(R.id.llOfflinePay);
        llPayType = findViewById(R.id.llPayType);
        llWechatPay.setOnClickListener(this);
        llAlipay.setOnClickListener(this);
        llOfflinePay.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        // Both extras must be present to bind directly, as when OrderDetailActivity opens this
        // page for an unpaid order; if either is missing, the page loads its data instead.
        if (recordVO != null && ordersDetail != null) {
            tvName.setText(recordVO.storeName);
            tvCommodityName.setText(recordVO.commodityName);
            tvNote.setText(ordersDetail.orderInfo.note2);
            // price must be set before showPayOptions runs below, because that method reads it to
            // choose between the online choices and offline-only.
            price = (float)ordersDetail.orderInfo.amount;
            if (price <= 0) {
                tvAmount.setText(R.string.price_negotiable);
                tvTotal.setText(getString(R.string.one_goods_price_negotiable));
            } else {
                // Two decimals: an amount of 12.5 shows as "¥12.50", and the total line receives
                // "12.50".
                String priceStr = String.format("%.2f", price);
                tvAmount.setText("¥" + priceStr);
                tvTotal.setText(getString(R.string.one_goods_total_n_yuan, priceStr));
            }
            tvAppointTime.setText(ordersDetail.orderInfo.note1);
            ImageUtils.displayImage2(context, ordersDetail.storeInfo.storeLogo, ivLogo);
            optionalPayType = recordVO.optionalPayType;
            showPayOptions(optionalPayType);
        } else {
            // The retry callback is in place before fetchOrder starts the load, so a failed load
            // can be retried through it.
            setRetryCallback(new OrderConfirmRetryCallback(this));
            fetchOrder();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the directly bound case calls showContent here; a page that went through fetchOrder
        // does not get it from this method.
        if (recordVO != null && ordersDetail != null) {
            showContent();
        }
    }

    /**
     * Binds a loaded OrderConfirmInfo; appointment time and note still come from the intent
     * extras, not from bean.
     */
    final void bindOrder(OrderConfirmInfo bean) {
        tvName.setText(bean.store.storeName);
        tvCommodityName.setText(bean.cartItem.commodityName);
        // Uses the loaded totalAmount with the same negotiable rule as initViews: zero or less
        // shows the negotiable text instead of a yuan amount.
        price = (float)bean.totalAmount;
        if (price <= 0) {
            tvAmount.setText(R.string.price_negotiable);
            tvTotal.setText(getString(R.string.one_goods_price_negotiable));
        } else {
            String priceStr = String.format("%.2f", price);
            tvAmount.setText("¥" + priceStr);
            tvTotal.setText(getString(R.string.one_goods_total_n_yuan, priceStr));
        }
        tvAppointTime.setText(time);
        tvNote.setText(note);
        ImageUtils.displayImage2(context, bean.store.storeLogo, ivLogo);
    }

    /**
     * Maps the item's allowed pay types to visible rows and a default choice. For "ALL" or
     * "ONLY_ONLINE" with a positive price, both online rows show and type 1 ("WECHAT") is
     * preselected; the offline row appears only under "ALL" and only when ordersDetail is null. A
     * non-positive price or "ONLY_OFFLINE" hides every row and forces "OFFLINE". Any other value
     * changes nothing, so selectPayType keeps its previous value.
     */
    final void showPayOptions(String optionalPayType) {
        if (optionalPayType.equals("ALL")) {
            if (price <= 0) {
                hidePayOptions();
            } else {
                llAlipay.setVisibility(View.VISIBLE);
                llWechatPay.setVisibility(View.VISIBLE);
                if (ordersDetail != null) {
                    llOfflinePay.setVisibility(View.GONE);
                } else {
                    llOfflinePay.setVisibility(View.VISIBLE);
                }
                selectPayType(1);
            }
        } else if (optionalPayType.equals("ONLY_ONLINE")) {
            if (price <= 0) {
                hidePayOptions();
            } else {
                llAlipay.setVisibility(View.VISIBLE);
                llWechatPay.setVisibility(View.VISIBLE);
                llOfflinePay.setVisibility(View.GONE);
                selectPayType(1);
            }
        } else if (optionalPayType.equals("ONLY_OFFLINE")) {
            hidePayOptions();
        }
    }

    /**
     * Hides the whole llPayType group, not just the rows, and selects type 3 so the confirm button
     * reads as an appointment and submits without online payment.
     */
    private void hidePayOptions() {
        llAlipay.setVisibility(View.GONE);
        llWechatPay.setVisibility(View.GONE);
        llOfflinePay.setVisibility(View.GONE);
        llPayType.setVisibility(View.GONE);
        selectPayType(3);
    }

    /**
     * 选择支付方式
     */
    private void selectPayType(int type) {
        // Type 1 is "WECHAT", 2 is "ALIPAY" and 3 is "OFFLINE"; each fills the matching indicator
        // and empties the other two. The online types set the button to confirm_pay, offline sets
        // it to immediately_appoint, and any other number changes nothing.
        if (type == 1) {
            ivWechatSelect.setBackgroundResource(R.drawable.shape_solid_circle);
            ivAlipaySelect.setBackgroundResource(R.drawable.shape_hollow_circle);
            ivOfflineSelect.setBackgroundResource(R.drawable.shape_hollow_circle);
            selectPayType = "WECHAT";
            tvConfirm.setText(R.string.confirm_pay);
        } else if (type == 2) {
            ivWechatSelect.setBackgroundResource(R.drawable.shape_hollow_circle);
            ivAlipaySelect.setBackgroundResource(R.drawable.shape_solid_circle);
            ivOfflineSelect.setBackgroundResource(R.drawable.shape_hollow_circle);
            selectPayType = "ALIPAY";
            tvConfirm.setText(R.string.confirm_pay);
        } else if (type == 3) {
            ivWechatSelect.setBackgroundResource(R.drawable.shape_hollow_circle);
            ivAlipaySelect.setBackgroundResource(R.drawable.shape_hollow_circle);
            ivOfflineSelect.setBackgroundResource(R.drawable.shape_solid_circle);
            selectPayType = "OFFLINE";
            tvConfirm.setText(R.string.immediately_appoint);
        }
    }

    /**
     * Each helper from here down builds one task around this activity and calls its run()
     * directly, so the task starts on the calling thread rather than on a new one.
     */
    final void fetchOrder() {
        new OrderConfirmLoadRunnable(this).run();
    }

    /**
     * 提交订单
     */
    final void submitOrder() {
        new OrderSubmitRunnable(this).run();
    }

    final void loadPayInfo() {
        new OrderPayRunnable(this).run();
    }

    final void runPaymentTask() {
        new PayNoRunnable(this).run();
    }

    final void readyToPayOrders(String payUuid, String orderNbr) {
        new ManyOrdersPayNoTask(this, payUuid, orderNbr).run();
    }

    final void requestPayment(String paymentNbr) {
        new WechatPayStartTask(this, paymentNbr).run();
    }

    final void reportPayResult(String payNo, String payMsg) {
        new ConfirmPayTask(this, payNo, payMsg).run();
    }

    @Subscriber(tag = "wechatPay")
    private void onEventWechatPay(int errCode) {
        // Only errCode 0 continues to reportPayResult; other codes are ignored.
        if (errCode == 0) {
            DialogUtil.showLoading(context);
            // payNo is passed as the field holds it, and the message argument is empty on this
            // path.
            reportPayResult(payNo, "");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llWechatPay:
                selectPayType(1);
                break;
            case R.id.llAlipay:
                selectPayType(2);
                break;
            case R.id.llOfflinePay:
                selectPayType(3);
                break;
            case R.id.tvConfirm:
                // Online types go through a confirmation dialog whose task carries the payment on;
                // offline skips the dialog and submits the order straight away behind a loading
                // indicator.
                if (selectPayType.equals("WECHAT") || selectPayType.equals("ALIPAY")) {
                    // WeChat payment needs its app installed; without it the user gets a tip and
                    // the click ends before any dialog.
                    if (selectPayType.equals("WECHAT") && !CommonUtils.isWeChatInstalled()) {
                        DialogUtil.showToast(context, R.string.not_install_wechat_tip);
                        break;
                    }
                    DialogUtil.showConfirmDialog(context, R.string.is_confirm_pay, new OrderConfirmPayTask(this));
                } else if (selectPayType.equals("OFFLINE")) {
                    DialogUtil.showLoading(context);
                    submitOrder();
                }
                break;
        }
    }
}
