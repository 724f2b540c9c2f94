/*
 * Handles the reply to the commodity-detail query sent by ApplyOrderAttributeTask. On success it
 * parses the reply into a new PropertyList on the activity. It then binds a GridTextAdapter over
 * those properties to templateGrid, shows the grid and attaches a click listener. On failure it
 * shows the message as a toast. Both paths close the loading dialog first.
 */
package com.lanritec.xingcoming.activity;

import android.view.View;

import com.lanritec.xingcoming.R;

import app.adapter.GridTextAdapter;
import app.net.callback.ResponseHandler;
import app.request.PropertyList;
import app.util.DialogUtil;

class ApplyOrderAttributeCallback extends ResponseHandler {
    final ApplyOrderAttributeTask owner;

    ApplyOrderAttributeCallback(ApplyOrderAttributeTask owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccessData(String response) {
        DialogUtil.dismissLoadingDialog();
        owner.owner.templateList = new PropertyList();
        owner.owner.templateList.parse(response);
        owner.owner.templateAdapter = new GridTextAdapter(
                owner.owner.context,
                owner.owner.templateList.properties
        );
        owner.owner.templateGrid.setAdapter(owner.owner.templateAdapter);
        owner.owner.templateGrid.setVisibility(View.VISIBLE);
        // The listener reads the tapped item back from templateAdapter, so the adapter is set on
        // the activity before the grid can be clicked.
        owner.owner.templateGrid.setOnItemClickListener(new ApplyOrderAttributeClickListener(this));
        owner.owner.templateArrow.setBackgroundResource(R.drawable.applylist_selected);
    }

    @Override
    public void onFailureData(String code, String msg) {
        DialogUtil.dismissLoadingDialog();
        DialogUtil.showToast(owner.owner.context, msg);
    }
}
