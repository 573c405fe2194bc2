/*
 * Maps each position to the headers, the inner rows or the footers, and routes calls to match.
 * Header and footer positions get view types built from their index. onCreateViewHolder turns such
 * a type back into the stored View, wrapped in a bare ViewHolder. Inner positions and types pass
 * through to the wrapped adapter. Header and footer content comes only from the stored Views,
 * since binding is forwarded for inner rows alone. addHeaderView and addFooterView send no change
 * notification.
 */
package com.alnedex.basics.main.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Wraps a list adapter with header and footer views: rows are the headers, then the inner rows,
 * then the footers. Inner rows keep their own view types and are bound at position - header count.
 */
public class HeaderFooterAdapter<T extends RecyclerView.Adapter> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // header i has view type HEADER_TYPE + i, footer i FOOTER_TYPE + i; inner types stay below
    private static final int HEADER_TYPE = 10000;
    /**
     * With 10000 between the bases, a 10001st header would get type 20000 and be read back as
     * footer 0.
     */
    private static final int FOOTER_TYPE = 20000;

    private final T inner;
    private final ArrayList<View> headers = new ArrayList<View>();
    private final ArrayList<View> footers = new ArrayList<View>();

    public HeaderFooterAdapter(T inner) {
        this.inner = inner;
    }

    public View getHeaderView(int index) {
        // An index past the end returns null; a negative index still throws from get.
        return index < headers.size() ? headers.get(index) : null;
    }

    public void addHeaderView(View view) {
        headers.add(view);
    }

    public View getFooterView(int index) {
        return index < footers.size() ? footers.get(index) : null;
    }

    public void addFooterView(View view) {
        footers.add(view);
    }

    public int getHeaderCount() {
        return headers.size();
    }

    @Override
    public int getItemCount() {
        return headers.size() + inner.getItemCount() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return HEADER_TYPE + position;
        }
        int innerPos = position - headers.size();
        if (innerPos < inner.getItemCount()) {
            return inner.getItemViewType(innerPos);
        }
        // With 2 headers and 5 inner rows, position 8 gives innerPos 6, then 6 - 5 = 1, so type
        // 20001, which is footer 1.
        return FOOTER_TYPE + innerPos - inner.getItemCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // Checked from the higher base down, since every footer type is also at least HEADER_TYPE.
        if (viewType >= FOOTER_TYPE) {
            view = footers.get(viewType - FOOTER_TYPE);
        } else if (viewType >= HEADER_TYPE) {
            view = headers.get(viewType - HEADER_TYPE);
        } else {
            return inner.onCreateViewHolder(parent, viewType);
        }
        // A view without layout params gets full width and wrap-content height inside the
        // RecyclerView.
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int innerPos = position - headers.size();
        // Header and footer holders are skipped; they show whatever their stored View already
        // holds.
        if (innerPos >= 0 && innerPos < inner.getItemCount()) {
            inner.onBindViewHolder(holder, innerPos);
        }
    }
}
