package in.welsavio.edwiselystudent.Activities;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import in.welsavio.edwiselystudent.BaseActivity;
import in.welsavio.edwiselystudent.R;

/**
 * Shows the explanation of question "ques_id": the solution page at "deckUrl" ("DeckSize" is
 * the number of pages, always one here).
 */
public class ExplanationActvity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ((TextView) findViewById(R.id.txtHeader)).setText(R.string.explanation);
        findViewById(R.id.imgHeaderLeftBack).setOnClickListener(v -> finish());

        WebView web = findViewById(R.id.webView);
        web.loadUrl(getIntent().getStringExtra("deckUrl"));
    }

    @Override
    public void initView() {
    }

    @Override
    public void onRootTokenExpired() {
    }
}
