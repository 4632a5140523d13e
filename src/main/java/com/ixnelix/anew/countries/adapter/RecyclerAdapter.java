/*
 * Shows countries as rows with an SVG flag, a name and region text, and filters the rows by name.
 * A tap opens Item with the tapped country as the "ex" extra. Two lists are kept: countriesCopy is
 * the full list handed to the constructor, and countries is what the rows show, which the filter's
 * publishResults swaps out. Filtering always scans countriesCopy, so both narrowing and widening a
 * query start from the full set.
 */
package com.ixnelix.anew.countries.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.StreamEncoder;
import com.bumptech.glide.load.resource.file.FileToStreamDecoder;
import com.caverock.androidsvg.SVG;
import com.ixnelix.anew.countries.R;
import com.ixnelix.anew.countries.classes.Item;
import com.ixnelix.anew.countries.glidehelper.SvgDecoder;
import com.ixnelix.anew.countries.glidehelper.SvgDrawableTranscoder;
import com.ixnelix.anew.countries.glidehelper.SvgSoftwareLayerSetter;
import com.ixnelix.anew.countries.model.ResponseModel;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder> implements Filterable {


    /**
     * Rows currently shown; publishResults replaces this list as a whole.
     */
    private List<ResponseModel> countries;
    /**
     * Full list used as the filter's source. It starts as the same list object as countries and is
     * never reassigned.
     */
    private List<ResponseModel> countriesCopy;
    /**
     * Record picked by the last tap, which is sent to Item.
     */
    ResponseModel myModel;

    public RecyclerAdapter(List<ResponseModel> countries){
        this.countries = countries;
        countriesCopy = countries;
    }


    @Override
    public RecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.single_row,viewGroup,false);



        return new RecyclerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerAdapter.ViewHolder viewHolder, int i) {
        // A new Glide request is built on every bind. The Uri is read as an InputStream and
        // decoded to an SVG by SvgDecoder, which is also used through FileToStreamDecoder for
        // cached files. The SVG is then transcoded to a PictureDrawable and drawn into the flag
        // view, with SvgSoftwareLayerSetter as the request listener.
        GenericRequestBuilder<Uri, InputStream, SVG, PictureDrawable> requestBuilder;

        requestBuilder = Glide.with(viewHolder.flagImage.getContext())
                .using(Glide.buildStreamModelLoader(Uri.class, viewHolder.flagImage.getContext()), InputStream.class)
                .from(Uri.class)
                .as(SVG.class)
                .transcode(new SvgDrawableTranscoder(), PictureDrawable.class)
                .sourceEncoder(new StreamEncoder())
                .cacheDecoder(new FileToStreamDecoder<SVG>(new SvgDecoder())).decoder(new SvgDecoder())
                .listener(new SvgSoftwareLayerSetter<Uri>());
        String flagUrl = countries.get(i).getFlag();

        // With DiskCacheStrategy.NONE nothing is written to Glide's disk cache, so a flag that is
        // not held in memory is fetched again from its URL.
        requestBuilder
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .load(Uri.parse(flagUrl))
                .into(viewHolder.flagImage);
        viewHolder.nameTv.setText(countries.get(i).getName());

        //ALL COUNTRIES LIES IN THE REGION "AMERICAS" ONLY COUNTRIES IN "NORTH AMERICA"
        // & "SOUTH AMERICA" CONTINENT. SO DIFFRENCIATE THE TWO WE SHOW SUBREGION.
        if (countries.get(i).getRegion().equals("Americas")){
            // For example, a country whose region is "Americas" shows its subregion here, while
            // one whose region is "Europe" shows "Europe".
            viewHolder.continentTv.setText(countries.get(i).getSubregion());
        }else{
            viewHolder.continentTv.setText(countries.get(i).getRegion());
        }

    }

    @Override
    public int getItemCount() {
        return countries.size();
    }



    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {



        ImageView flagImage;
        TextView nameTv;
        TextView continentTv;
        MaterialRippleLayout materialRippleLayout;

        public ViewHolder(View itemView) {
            super(itemView);



            flagImage = itemView.findViewById(R.id.ivFlagSmall);
            nameTv = itemView.findViewById(R.id.tvName);
            continentTv = itemView.findViewById(R.id.tvContinent);
            materialRippleLayout = itemView.findViewById(R.id.ripple);

            // Taps are caught on the ripple wrapper. onClick reads the position at tap time and
            // uses it to index countries, so a tap on a filtered list yields the filtered record.
            materialRippleLayout.setOnClickListener(this);


        }

        @Override
        public void onClick(View v) {

            myModel = countries.get(getAdapterPosition());

            Context context = v.getContext();
            Intent intent = new Intent(context,Item.class);
            // The key "ex" must match the key Item reads.
            intent.putExtra("ex",myModel);
            context.startActivity(intent);
        }

    }




    /**
     * Returns a new Filter on each call. Its background step only reads countriesCopy and builds a
     * fresh list, so the shown list stays untouched until publishResults.
     */
    @Override
    public Filter getFilter() {

        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                // Matching is a case-insensitive substring test: the query "Ind" becomes "ind" and
                // keeps a name such as "India", because "india" contains "ind".
                String charString = constraint.toString().toLowerCase();
                List<ResponseModel> shown;

                // An empty query restores the full list instead of scanning it.
                if (charString.isEmpty()){
                    shown =countriesCopy;
                }else{

                    List<ResponseModel> filteredList = new ArrayList<>();
                    Log.d("COPY : "," "+countriesCopy.size());

                    for (ResponseModel res : countriesCopy){
                        if (res.getName().toLowerCase().contains(charString)){
                            filteredList.add(res);
                        }
                    }

                    Log.d("FILTEREDLIST : "," "+filteredList.size());
                    Log.d("COUN : "," "+countries.size());
                    shown = filteredList;
                    Log.d("COUN 2: "," "+shown.size());
                }


                // Filter runs performFiltering off the UI thread and hands this result to
                // publishResults on the UI thread, the only place that replaces countries.
                FilterResults filterResults = new FilterResults();
                filterResults.values = shown;

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The unchecked cast holds because performFiltering only ever stores a
                // List<ResponseModel> in values. notifyDataSetChanged then rebinds every row
                // against the new list.
                countries = (List<ResponseModel>) results.values;
                Log.d("COUN 3 : "," "+countries.size());
                notifyDataSetChanged();
            }
        };
    }



}
