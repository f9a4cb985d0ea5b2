/*
 * Lists the open queries for a nurse above or beside a banner ad. The request is posted on each
 * resume after event-bus registration, and the result arrives as GetPatientQueriesData. Unlike the
 * history screen, a null result hides the list and shows a "no query" dialog. Registration ends in
 * onStop, so results arriving later are not handled here.
 */
package orem.instanurse.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import orem.instanurse.BaseFragment;
import orem.instanurse.R;
import orem.instanurse.adapters.NurseQueriesAdapter;
import orem.instanurse.utils.Const;
import orem.instanurse.utils.Events;
import orem.instanurse.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NurseHomeFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.adView)
    AdView adView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_nurse_home, container, false);
        ButterKnife.bind(this, v);
        iniUI(v);
        return v;
    }

    public void iniUI(View v) {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // A default ad request with no extra parameters. It is loaded once each time the view is
        // created.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    public void onResume() {
        super.onResume();
        registerEventBus();
        // Unlike the other list requests, this one is built without a context.
        EventBus.getDefault().post(new Events.RequestPatientQuery(mContext, Const.requestGetNurseQueriesList()));
    }

    @Override
    public void onStop() {
        super.onStop();
        unRegisterEventBus();
    }

    @Subscribe
    public void getNurseQueriesResult(Events.GetPatientQueriesData data) {
        // The list becomes visible again here, because an earlier empty result may have hidden it.
        if (data.getData() != null) {
            recyclerView.setAdapter(new NurseQueriesAdapter(mContext, data.getData().data));
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
            // The request is re-sent on every resume, so a nurse with no queries sees this dialog
            // each time the screen resumes.
            Utils.showMessageDialog(mContext, "", getString(R.string.no_query_found), null);
        }
    }
}
