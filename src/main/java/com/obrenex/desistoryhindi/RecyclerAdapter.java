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
    List<Adapter2> users;

    public RecyclerAdapter(final List<Adapter2> users, final Activity activity) {
        this.users = users;
        this.activity = activity;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.row, viewGroup, false)) {};
    }

    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        ((TextView)viewHolder.itemView).setText(this.users.get(position).name);
    }

    public int getItemCount() {
        return this.users.size();
    }
}
