/*
 * Shows an official news article in a WebView, loaded from the intent's "url", and lets the user
 * comment on it under "newsNbr". The send button opens the loading dialog and then passes
 * non-empty text to CommentSubmitRunnable. The right-hand icon opens CommentActivity for the same
 * newsNbr.
 */
package com.lanritec.xingcoming.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import com.lanritec.xingcoming.R;

import app.util.CommonUtils;
import app.util.DialogUtil;

/**
 * 官方消息详情界面
 */

public class OfficialNewsDetailActivity extends BaseActivity implements View.OnClickListener {

    EditText commentEdit;
    private ImageView rightIcon;
    private WebView webView;
    String newsNbr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        initViews();
    }

    private void initViews() {
        newsNbr = getIntent().getStringExtra("newsNbr");
        String url = getIntent().getStringExtra("url");
        commentEdit = (EditText) findViewById(R.id.etContent);
        webView = (WebView) findViewById(R.id.webView);
        rightIcon = (ImageView) findViewById(R.id.ivRight);
        rightIcon.setBackgroundResource(R.drawable.icon_news_comment);
        rightIcon.setOnClickListener(this);
        findViewById(R.id.llSend).setOnClickListener(this);
        setTitleRes(R.string.news_detail);
        // The custom client is set before loadUrl so that it also handles this first load.
        webView.setWebViewClient(new NewsWebViewClient(this));
        if (!CommonUtils.isEmptyString(url)) {
            // A missing or empty URL leaves the WebView blank.
            webView.loadUrl(url);
        }
    }

    private void sendComment(final String content) {
        // Runs CommentSubmitRunnable directly; onClick has already shown the loading dialog.
        new CommentSubmitRunnable(this, content).run();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llSend:
                String content = commentEdit.getText().toString();
                // Empty input returns silently, with no toast and no dialog.
                if (CommonUtils.isEmptyString(content)) {
                    return;
                }
                DialogUtil.showLoadingDialog(context);
                sendComment(content);
                break;
            case R.id.ivRight:
                Intent intent = new Intent(context, CommentActivity.class);
                intent.putExtra("newsNbr", newsNbr);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
