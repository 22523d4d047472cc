// Stand-in for BaseRecyclerViewAdapterHelper 2.x BaseQuickAdapter (old API not served): only the members this app
// calls. Item rows are data rows; one optional footer row follows them. No headers, empty view or adapter load-more.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    protected static final String TAG = BaseQuickAdapter.class.getSimpleName();
    public static final int FOOTER_VIEW = 0x00000333;
    public static final int HEADER_VIEW = 0x00000111;

    protected Context mContext;
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mData;

    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;
    private LinearLayout mFooterLayout;
    private LinearLayout mHeaderLayout;
    private RecyclerView mRecyclerView;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        if (layoutResId != 0) {
            this.mLayoutResId = layoutResId;
        }
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    protected abstract void convert(K helper, T item);

    public void bindToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        // Binding a second time just replaces the stored RecyclerView, unlike the library's
        // bindToRecyclerView, which throws when the adapter is already bound.
        if (recyclerView.getAdapter() != this) {
            recyclerView.setAdapter(this);
        }
    }

    /** The view with viewId in the row at position, or null when that row is not laid out. */
    public View getViewByPosition(int position, int viewId) {
        if (mRecyclerView == null) {
            throw new IllegalStateException("please bind recyclerView first!");
        }
        BaseViewHolder holder = (BaseViewHolder) mRecyclerView.findViewHolderForLayoutPosition(position);
        return holder == null ? null : holder.getView(viewId);
    }

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    /** Shows the given list itself (not a copy). */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    /** Appends to the current list (the one passed in, not a copy). */
    public void addData(Collection<? extends T> newData) {
        mData.addAll(newData);
        // The inserted range starts at the data index. The library's addData adds
        // getHeaderLayoutCount() to that start, so the two notify different positions when a
        // header row is shown.
        notifyItemRangeInserted(mData.size() - newData.size(), newData.size());
    }

    public int addFooterView(View footer) {
        if (mFooterLayout == null) {
            mFooterLayout = new LinearLayout(footer.getContext());
            mFooterLayout.setOrientation(LinearLayout.VERTICAL);
            mFooterLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mFooterLayout.addView(footer);
        if (mFooterLayout.getChildCount() == 1) {
            // Notifies at mData.size() with no header offset, whereas the library notifies at its
            // footer position, which counts the header row.
            notifyItemInserted(mData.size());
        }
        return mFooterLayout.getChildCount() - 1;
    }

    /** Makes header the only header view, shown as the first row before the data. */
    public int setHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        boolean had = getHeaderLayoutCount() == 1;
        mHeaderLayout.removeAllViews();
        mHeaderLayout.addView(header);
        if (had) {
            notifyItemChanged(0);
        } else {
            notifyItemInserted(0);
        }
        return 0;
    }

    public void removeAllHeaderView() {
        if (getHeaderLayoutCount() == 0) return;
        mHeaderLayout.removeAllViews();
        notifyItemRemoved(0);
    }

    public int getHeaderLayoutCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    public void removeAllFooterView() {
        if (getFooterLayoutCount() == 0) return;
        mFooterLayout.removeAllViews();
        // Uses the same footer position as addFooterView, without the header offset.
        notifyItemRemoved(mData.size());
    }

    private int getFooterLayoutCount() {
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public final OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public final OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    void onChildClick(View view, int position) {
        if (mOnItemChildClickListener != null && position != RecyclerView.NO_POSITION) {
            mOnItemChildClickListener.onItemChildClick(this, view, position - getHeaderLayoutCount());
        }
    }

    @Override
    public int getItemCount() {
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount();
    }

    @Override
    public int getItemViewType(int position) {
        int header = getHeaderLayoutCount();
        if (position < header) return HEADER_VIEW;
        return position - header < mData.size() ? getDefItemViewType(position - header) : FOOTER_VIEW;
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        K holder;
        if (viewType == HEADER_VIEW) {
            ViewParent old = mHeaderLayout.getParent();
            if (old instanceof ViewGroup) {
                ((ViewGroup) old).removeView(mHeaderLayout);
            }
            holder = createBaseViewHolder(mHeaderLayout);
        } else if (viewType == FOOTER_VIEW) {
            ViewParent old = mFooterLayout.getParent();
            if (old instanceof ViewGroup) {
                ((ViewGroup) old).removeView(mFooterLayout);
            }
            holder = createBaseViewHolder(mFooterLayout);
        } else {
            holder = onCreateDefViewHolder(parent, viewType);
        }
        holder.setAdapter(this);
        return holder;
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    protected K createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return createBaseViewHolder(mLayoutInflater.inflate(layoutResId, parent, false));
    }

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (holder.getItemViewType() == FOOTER_VIEW || holder.getItemViewType() == HEADER_VIEW) return;
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                int pos = holder.getLayoutPosition();
                if (mOnItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(this, v, pos - getHeaderLayoutCount());
                }
            });
        }
        convert(holder, getItem(position - getHeaderLayoutCount()));
    }
}
