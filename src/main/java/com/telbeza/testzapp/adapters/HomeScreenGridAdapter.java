/*
 * Binds a list of home-screen items, each a label and an image resource, into card rows. A click
 * on either the card or the row root reaches one handler, which passes the item and its current
 * position to an optional listener. setMinHeight lets the caller give every card a shared height
 * and rebinds all rows to apply it.
 */
package com.telbeza.testzapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.telbeza.testzapp.R;
import com.telbeza.testzapp.listeners.ItemClickListener;
import com.telbeza.testzapp.models.HomeScreenItem;

import java.util.List;

public class HomeScreenGridAdapter extends RecyclerView.Adapter<HomeScreenGridAdapter.ViewHolder> {

    private final LayoutInflater layoutInflater;
    private final Context context;
    private final List<HomeScreenItem> homeScreenItems;
    /**
     * -1 means no shared height has been set. Any other value is the full row height to reach,
     * vertical margins included.
     */
    private int minHeight;
    private ItemClickListener<HomeScreenItem> itemItemClickListener;

    public HomeScreenGridAdapter(Context context, List<HomeScreenItem> homeScreenItems) {
        this.context = context;
        this.homeScreenItems = homeScreenItems;
        layoutInflater = LayoutInflater.from(context);
        minHeight = -1;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.row_grid_home_screen, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {

        if (this.minHeight != -1) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.cvRoot.getLayoutParams();
            // The margins are subtracted so that card plus margins equals the shared height: 300
            // with top and bottom margins of 8 gives the card a minimum of 284. The cast requires
            // the card's layout params to be LinearLayout params.
            holder.cvRoot.setMinimumHeight(minHeight - layoutParams.topMargin - layoutParams.bottomMargin);
        }
        final HomeScreenItem item = homeScreenItems.get(position);
        holder.tvLabel.setText(item.getLabel());
        holder.ivIcon.setImageResource(item.getImage());

        holder.cvRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The card handles its own clicks, so they are passed on to the row root to reach
                // the single handler below.
                holder.itemView.performClick();
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time, so it reflects any moves since binding;
                // RecyclerView returns NO_POSITION (-1) if the row has been removed.
                if (itemItemClickListener != null)
                    itemItemClickListener.onItemClicked(holder.getAdapterPosition(), item);
            }
        });
    }


    @Override
    public int getItemCount() {
        return homeScreenItems.size();
    }

    public void setMinHeight(int commonHeight) {
        this.minHeight = commonHeight;
        // Rebinds every row so the new minimum height takes effect.
        this.notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private CardView cvRoot;
        private ImageView ivIcon;
        private TextView tvLabel;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            cvRoot = itemView.findViewById(R.id.cv_root);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvLabel = itemView.findViewById(R.id.tv_label);
        }
    }

    public void setItemItemClickListener(ItemClickListener<HomeScreenItem> itemItemClickListener) {
        this.itemItemClickListener = itemItemClickListener;
    }
}
