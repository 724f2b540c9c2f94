/*
 * Handles the price lookup for a chosen attribute. It parses "D"."commodityInventory" into the
 * activity's templateInfo, shows the price, hides the template grid and resets its arrow. When
 * templateRequired is false, the same reply goes on to submitOrder with the inventory nbr and the
 * commodity number kept by this callback. Otherwise the flow stops here and the loading dialog
 * closes.
 */
package com.lanritec.xingcoming.activity;

import android.view.View;

import com.lanritec.xingcoming.R;

import app.net.callback.ResponseHandler;
import app.util.DialogUtil;

import org.json.JSONException;
import org.json.JSONObject;

class ApplyOrderPriceCallback extends ResponseHandler {
    final ApplyOrderPriceTask owner;
    private final String commodityNbr;

    ApplyOrderPriceCallback(ApplyOrderPriceTask owner, String commodityNbr) {
        this.owner = owner;
        this.commodityNbr = commodityNbr;
    }

    @Override
    public void onSuccessData(String response) {
        try {
            JSONObject object = new JSONObject(response);
            JSONObject data = object.optJSONObject("D");
            JSONObject inventory = data.optJSONObject("commodityInventory");
            owner.owner.templateInfo.parseJson(inventory);
            // A zero or negative price shows the negotiable-price text instead of a figure.
            if (owner.owner.templateInfo.newPrice <= 0) {
                owner.owner.priceText = owner.owner.getString(R.string.price_negotiable);
            } else {
                // Any other price gets two decimals after the ¥ sign. For example, 12.5 gives
                // "¥12.50" under a locale that uses a period.
                owner.owner.priceText = "¥" + String.format("%.2f", (float) owner.owner.templateInfo.newPrice);
            }
            owner.owner.amountText.setText(owner.owner.priceText);
            owner.owner.templateGrid.setVisibility(View.GONE);
            owner.owner.templateArrow.setBackgroundResource(R.drawable.applylist_normal);
            // In the submit branch the loading dialog is not closed here, so it stays up while the
            // order request runs.
            if (!owner.owner.templateRequired) {
                owner.owner.submitOrder(owner.owner.templateInfo.nbr, commodityNbr);
            } else {
                DialogUtil.dismissLoadingDialog();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailureData(String code, String msg) {
        DialogUtil.dismissLoadingDialog();
        owner.owner.showError(msg);
    }
}
