/*
 * Form for filing an appeal. It reads the name, phone and content fields, validates them in a
 * fixed order, and only after the user confirms a dialog hands the values to AppealSubmitTask. The
 * order number comes from the "orderNbr" intent extra.
 */
package com.lanritec.xingcoming.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import app.util.CommonUtils;
import app.util.DialogUtil;

import com.lanritec.xingcoming.R;

public class AppealActivity extends BaseActivity implements View.OnClickListener {
    private EditText nameEdit;
    private EditText phoneEdit;
    private EditText contentEdit;
    String orderNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appeal);
        initViews();
    }

    private void initViews() {
        setTitleRes(R.string.appeal_detail);
        orderNumber = getIntent().getStringExtra("orderNbr");
        nameEdit = (EditText) findViewById(R.id.etName);
        phoneEdit = (EditText) findViewById(R.id.etPhone);
        contentEdit = (EditText) findViewById(R.id.etAppealContent);
        findViewById(R.id.btSubmit).setOnClickListener(this);
    }

    /**
     * Calling run() directly executes AppealTask on the calling thread, not on a new one.
     */
    final void submitAppeal(String name, String phone, String content) {
        new AppealTask(this, name, phone, content).run();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btSubmit:
                String name = nameEdit.getText().toString();
                String phone = phoneEdit.getText().toString();
                String content = contentEdit.getText().toString();
                // The checks stop at the first failure and show only its message. The three empty
                // checks come first, so the phone format is tested only once all fields are
                // filled.
                if (CommonUtils.isEmptyString(name)) {
                    DialogUtil.showMessage(context, R.string.name_can_not_empty);
                    return;
                }
                if (CommonUtils.isEmptyString(phone)) {
                    DialogUtil.showMessage(context, R.string.contact_way_can_not_empty);
                    return;
                }
                if (CommonUtils.isEmptyString(content)) {
                    DialogUtil.showMessage(context, R.string.appeal_content_can_not_empty);
                    return;
                }
                // A phone that is filled in but rejected by isValidPhone blocks submission with
                // the error_phone message.
                if (!CommonUtils.isValidPhone(phone)) {
                    DialogUtil.showMessage(context, R.string.error_phone);
                    return;
                }
                // Nothing is submitted here. AppealSubmitTask is given to the confirm dialog and
                // runs only if the user confirms.
                DialogUtil.showConfirmDialog(context, R.string.is_buyer_appeal, new AppealSubmitTask(this, name, phone, content));
                break;
        }
    }
}
