/*
 * The patient's home screen. It shows the list of the patient's queries or, when there are none,
 * an "add new" prompt, along with a banner ad. Each resume registers with the event bus and posts
 * a RequestPatientQuery. The GetPatientQueriesData result then switches between the list and the
 * prompt, so exactly one of them is visible. Tapping the prompt opens AddQueryActivity. Coming
 * back resumes the fragment and fetches again, so a query added there replaces the prompt once the
 * server returns it.
 */
package orem.instanurse.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import orem.instanurse.BaseFragment;
import orem.instanurse.R;
import orem.instanurse.activities.AddQueryActivity;
import orem.instanurse.adapters.PatientQueriesAdapter;
import orem.instanurse.utils.Const;
import orem.instanurse.utils.Events;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PatientHomeFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.adView)
    AdView adView;
    @BindView(R.id.llAddNewOuter)
    LinearLayout llAddNewOuter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_patient_home, container, false);
        ButterKnife.bind(this, v);
        iniUI(v);
        return v;
    }

    public void iniUI(View v) {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad is requested once per view creation, not on every resume.
        adView.loadAd(adRequest);
    }

    @Override
    public void onResume() {
        super.onResume();
        registerEventBus();
        EventBus.getDefault().post(new Events.RequestPatientQuery(mContext, Const.requestPatientQueries(mContext)));
    }

    @Override
    public void onStop() {
        super.onStop();
        unRegisterEventBus();
    }

    @OnClick(R.id.llAddNewOuter)
    public void llAddNewClick() {
        // The two false flags are passed through to BaseFragment.startNewActivity as they stand.
        startNewActivity(AddQueryActivity.class, false, false);
    }

    @Subscribe
    public void getPatientQueriesResult(Events.GetPatientQueriesData data) {
        // For example, a result with data shows the list and hides the prompt. A null result,
        // meaning no query, does the reverse.
        if (data.getData() != null) {
            recyclerView.setAdapter(new PatientQueriesAdapter(mContext, data.getData().data));
            llAddNewOuter.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
            llAddNewOuter.setVisibility(View.VISIBLE);
        }
    }
}
