package orem.instanurse.adapters;

import android.content.Context;

import java.util.List;

import orem.instanurse.pojoclasses.PatientQueriesPOJO;

/**
 * The closed queries a nurse answered, in the same rows as the nurse's home list.
 */
public class NurseHistoryAdapter extends NurseQueriesAdapter {

    public NurseHistoryAdapter(Context mContext, List<PatientQueriesPOJO.Data> list) {
        super(mContext, list);
    }
}
