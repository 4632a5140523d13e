/*
 * Shows oceans read from the "datas" node of a Firebase Realtime Database in a RecyclerView driven
 * by OceansAdapter. onActivityCreated sets up the progress dialog, the list view and the database
 * reference, then calls loadData. That order matters because loadData's callbacks use all three. A
 * value listener keeps the shared oceans list in step with the node until onDestroyView removes
 * it.
 */
package com.ixnelix.anew.countries.classes;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.ixnelix.anew.countries.R;
import com.ixnelix.anew.countries.adapter.OceansAdapter;
import com.ixnelix.anew.countries.model.Single;

import java.util.ArrayList;
import java.util.List;

public class Fragment_Ocean extends Fragment {

    private RecyclerView mRecyclerView;
    private OceansAdapter oceansAdapter;
    FirebaseDatabase firebaseDatabase;
    DatabaseReference databaseReference;
    ProgressDialog progressDialog;
    ValueEventListener valueEventListener;
    /**
     * Shared with every adapter created in onDataChange; it is cleared and refilled in place
     * rather than replaced.
     */
    private List<Single> oceans = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ocean,container,false);





        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        progressDialog = new ProgressDialog(getActivity());
        mRecyclerView = getActivity().findViewById(R.id.rvOceans);
        mRecyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);


        firebaseDatabase = FirebaseDatabase.getInstance();
        databaseReference = firebaseDatabase.getReference().child("datas");
        loadData();


    }




    public void loadData(){
        progressDialog.setMessage("Loading ... ...");
        progressDialog.show();
        // This listener stays registered until the view is destroyed and gets the whole "datas"
        // snapshot each time, not only the changed child.
        valueEventListener = databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                progressDialog.dismiss();
                // the listener fires again on every change, so start from an empty list
                oceans.clear();
                for (DataSnapshot oceanSnapshot : dataSnapshot.getChildren()) {
                    // Each child node is mapped onto a Single through getValue with the Single
                    // class.
                    oceans.add(oceanSnapshot.getValue(Single.class));

                }
                Log.d("Get Data"," "+oceans.size());
                // A new adapter is set on each change, so the rows are redrawn from the refilled
                // list.
                oceansAdapter = new OceansAdapter(oceans);
                mRecyclerView.setAdapter(oceansAdapter);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // When the read is cancelled, the dialog is closed and the list is left as it was.
                progressDialog.dismiss();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the listener here stops later callbacks from touching the destroyed view's
        // RecyclerView.
        databaseReference.removeEventListener(valueEventListener);
    }
}
