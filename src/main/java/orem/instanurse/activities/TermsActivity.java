/*
 * Shows the terms and conditions. Each resume registers on the EventBus and posts a RequestTerms
 * event, and getTermsResult loads the returned HTML into the WebView; onDestroy unregisters.
 */
package orem.instanurse.activities;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import orem.instanurse.BaseActivity;
import orem.instanurse.R;
import orem.instanurse.utils.Const;
import orem.instanurse.utils.Events;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TermsActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms);
        ButterKnife.bind(this);
        tvTitle.setText(getString(R.string.terms_and_conditions));
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerEventBus();
        // Posted after registering, so the result has a subscriber; it repeats on every resume and
        // reloads the page each time.
        EventBus.getDefault().post(new Events.RequestTerms(mContext, Const.requestTerms()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegisterEventBus();
    }

    @OnClick(R.id.tvBack)
    public void tvBackClick() {
        onBackPressed();
    }

    @Subscribe
    public void getTermsResult(Events.GetTermsData data) {
        // The returned text is loaded as the page content, as HTML in UTF-8, with no base URL.
        webView.loadData(data.getData().data, "text/html", "UTF-8");
    }
}
