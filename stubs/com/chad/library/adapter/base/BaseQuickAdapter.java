// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by any registry): called members only.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Rows in order: [header layout] [data rows] [footer layout]. With an empty view set and no data the rows are
 * [header if headerEmpty] [empty view] [footer if footerEmpty]. Positions past those (a subclass returning a larger
 * getItemCount) are blank rows that never reach convert.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    protected static final String TAG = BaseQuickAdapter.class.getSimpleName();

    private static final int HEADER_VIEW = 0x00000111;
    private static final int BLANK_VIEW = 0x00000222;
    private static final int FOOTER_VIEW = 0x00000333;
    private static final int EMPTY_VIEW = 0x00000555;

    protected Context mContext;

    private final int layoutResId;
    private List<T> data;
    private LinearLayout headerLayout;
    private LinearLayout footerLayout;
    private FrameLayout emptyLayout;
    private boolean headerAndEmpty;
    private boolean footerAndEmpty;
    private boolean footerAsFlow;
    private RecyclerView recyclerView;

    private OnItemClickListener itemClickListener;
    private OnItemChildClickListener itemChildClickListener;
    private RequestLoadMoreListener loadMoreListener;
    private boolean loading;
    private boolean loadMoreEnded;

    public BaseQuickAdapter(int layoutResId) {
        this.layoutResId = layoutResId;
        this.data = new ArrayList<>();
    }

    public BaseQuickAdapter(List<T> data) {
        this.layoutResId = 0;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    // ---- data ----

    public List<T> getData() {
        return data;
    }

    /** Keeps the caller's list instance; re-arms load more. */
    public void setNewData(List<T> newData) {
        data = newData == null ? new ArrayList<T>() : newData;
        loading = false;
        loadMoreEnded = false;
        notifyDataSetChanged();
    }

    public void addData(T item) {
        insert(data.size(), Collections.singletonList(item));
    }

    public void addData(int position, T item) {
        insert(position, Collections.singletonList(item));
    }

    public void addData(Collection<? extends T> items) {
        insert(data.size(), items);
    }

    public void remove(int position) {
        int before = getItemCount();
        data.remove(position);
        if (!isEmptyMode() && getItemCount() == before - 1) {
            int adapterPosition = position + headerCount();
            notifyItemRemoved(adapterPosition);
            notifyItemRangeChanged(adapterPosition, data.size() - position);
        } else {
            notifyDataSetChanged();
        }
    }

    private void insert(int position, Collection<? extends T> items) {
        boolean wasEmptyMode = isEmptyMode();
        int before = getItemCount();
        data.addAll(position, items);
        if (!wasEmptyMode && !items.isEmpty() && getItemCount() == before + items.size()) {
            notifyItemRangeInserted(position + headerCount(), items.size());
        } else {
            notifyDataSetChanged();
        }
    }

    // ---- empty, header, footer ----

    public void setEmptyView(View emptyView) {
        if (emptyLayout == null) {
            emptyLayout = new FrameLayout(emptyView.getContext());
            emptyLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        emptyLayout.removeAllViews();
        detach(emptyView);
        ViewGroup.LayoutParams lp = emptyView.getLayoutParams();
        if (lp == null) {
            lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        emptyLayout.addView(emptyView, lp);
        if (data.isEmpty()) {
            notifyDataSetChanged();
        }
    }

    public void setHeaderFooterEmpty(boolean isHeadAndEmpty, boolean isFootAndEmpty) {
        headerAndEmpty = isHeadAndEmpty;
        footerAndEmpty = isFootAndEmpty;
        notifyDataSetChanged();
    }

    public void addHeaderView(View header) {
        if (headerLayout == null) {
            headerLayout = newRowLayout(header.getContext());
        }
        detach(header);
        headerLayout.addView(header);
        notifyDataSetChanged();
    }

    public void addFooterView(View footer) {
        if (footerLayout == null) {
            footerLayout = newRowLayout(footer.getContext());
        }
        detach(footer);
        footerLayout.addView(footer);
        notifyDataSetChanged();
    }

    public LinearLayout getFooterLayout() {
        return footerLayout;
    }

    public int getFooterLayoutCount() {
        return footerLayout == null || footerLayout.getChildCount() == 0 ? 0 : 1;
    }

    public void removeAllFooterView() {
        if (getFooterLayoutCount() == 0) {
            return;
        }
        footerLayout.removeAllViews();
        notifyDataSetChanged();
    }

    /** true: in a GridLayoutManager the footer takes one cell after the data instead of a full row. */
    public void setFooterViewAsFlow(boolean flow) {
        footerAsFlow = flow;
    }

    private static LinearLayout newRowLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    private int headerCount() {
        return headerLayout == null || headerLayout.getChildCount() == 0 ? 0 : 1;
    }

    private boolean isEmptyMode() {
        return emptyLayout != null && emptyLayout.getChildCount() > 0 && data.isEmpty();
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        if (isEmptyMode()) {
            int count = 1;
            if (headerAndEmpty) count += headerCount();
            if (footerAndEmpty) count += getFooterLayoutCount();
            return count;
        }
        return headerCount() + data.size() + getFooterLayoutCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isEmptyMode()) {
            boolean header = headerAndEmpty && headerCount() == 1;
            if (header && position == 0) return HEADER_VIEW;
            int emptyPosition = header ? 1 : 0;
            if (position == emptyPosition) return EMPTY_VIEW;
            if (position == emptyPosition + 1 && footerAndEmpty && getFooterLayoutCount() == 1) return FOOTER_VIEW;
            return BLANK_VIEW;
        }
        int headers = headerCount();
        if (position < headers) return HEADER_VIEW;
        int dataPosition = position - headers;
        if (dataPosition < data.size()) return dataViewType(dataPosition);
        if (dataPosition - data.size() < getFooterLayoutCount()) return FOOTER_VIEW;
        return BLANK_VIEW;
    }

    int dataViewType(int dataPosition) {
        return 0;
    }

    int layoutFor(int viewType) {
        return layoutResId;
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view;
        switch (viewType) {
            case HEADER_VIEW:
                view = reuse(headerLayout);
                break;
            case FOOTER_VIEW:
                view = reuse(footerLayout);
                break;
            case EMPTY_VIEW:
                view = reuse(emptyLayout);
                break;
            case BLANK_VIEW:
                view = new View(mContext);
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
                break;
            default:
                view = LayoutInflater.from(mContext).inflate(layoutFor(viewType), parent, false);
        }
        BaseViewHolder holder = new BaseViewHolder(view);
        holder.adapter = this;
        return (K) holder;
    }

    private static View reuse(View container) {
        detach(container);
        return container;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        holder.adapter = this;
        int viewType = holder.getItemViewType();
        if (viewType != HEADER_VIEW && viewType != FOOTER_VIEW && viewType != EMPTY_VIEW && viewType != BLANK_VIEW) {
            if (itemClickListener != null) {
                final BaseViewHolder h = holder;
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int adapterPosition = h.getAdapterPosition();
                        if (adapterPosition != RecyclerView.NO_POSITION && itemClickListener != null) {
                            itemClickListener.onItemClick(BaseQuickAdapter.this, v, adapterPosition - headerCount());
                        }
                    }
                });
            }
            convert(holder, data.get(position - headerCount()));
        }
        if (position == getItemCount() - 1) {
            requestLoadMore();
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView rv) {
        super.onAttachedToRecyclerView(rv);
        recyclerView = rv;
        mContext = rv.getContext();
        RecyclerView.LayoutManager manager = rv.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    if (type == HEADER_VIEW || type == EMPTY_VIEW || (type == FOOTER_VIEW && !footerAsFlow)) {
                        return grid.getSpanCount();
                    }
                    return 1;
                }
            });
        }
    }

    // ---- clicks ----

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        itemChildClickListener = listener;
    }

    void dispatchChildClick(View view, int adapterPosition) {
        if (itemChildClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
            itemChildClickListener.onItemChildClick(this, view, adapterPosition - headerCount());
        }
    }

    public View getViewByPosition(int position, int viewId) {
        return recyclerView == null ? null : getViewByPosition(recyclerView, position, viewId);
    }

    public View getViewByPosition(RecyclerView rv, int position, int viewId) {
        if (rv == null) {
            return null;
        }
        RecyclerView.ViewHolder holder = rv.findViewHolderForLayoutPosition(position);
        return holder instanceof BaseViewHolder ? ((BaseViewHolder) holder).getView(viewId) : null;
    }

    // ---- load more ----

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView rv) {
        loadMoreListener = listener;
        loading = false;
        loadMoreEnded = false;
        if (rv != null) {
            recyclerView = rv;
        }
    }

    /** The page has loaded; reaching the end again asks for the next one. */
    public void loadMoreComplete() {
        loading = false;
    }

    /** The page failed to load; reaching the end again asks for it again. */
    public void loadMoreFail() {
        // The library shows a fail row here and asks for the page again only when that row is
        // tapped, not when the end is reached again.
        loading = false;
    }

    /** No more pages until setNewData. */
    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    /**
     * gone is ignored in this stub, which has no end view, while in the library it decides whether
     * the end view is hidden.
     */
    public void loadMoreEnd(boolean gone) {
        loading = false;
        loadMoreEnded = true;
    }

    private void requestLoadMore() {
        if (loadMoreListener == null || loading || loadMoreEnded || data.isEmpty()) {
            return;
        }
        loading = true;
        Runnable request = new Runnable() {
            @Override
            public void run() {
                if (loadMoreEnded || loadMoreListener == null) {
                    loading = false;
                    return;
                }
                loadMoreListener.onLoadMoreRequested();
            }
        };
        if (recyclerView != null) {
            recyclerView.post(request);
        } else {
            new android.os.Handler(android.os.Looper.getMainLooper()).post(request);
        }
    }

    // ---- listener types ----

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
