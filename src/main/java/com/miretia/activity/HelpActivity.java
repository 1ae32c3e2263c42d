/*
 * Loads the help page in a WebView under a toolbar whose navigation icon closes the screen.
 */
package com.miretia.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.miretia.R;
import com.miretia.utils.APIConfig;

/**
 * Shows the help pages at APIConfig.HELP_URL; links open inside the page.
 */
public class HelpActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        WebView webView = findViewById(R.id.web_view);
        // Without a WebViewClient, WebView hands link loads to another app; setting one keeps
        // those loads in this view.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(APIConfig.HELP_URL);
    }
}
