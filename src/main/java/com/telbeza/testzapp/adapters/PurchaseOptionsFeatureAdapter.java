/*
 * Shows one line of text per feature string in a RecyclerView, binding the string at each position
 * into the row's feature text view. Each row is inflated from its view binding, and the holder
 * keeps that binding so onBindViewHolder can set the text without looking views up. The item count
 * is the size of the supplied list, and rows display it in its own order.
 */
package com.telbeza.testzapp.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telbeza.testzapp.databinding.ItemFeaturePurchaseOptionsBinding;

import java.util.List;

/**
 * The list of the title's features shown on the purchase options screen.
 */
public class PurchaseOptionsFeatureAdapter extends RecyclerView.Adapter<PurchaseOptionsFeatureAdapter.FeatureViewHolder> {

    /**
     * Rows show this list's strings in list order; its size sets the item count.
     */
    private final List<String> mFeatureList;

    public PurchaseOptionsFeatureAdapter(List<String> featureList) {
        this.mFeatureList = featureList;
    }

    @NonNull
    @Override
    public FeatureViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FeatureViewHolder(ItemFeaturePurchaseOptionsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FeatureViewHolder holder, int position) {
        holder.binding.txtFeature.setText(mFeatureList.get(position));
    }

    @Override
    public int getItemCount() {
        return mFeatureList.size();
    }

    static class FeatureViewHolder extends RecyclerView.ViewHolder {

        final ItemFeaturePurchaseOptionsBinding binding;

        FeatureViewHolder(@NonNull ItemFeaturePurchaseOptionsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
