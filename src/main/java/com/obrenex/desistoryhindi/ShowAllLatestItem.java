/*
 * Full-screen list of every story under the "Latest Story" node, one title per row. onCreate sets
 * a RecyclerView as the content view and subscribes this activity. Each onDataChange rebuilds the
 * list of Model from the children and installs a new LatestStoryAdapter, while onCancelled shows
 * an "Error" toast. onDestroy unsubscribes using the identical key and listener.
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

public class ShowAllLatestItem extends AppCompatActivity implements ValueEventListener
{
    RecyclerView recyclerView;

    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(this.recyclerView = new RecyclerView(this));
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        FirebaseDatabase.getInstance().getReference("Latest Story").addValueEventListener(this);
    }

    protected void onDestroy() {
        super.onDestroy();
        // The key must match the one used in onCreate exactly, or the registration stays and late
        // callbacks still arrive.
        FirebaseDatabase.getInstance().getReference("Latest Story").removeEventListener(this);
    }

    public void onDataChange(final DataSnapshot dataSnapshot) {
        final List<Model> models = new ArrayList<Model>();
        for (final DataSnapshot child : dataSnapshot.getChildren()) {
            final Model model = child.getValue(Model.class);
            // Children that Gson maps to null are left out, so the row count can be below the
            // child count.
            if (model != null) {
                models.add(model);
            }
        }
        // Each snapshot gets its own adapter, replacing whatever was shown before.
        this.recyclerView.setAdapter(new LatestStoryAdapter(models, this));
    }

    public void onCancelled(final DatabaseError databaseError) {
        Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
    }
}
