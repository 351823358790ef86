/*
 * Lists index entries, choosing icon and background by each entry's type. Entries of type "flat"
 * get one of four icons at random and the flat background colour; all others get the box icon and
 * the hierarchical background. Tapping a row passes its display name to the activity's
 * openSelectedIndex.
 */
package com.telbeza.testzapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telbeza.testzapp.R;
import com.telbeza.testzapp.activities.SelectIndexActivity;
import com.telbeza.testzapp.repository.models.HierarchicalList;

import java.util.ArrayList;

public class IndexSelectionAdapter extends RecyclerView.Adapter<IndexSelectionAdapter.ViewHolder> {


    Context context;
    ArrayList<HierarchicalList> hierarchicalLists;


    /**
     * Icons that flat entries pick from at random.
     */
    int[] imgIds = {R.drawable.directions, R.drawable.index_map, R.drawable.layers, R.drawable.mind_map};
    SelectIndexActivity selectIndexActivity;

    public IndexSelectionAdapter(SelectIndexActivity selectIndexActivity, Context context, ArrayList<HierarchicalList> hierarchicalLists) {
        this.selectIndexActivity = selectIndexActivity;
        this.context = context;
        this.hierarchicalLists = hierarchicalLists;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_selection_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {


        String type = hierarchicalLists.get(position).getType();
        int imgId;
        // The hierarchical colour is set first on every bind so a recycled row does not keep a
        // flat row's colour.
        holder.itemFrame.setBackgroundColor(ContextCompat.getColor(context, R.color.hierarchical_index_background));
        if ("flat".equals(type)) {
            // Math.random is in [0, 1), so multiplying by 4 and truncating gives 0 to 3, e.g. 0.87
            // gives 3. A new pick is made on every bind, so a row's icon can change when it is
            // rebound.
            int ind = (int) (Math.random() * 4);
            imgId = imgIds[ind];
            holder.itemFrame.setBackgroundColor(ContextCompat.getColor(context, R.color.flat_index_background));
        } else
            imgId = R.drawable.box;

        holder.indexImage.setImageResource(imgId);


        // Held in a final local so the click listener can capture it.
        final String selectedIndex = hierarchicalLists.get(position).getDisplayName();

        holder.itemFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectIndexActivity.openSelectedIndex(selectedIndex);
            }
        });

        holder.indexDisplayName.setText(hierarchicalLists.get(position).getDisplayName());

    }

    @Override
    public int getItemCount() {
        return hierarchicalLists.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they shift whenever the list order changes.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView indexImage;
        TextView indexDisplayName;
        FrameLayout itemFrame;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            indexImage = itemView.findViewById(R.id.index_image);
            indexDisplayName = itemView.findViewById(R.id.index_displayName);
            itemFrame = itemView.findViewById(R.id.item_frame);
        }
    }
}
