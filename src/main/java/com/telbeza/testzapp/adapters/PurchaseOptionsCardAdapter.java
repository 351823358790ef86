/*
 * Lists subscription plans as cards, one per entry of the supplied list, and highlights the one at
 * the selected position. A tap on a card moves the selection to it, rebinds every card so only
 * that card is highlighted, and then reports the new position to the subclass's
 * onPurchaseOptionSelected. The info icon shows the plan's description in a long toast.
 */
package com.telbeza.testzapp.adapters;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telbeza.testzapp.R;
import com.telbeza.testzapp.databinding.ItemCardPurchaseOptionsBinding;
import com.telbeza.testzapp.repository.models.InAppSubscription;

import java.util.ArrayList;

/**
 * Cards of the purchase options (subscription plans) of the title. A tap selects the card and is
 * reported to {@link #onPurchaseOptionSelected(int)}.
 */
public abstract class PurchaseOptionsCardAdapter extends RecyclerView.Adapter<PurchaseOptionsCardAdapter.CardViewHolder> {

    private final Activity mActivity;
    private final ArrayList<InAppSubscription> mList;
    /**
     * Index of the highlighted card; starts at the value passed in and changes on each tap.
     */
    private int mSelectedPosition;

    public PurchaseOptionsCardAdapter(Activity activity, ArrayList<InAppSubscription> list, int selectedPosition) {
        this.mActivity = activity;
        this.mList = list;
        this.mSelectedPosition = selectedPosition;
    }

    /**
     * Called after the highlight has moved, with the tapped card's index in the list.
     */
    public abstract void onPurchaseOptionSelected(int position);

    @NonNull
    @Override
    public CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CardViewHolder(ItemCardPurchaseOptionsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CardViewHolder holder, int position) {
        InAppSubscription purchaseOption = mList.get(position);
        ItemCardPurchaseOptionsBinding binding = holder.binding;
        binding.txtName.setText(purchaseOption.getName());
        binding.txtPrice.setText(purchaseOption.getPrice());
        binding.txtPriceLabel.setText(purchaseOption.getDescription());
        // The offer text is shown only when the plan allows it and the text is non-empty;
        // otherwise it is removed from the layout.
        boolean showOffer = purchaseOption.isOfferVisible() && !TextUtils.isEmpty(purchaseOption.getSpecialOffer());
        binding.txtSpecialOffer.setText(purchaseOption.getSpecialOffer());
        binding.txtSpecialOffer.setVisibility(showOffer ? View.VISIBLE : View.GONE);
        binding.imgInfo.setOnClickListener(v ->
                Toast.makeText(mActivity, purchaseOption.getDescription(), Toast.LENGTH_LONG).show());
        binding.cardViewPurchase.setCardBackgroundColor(ContextCompat.getColor(mActivity,
                position == mSelectedPosition ? R.color.selected_option : R.color.white));
        binding.getRoot().setOnClickListener(v -> {
            // The holder's current position is read at tap time, as the bound position may be
            // stale once items move.
            mSelectedPosition = holder.getAdapterPosition();
            // A full rebind is needed so the previously selected card loses its highlight colour
            // as well.
            notifyDataSetChanged();
            onPurchaseOptionSelected(mSelectedPosition);
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class CardViewHolder extends RecyclerView.ViewHolder {

        final ItemCardPurchaseOptionsBinding binding;

        CardViewHolder(@NonNull ItemCardPurchaseOptionsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
