/*
 * Serves a fixed number of rows inflated from one layout and leaves all content to a listener. The
 * listener is called on every bind with the adapter, the holder and the row position. The holder
 * keeps only the row's root view, so the listener has to find child views itself.
 */
package com.libraries.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A list of count rows of one layout; the listener fills each row for its position.
 */
public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder> {

    public interface OnRecyclerAdapterListener {
        void onRecyclerAdapterCreated(RecyclerAdapter adapter, ViewHolder viewHolder, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View view;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
        }
    }

    private final int count;
    private final int layoutResId;
    private OnRecyclerAdapterListener listener;

    /**
     * count is fixed here; a different number of rows needs a new adapter.
     */
    public RecyclerAdapter(int count, int layoutResId) {
        this.count = count;
        this.layoutResId = layoutResId;
    }

    public void setOnRecyclerAdapterListener(OnRecyclerAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // false leaves attaching the row to RecyclerView, which adds and removes rows itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Without a listener, rows stay exactly as inflated.
        if(listener != null) {
            listener.onRecyclerAdapterCreated(this, holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return count;
    }
}
