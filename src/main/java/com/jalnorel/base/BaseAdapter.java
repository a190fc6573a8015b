/*
 * Base RecyclerView adapter whose holders bind themselves: onBindViewHolder only calls the
 * holder's bind with the position, and every item view sends its clicks through its holder to the
 * adapter's single OnItemClickListener. Attaching records the RecyclerView, which serves as the
 * inflation parent and is passed to click callbacks, and installs a default vertical
 * LinearLayoutManager when none is set.
 */
package com.jalnorel.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 适配器基类
 */
public abstract class BaseAdapter extends RecyclerView.Adapter<BaseAdapter.ViewHolder> {

    private final Context context;

    /**
     * The RecyclerView this adapter is attached to; item views are inflated against it.
     */
    private RecyclerView recyclerView;

    private OnItemClickListener itemClickListener;

    public BaseAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // The field stays set while the adapter is attached and is null again after detaching.
        this.recyclerView = recyclerView;
        // 用户没有设置布局管理器时使用适配器提供的
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(createLayoutManager(context));
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = null;
    }

    /**
     * 创建默认的布局管理器
     */
    public RecyclerView.LayoutManager createLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    /**
     * 设置条目点击监听
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public abstract class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ViewHolder(@LayoutRes int id) {
            // Inflates with recyclerView as parent for layout params without attaching, because
            // RecyclerView adds the view itself; recyclerView is null unless the adapter is
            // attached, so this belongs in onCreateViewHolder.
            this(LayoutInflater.from(getContext()).inflate(id, recyclerView, false));
        }

        public ViewHolder(View itemView) {
            super(itemView);
            // Registering the holder here is what makes clicks on the whole item reach
            // OnItemClickListener.
            itemView.setOnClickListener(this);
        }

        /**
         * 数据绑定回调
         */
        public abstract void bind(int position);

        public final <V extends View> V findViewById(@IdRes int id) {
            return itemView.findViewById(id);
        }

        @Override
        public void onClick(View view) {
            int position = getLayoutPosition();
            // An item being removed reports NO_POSITION, and such clicks are dropped, as are all
            // clicks while no listener is set.
            if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
                itemClickListener.onItemClick(recyclerView, view, position);
            }
        }
    }

    /**
     * 条目点击监听器
     */
    public interface OnItemClickListener {

        /**
         * 当 RecyclerView 某个条目被点击时回调
         *
         * @param recyclerView RecyclerView 对象
         * @param itemView     被点击的条目对象
         * @param position     被点击的条目位置
         */
        void onItemClick(RecyclerView recyclerView, View itemView, int position);
    }
}
