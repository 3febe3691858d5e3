/*
 * Full-screen list of every category under the "Category" node. onCreate makes a RecyclerView the
 * whole content view and registers this activity as the node's listener. Each onDataChange builds
 * a fresh list from the children and swaps in a new RecyclerAdapter, while onCancelled shows an
 * "Error" toast. onDestroy unregisters with the same key and listener pair.
 */
package com.obrenex.desistoryhindi;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

public class ShowAllCategory extends AppCompatActivity implements ValueEventListener
{
    RecyclerView recyclerView;

    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(this.recyclerView = new RecyclerView(this));
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        FirebaseDatabase.getInstance().getReference("Category").addValueEventListener(this);
    }

    protected void onDestroy() {
        super.onDestroy();
        // Removal matches on the node key and this instance, so a callback still queued after
        // destruction is dropped.
        FirebaseDatabase.getInstance().getReference("Category").removeEventListener(this);
    }

    public void onDataChange(final DataSnapshot dataSnapshot) {
        final List<Adapter2> categories = new ArrayList<Adapter2>();
        for (final DataSnapshot child : dataSnapshot.getChildren()) {
            final Adapter2 category = child.getValue(Adapter2.class);
            // A child that maps to null, such as a JSON null, is skipped instead of becoming an
            // empty row.
            if (category != null) {
                categories.add(category);
            }
        }
        // A new adapter per snapshot replaces the old rows wholesale rather than merging them.
        this.recyclerView.setAdapter(new RecyclerAdapter(categories, this));
    }

    public void onCancelled(final DatabaseError databaseError) {
        Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
    }
}
