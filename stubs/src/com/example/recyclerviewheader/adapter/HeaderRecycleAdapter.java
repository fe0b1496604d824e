// Stand-in for recyclerviewheader's com.example.recyclerviewheader.adapter.HeaderRecycleAdapter:
// only its option interface, which the app implements (HeaderAdapterOption); the app builds no such adapter.
package com.example.recyclerviewheader.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public abstract class HeaderRecycleAdapter<T, H> extends RecyclerView.Adapter<HeaderRecycleViewHolder> {

    /** 分组头部（H）与 item（T）的视图类型、布局与数据绑定 */
    public interface IHeaderAdapterOption<T, H> {
        int getHeaderViewType(int groupId, int position);

        int getItemViewType(int position, int groupId, int childId, boolean isHeaderItem, boolean isShowHeader);

        int getLayoutId(int viewType);

        void setHeaderHolder(int groupId, H header, HeaderRecycleViewHolder holder);

        void setViewHolder(int groupId, int childId, int position, T itemData, HeaderRecycleViewHolder holder, Context context);

        void onCreateViewEverytime(@NonNull View itemView, @NonNull ViewGroup parentView, @NonNull HeaderRecycleAdapter adapter, int viewType);
    }
}
