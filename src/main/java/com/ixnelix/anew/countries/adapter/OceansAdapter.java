/*
 * Binds a list of Single records to rows that show only each record's name. A tap on a row opens
 * OceanItem and passes the tapped record as the "ocean" extra. The adapter keeps the list it was
 * given rather than a copy, so changes the caller makes to that list show up on the next bind.
 */
package com.ixnelix.anew.countries.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.ixnelix.anew.countries.R;
import com.ixnelix.anew.countries.classes.OceanItem;
import com.ixnelix.anew.countries.model.Single;

import java.util.List;

//Adapter for showing ocean details
public class OceansAdapter extends RecyclerView.Adapter<OceansAdapter.ViewHolderOceans> {

    /**
     * Backing list; its size is the row count, and adapter positions index into it.
     */
    private List<Single> oceans;
    /**
     * Record from the last tap, reassigned on every click just before it is sent.
     */
    private Single single;

    public OceansAdapter(List<Single> oceans){
        this.oceans = oceans;
    }


    @Override
    public ViewHolderOceans onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_row_for_oceans,parent,false);
        return new ViewHolderOceans(view);
    }

    @Override
    public void onBindViewHolder(ViewHolderOceans holder, int position) {

         String oceanName = oceans.get(position).getName();

        //SETTING DATA TO THE VIEW

        holder.oceansTv.setText(oceanName);

    }

    @Override
    public int getItemCount() {
        return oceans.size();
    }

    /**
     * This class is inner, not static, so onClick can read oceans and set single. The position is
     * read with getAdapterPosition at tap time, so the record matches whatever the holder is bound
     * to at that moment.
     */
    class ViewHolderOceans extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView oceansTv;
        MaterialRippleLayout materialRippleLayout;

        public ViewHolderOceans(View itemView) {
            super(itemView);
            oceansTv = itemView.findViewById(R.id.tvOceansItem);
            materialRippleLayout = itemView.findViewById(R.id.rippleOceans);
            // Clicks are caught on the ripple wrapper, not on the whole item view.
            materialRippleLayout.setOnClickListener(this);
        }


        //ONCLICK FOR MATERIALRIPPLELAYOUT

        @Override
        public void onClick(View v) {

            //CREATING INTENT FOR FOR SENDING AN OBJECT USING SERIALIZABLE

            single = oceans.get(getAdapterPosition());

            Context context = v.getContext();
            Intent intent = new Intent(context, OceanItem.class);
            // The key "ocean" must match the key OceanItem reads with getSerializableExtra.
            intent.putExtra("ocean",single);
            context.startActivity(intent);

        }
    }
}
