/*
 * Reacts to a tap on a property cell in the template grid. It reads the CommodityProperty at that
 * position from the activity's templateAdapter and shows its value. When typeId is set, it starts
 * the price and category lookups under a loading dialog.
 */
package com.lanritec.xingcoming.activity;

import android.view.View;
import android.widget.AdapterView;

import app.entity.CommodityProperty;
import app.util.CommonUtils;
import app.util.DialogUtil;

class ApplyOrderAttributeClickListener implements AdapterView.OnItemClickListener{
    final ApplyOrderAttributeCallback owner;

    ApplyOrderAttributeClickListener(ApplyOrderAttributeCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CommodityProperty property = (CommodityProperty) owner.owner.owner.templateAdapter.getItem(position);
        // The chosen value is shown right away. The price and category requests go out only when
        // typeId is non-empty.
        owner.owner.owner.templateText.setText(property.propertyValue);
        if (!CommonUtils.isEmptyString(owner.owner.owner.typeId)) {
            DialogUtil.showLoadingDialog(owner.owner.owner.context);
            // The price key is the name and value joined by a colon. For example, name "Color" and
            // value "Red" give "Color:Red".
            owner.owner.owner.loadPrice(property.propertyName + ":" + property.propertyValue, owner.owner.owner.typeId);
            owner.owner.owner.loadCategory(property.propertyValue);
        }
    }
}
