/*
 * Binds each Model's title into one row of a RecyclerView. Rows are inflated from R.layout.row
 * with the held context. The list is read live on every bind and count, so changing it later needs
 * the usual adapter notification.
 */
package com.obrenex.desistoryhindi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class LatestStoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    Context context;
    List<Model> models;

    public LatestStoryAdapter(final List<Model> models, final Context context) {
        this.models = models;
        this.context = context;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        // ViewHolder is abstract, hence the empty anonymous subclass; the row root must be a
        // TextView for the cast in onBindViewHolder.
        return new RecyclerView.ViewHolder(LayoutInflater.from(this.context).inflate(R.layout.row, viewGroup, false)) {};
    }

    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        ((TextView)viewHolder.itemView).setText(this.models.get(position).title);
    }

    public int getItemCount() {
        return this.models.size();
    }
}
