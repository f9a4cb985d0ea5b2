/*
 * Inflates item_drawer rows over a list it keeps by reference, so changes to that list show only
 * after the caller notifies the adapter; taps reach the listener as adapter positions.
 */
package orem.instanurse.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import orem.instanurse.R;
import orem.instanurse.pojoclasses.DrawerPOJO;
import orem.instanurse.utils.DrawerItemClickListener;

/**
 * The drawer's rows, an icon and a title each; a tap tells the listener the row's position.
 */
public class DrawerAdaper extends RecyclerView.Adapter<DrawerAdaper.Holder> {

    Context mContext;
    ArrayList<DrawerPOJO> list;
    DrawerItemClickListener listener;

    public DrawerAdaper(Context mContext, ArrayList<DrawerPOJO> list, DrawerItemClickListener listener) {
        this.mContext = mContext;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_drawer, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        holder.ivIcon.setImageResource(list.get(position).icon);
        holder.tvTitle.setText(list.get(position).title);
        // A new listener replaces the old one on each bind, so a recycled row never reports its
        // previous item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time, not captured at bind, so it follows moves; it
                // is RecyclerView.NO_POSITION (-1) if the row was removed and the layout has not
                // caught up.
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvTitle;

        Holder(View itemView) {
            super(itemView);
            // Both ids must exist in item_drawer; findViewById returns null otherwise and binding
            // then throws NullPointerException.
            ivIcon = itemView.findViewById(R.id.ivIcon);
            tvTitle = itemView.findViewById(R.id.tvTitle);
        }
    }
}
