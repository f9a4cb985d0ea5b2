/*
 * Shows a patient's past queries in a vertical list. It posts a RequestPatientHistory event on
 * each resume, after registering with the event bus. It does not get a dedicated reply type: the
 * result comes as GetPatientQueriesData, the same event the home lists handle. Registration ends
 * in onStop.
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

import orem.instanurse.BaseFragment;
import orem.instanurse.R;
import orem.instanurse.adapters.PatientQueriesAdapter;
import orem.instanurse.utils.Const;
import orem.instanurse.utils.Events;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PatientHistoryFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_patient_history, container, false);
        ButterKnife.bind(this, v);
        iniUI(v);
        return v;
    }

    public void iniUI(View v) {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    public void onResume() {
        super.onResume();
        registerEventBus();
        // This uses a different request event from the home screen, yet its result is handled by
        // the GetPatientQueriesData subscriber below.
        EventBus.getDefault().post(new Events.RequestPatientHistory(mContext, Const.requestPatientHistory(mContext)));
    }

    @Override
    public void onStop() {
        super.onStop();
        unRegisterEventBus();
    }

    /**
     * Each result replaces the adapter. The home list's failure answer (no pending query) comes
     * with null data and leaves the list as it is.
     */
    @Subscribe
    public void getPatientQueriesResult(Events.GetPatientQueriesData data) {
        if (data.getData() != null) {
            recyclerView.setAdapter(new PatientQueriesAdapter(mContext, data.getData().data));
        }
    }
}
