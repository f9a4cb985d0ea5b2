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
import orem.instanurse.adapters.NurseHistoryAdapter;
import orem.instanurse.utils.Const;
import orem.instanurse.utils.Events;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Shows a nurse's past queries in a vertical list. On each resume it registers with the event bus
 * and posts a RequestPatientQuery carrying the history request. The reply arrives as a
 * GetPatientQueriesData event, which is the same type the other list fragments subscribe to. Any
 * of them still registered receives it too. The fragment unregisters in onStop.
 */
public class NurseHistoryFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_nurse_history, container, false);
        // The bind must come before iniUI, which uses recyclerView.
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
        // Registers before posting, so a result posted back can reach this fragment. The request
        // is re-sent on every resume.
        registerEventBus();
        EventBus.getDefault().post(new Events.RequestPatientQuery(mContext, Const.requestNurseHistory(mContext)));
    }

    @Override
    public void onStop() {
        super.onStop();
        unRegisterEventBus();
    }

    /**
     * A new adapter replaces the old one on each result. A non-success answer (no history) comes
     * with null data and leaves the list as it is.
     */
    @Subscribe
    public void getNurseQueriesResult(Events.GetPatientQueriesData data) {
        if (data.getData() != null) {
            recyclerView.setAdapter(new NurseHistoryAdapter(mContext, data.getData().data));
        }
    }
}
