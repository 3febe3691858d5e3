/*
 * Shows each Adapter2's name as one text row of a RecyclerView, inflating R.layout.row through the
 * given activity. The list is kept by reference and read on every bind and count, so editing it
 * afterwards needs a notify call on the adapter.
 */
package com.obrenex.desistoryhindi;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    Activity activity;
    List<Adapter2> categories;

    public RecyclerAdapter(final List<Adapter2> categories, final Activity activity) {
        this.categories = categories;
        this.activity = activity;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        // The empty subclass is needed because ViewHolder is abstract; binding casts the row root
        // to TextView.
        return new RecyclerView.ViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.row, viewGroup, false)) {};
    }

    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        ((TextView)viewHolder.itemView).setText(this.categories.get(position).name);
    }

    public int getItemCount() {
        return this.categories.size();
    }
}
