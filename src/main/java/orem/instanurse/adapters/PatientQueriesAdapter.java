/*
 * Builds item_query rows from query data, mapping the resolved code to a label and coloured
 * background, and on tap stores the query through Const before opening QueryDetailActivity.
 * showPatientName starts false; the nurse subclass sets it true, so the same row shows or hides
 * the name.
 */
package orem.instanurse.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import orem.instanurse.BaseActivity;
import orem.instanurse.R;
import orem.instanurse.activities.QueryDetailActivity;
import orem.instanurse.pojoclasses.PatientQueriesPOJO;
import orem.instanurse.pojoclasses.SelectedQueryPOJO;
import orem.instanurse.utils.Const;

/**
 * A row per query: title, category and status. A tap keeps the query as the selected one and
 * opens its detail. The nurses' lists reuse these rows and also show the patient's name.
 */
public class PatientQueriesAdapter extends RecyclerView.Adapter<PatientQueriesAdapter.Holder> {

    Context mContext;
    List<PatientQueriesPOJO.Data> list;
    /**
     * Read on every bind; subclasses set it in their constructor, before any row is bound.
     */
    boolean showPatientName = false;

    public PatientQueriesAdapter(Context mContext, List<PatientQueriesPOJO.Data> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_query, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final PatientQueriesPOJO.Data data = list.get(position);
        // For fname "Ann" and lname "Lee" this is "Ann Lee"; a null part is printed as the text
        // null by string concatenation.
        final String patientName = data.fname + " " + data.lname;
        holder.tvTitle.setText(data.title);
        holder.tvCategory.setText(data.category);
        holder.tvName.setText(patientName);
        // GONE rather than INVISIBLE, so rows with the name hidden take no space for it.
        holder.tvName.setVisibility(showPatientName ? View.VISIBLE : View.GONE);

        // The same status labels and colours as the detail screen.
        if (data.resolved.equals(Const.ONE)) {
            // resolved is compared with Const.ONE and Const.TWO; any other non-null value shows
            // pending, while a null resolved throws NullPointerException.
            holder.tvStatus.setText(R.string.resolved);
            holder.tvStatus.setBackgroundResource(R.drawable.custom_green_bg);
        } else if (data.resolved.equals(Const.TWO)) {
            holder.tvStatus.setText(R.string.unresolved);
            holder.tvStatus.setBackgroundResource(R.drawable.custom_red_bg);
        } else {
            holder.tvStatus.setText(R.string.pending);
            holder.tvStatus.setBackgroundResource(R.drawable.custom_grey_dark_bg);
        }

        // data is final and captured per bind, so the tap refers to the item bound to this row
        // most recently.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selection is stored before the detail screen starts, since startNewActivity
                // passes no extras and the detail screen must find the query there; mContext must
                // be a BaseActivity or the cast on the next line throws.
                Const.setSelectedQuery(mContext, new SelectedQueryPOJO(data.id, patientName, data.title, data.desc));
                ((BaseActivity) mContext).startNewActivity(QueryDetailActivity.class, false, false);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvCategory;
        TextView tvName;
        TextView tvStatus;

        Holder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvCategory = itemView.findViewById(R.id.tvCategory);
            tvName = itemView.findViewById(R.id.tvName);
            tvStatus = itemView.findViewById(R.id.tvStatus);
        }
    }
}
