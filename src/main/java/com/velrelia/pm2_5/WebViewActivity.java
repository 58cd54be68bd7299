/*
 * Loads one news article's detail page into the web view, using the id passed in the "data" extra
 * as the query parameter.
 */
package com.velrelia.pm2_5;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebViewClient;

import com.velrelia.pm2_5.view.TouchWebView;

/**
 * 新闻正文，extra "data" 是新闻的id
 */
public class WebViewActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		TouchWebView web = (TouchWebView) findViewById(R.id.webview);
		// A plain WebViewClient makes link clicks load inside this view instead of handing them to
		// another app.
		web.setWebViewClient(new WebViewClient());
		web.loadUrl("http://news.pm-portal.example/api/newsapi.php?oper=detail&id=" + getIntent().getStringExtra("data"));
	}
}
