/*
 * Shows a payment result from intent extras and offers three follow-ups: open the order in
 * OrderDetailActivity, go back by finishing, or contact customer service. The result, amount and
 * tip texts are replaced only when the isOnLine extra is true; otherwise the layout's own texts
 * stay.
 */
package com.lanritec.xingcoming.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanritec.xingcoming.R;

import app.util.CommonUtils;

/**
 * 支付结果页
 */
public class PayResultActivity extends BaseActivity implements View.OnClickListener {
    private TextView  tvResult, tvAmount, tvTip1, tvTip2;
    private String orderNbr, amount;
    private boolean isOnline;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_info);
        initViews();
    }

    private void initViews() {
        orderNbr = getIntent().getStringExtra("orderNbr");
        amount = getIntent().getStringExtra("amount");
        // The key is "isOnLine" with a capital L, and a missing extra counts as false.
        isOnline = getIntent().getBooleanExtra("isOnLine", false);
        tvResult = (TextView)findViewById(R.id.tvResult);
        tvAmount = (TextView)findViewById(R.id.tvAmount);
        tvTip1 = (TextView)findViewById(R.id.tvTip1);
        tvTip2 = (TextView)findViewById(R.id.tvTip2);
        findViewById(R.id.tvGoOn).setOnClickListener(this);
        findViewById(R.id.tvContactUs).setOnClickListener(this);
        findViewById(R.id.tvLookOrder).setOnClickListener(this);
        if (isOnline) {
            tvResult.setText(R.string.pay_success);
            // amount is shown exactly as passed, with no formatting.
            tvAmount.setText(amount);
            tvTip1.setText(R.string.pay_success_tip1);
            tvTip2.setText(R.string.pay_success_tip2);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvLookOrder:
                // Opens the detail page for the same orderNbr without finishing this one, so it
                // stays on the back stack.
                Intent detail = new Intent(context, OrderDetailActivity.class);
                detail.putExtra("orderNbr", orderNbr);
                startActivity(detail);
                break;
            case R.id.tvGoOn:
                finish();
                break;
            case R.id.tvContactUs:
                CommonUtils.showCustomerService(context);
                break;
        }
    }
}
