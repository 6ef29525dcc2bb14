/*
 * Binds a list of home page service items to cells inflated from item_home_head_view, each showing
 * a name and an image fetched through GlideUtil with home_service_default_icon as the fallback.
 * Each cell's view is its own click handler. On a tap it passes the tapped view and its current
 * adapter position to the MyClickListener given at construction. The list is used as given, so
 * changes to it need a matching notify call.
 */
package com.sylevo.cp365.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.HomePageListData;
import com.sylevo.cp365.callback.MyClickListener;
import com.sylevo.cp365.util.GlideUtil;

import java.util.List;

/**
 * The home page's grid of services: each cell shows the service's icon and name; a tap tells the
 * listener the cell's position.
 */
public class HomeHeaderViewAdapter extends RecyclerView.Adapter<HomeHeaderViewAdapter.ViewHolder> {
    private final Context context;
    private final List<HomePageListData.PageItem> items;
    private final MyClickListener clickListener;

    public HomeHeaderViewAdapter(Context context, List<HomePageListData.PageItem> items, MyClickListener clickListener) {
        this.context = context;
        this.items = items;
        this.clickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself, while the parent still
        // supplies the layout params.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_head_view, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HomePageListData.PageItem item = items.get(position);
        holder.nameView.setText(item.getName());
        GlideUtil.loadImage(context, item.getImgUrl(), holder.iconView, R.drawable.home_service_default_icon);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final ImageView iconView;
        final TextView nameView;

        ViewHolder(View view) {
            super(view);
            iconView = (ImageView) view.findViewById(R.id.home_head_item_icon_iv);
            nameView = (TextView) view.findViewById(R.id.home_head_item_name_tv);
            // The listener is set once, when the holder is created, so recycled holders keep it;
            // the position is read at tap time rather than captured at bind.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the position in the current data, or NO_POSITION (-1) if
            // the item was removed before the tap is handled, so the listener can receive -1.
            clickListener.onItemClick(v, getAdapterPosition());
        }
    }
}
