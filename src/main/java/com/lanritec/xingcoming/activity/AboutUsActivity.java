/*
 * Shows four legal-document rows. Each row opens WebActivity with a "url" extra and a "title"
 * extra read from a string resource. This activity is the single click listener, and it tells the
 * rows apart by view id.
 */
package com.lanritec.xingcoming.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lanritec.xingcoming.R;

public class AboutUsActivity extends BaseActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        initViews();
    }

    /**
     * Each id registered here needs a matching case in onClick. A row without one is clickable but
     * does nothing.
     */
    private void initViews() {
        setTitleRes(R.string.about_us);
        findViewById(R.id.llSoftServiceProtocol).setOnClickListener(this);
        findViewById(R.id.llRegistClause).setOnClickListener(this);
        findViewById(R.id.llUseClause).setOnClickListener(this);
        findViewById(R.id.llPrivacyPolicy).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every case builds its own Intent with the same two extra keys that WebActivity reads.
        // Ids with no case fall through the switch silently.
        switch (v.getId()) {
            case R.id.llSoftServiceProtocol:
                Intent intents = new Intent(context, WebActivity.class);
                intents.putExtra("url", "http://www.app-site.example/micro/agreemeet/star");
                intents.putExtra("title",getString(R.string.soft_service_protocol));
                startActivity(intents);
                break;
            case R.id.llRegistClause:
                Intent intentr = new Intent(context, WebActivity.class);
                intentr.putExtra("url", "http://www.app-site.example/micro/agreemeet/reg");
                intentr.putExtra("title",getString(R.string.regist_clause));
                startActivity(intentr);
                break;
            case R.id.llUseClause:
                Intent intentu = new Intent(context, WebActivity.class);
                intentu.putExtra("url", "http://www.app-site.example/micro/agreemeet/user");
                intentu.putExtra("title",getString(R.string.use_clause));
                startActivity(intentu);
                break;
            case R.id.llPrivacyPolicy:
                Intent intentp = new Intent(context, WebActivity.class);
                intentp.putExtra("url", "http://www.app-site.example/micro/agreemeet/privacy");
                intentp.putExtra("title",getString(R.string.privacy_policy));
                startActivity(intentp);
                break;
        }
    }
}
