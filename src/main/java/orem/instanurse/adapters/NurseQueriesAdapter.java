package orem.instanurse.adapters;

import android.content.Context;

import java.util.List;

import orem.instanurse.pojoclasses.PatientQueriesPOJO;

/**
 * The pending queries of every patient, each row with its patient's name.
 */
public class NurseQueriesAdapter extends PatientQueriesAdapter {

    public NurseQueriesAdapter(Context mContext, List<PatientQueriesPOJO.Data> list) {
        super(mContext, list);
        showPatientName = true;
    }
}
