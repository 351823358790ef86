/*
 * Binds an array of products into a RecyclerView carousel, showing each product's price and a
 * locally stored image, and opens ProductDetailActivity when an image is tapped. Filtering by name
 * reads from allProducts, the unfiltered array, and publishes the matches into products, which
 * drives binding and the item count. Matches whose names start with the search text are placed
 * ahead of those that merely contain it.
 */
package com.telbeza.testzapp.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telbeza.testzapp.R;
import com.telbeza.testzapp.activities.ProductDetailActivity;
import com.telbeza.testzapp.repository.models.Product;
import com.telbeza.testzapp.repository.utils.TitleSchemaHelper;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;


public class CarouselAdapter extends RecyclerView.Adapter<CarouselAdapter.ViewHolder> implements Filterable {
    Product[] products;
    Context context;
    File dirCatalogImages;
    private TopicFilter filter;
    /**
     * Unfiltered source array; products may hold a filtered subset of it, and setProducts replaces
     * both.
     */
    private Product[] allProducts;

    public CarouselAdapter(Context context, Product[] products) {

        this.context = context;
        // Image files are looked up in this subfolder of the catalog store path, joined with each
        // product's relative image path.
        dirCatalogImages = new File(TitleSchemaHelper.getCatalogStorePath(context) + File.separator + "Lonestar_catalog_images");
        this.products = products;
        this.allProducts = products;
    }

    @NonNull
    @Override
    public CarouselAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.carousel_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CarouselAdapter.ViewHolder viewHolder, final int i) {
        // The holder's adapter position is used rather than the bound index to pick the product.
        final Product product = products[viewHolder.getAdapterPosition()];
        viewHolder.textView.setText(product.getPrice());
        File imageFile = new File(dirCatalogImages + File.separator + product.getImagePath());
        String productName = product.getProductName();
        viewHolder.imageView.setContentDescription(productName);
        // A missing file falls back to the dummy drawable, so a product without a downloaded image
        // still shows a placeholder.
        if (imageFile.exists()) {
            Picasso.get().load(imageFile).into(viewHolder.imageView);
        } else {
            viewHolder.imageView.setImageResource(R.drawable.dummy);
        }
        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onProductClick(product);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null array is treated as an empty carousel.
        if (products != null) return products.length;
        else return 0;
    }

    @Override
    public Filter getFilter() {
        // The filter is created on first use and reused afterwards.
        if (filter == null) {

            filter = new TopicFilter();
        }
        return filter;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.carousel_image);
            textView = itemView.findViewById(R.id.carousel_price);
        }
    }

    public class TopicFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();

            if (constraint != null && constraint.length() != 0) {
                // The search is case-insensitive and ignores outer spaces; for example, "  Tea "
                // becomes "tea".
                constraint = constraint.toString().toLowerCase().trim();
                //this is for search to be case insensitive
                ArrayList<Product> filteredTopicItems = new ArrayList<Product>();


                for (int i = 0, l = allProducts.length; i < l; i++) {
                    if (allProducts[i].getProductName().toLowerCase().trim().contains(constraint.toString())) {
                        filteredTopicItems.add(allProducts[i]);
                    }

                }

                // For the search "tea", the matches "Green Tea" and "Tea Set" come out as "Tea
                // Set" first, then "Green Tea".
                ArrayList<Product> sortedList = sortItems(filteredTopicItems, constraint.toString());
                Product[] filteredList = new Product[sortedList.size()];
                sortedList.toArray(filteredList);
                filterResults.count = filteredList.length;
                filterResults.values = filteredList;
            } else {
                // A null or empty constraint restores the full array.
                filterResults.count = allProducts.length;
                filterResults.values = allProducts;
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // Replaces the shown array and redraws every row.
            products = (Product[]) results.values;
            notifyDataSetChanged();

        }
    }

    /**
     * Splits the list into two groups in one pass and keeps the original order within each group.
     * The same list object is refilled and returned. mSearchText is compared against lowercased
     * names, so it must already be lowercase, as the filter ensures.
     */
    public ArrayList<Product> sortItems(ArrayList<Product> listOfsearchItems, String mSearchText) {

        ArrayList<Product> startsWithItems = new ArrayList<>();
        ArrayList<Product> withinStringsItems = new ArrayList<>();
        for (Product product : listOfsearchItems) {
            //products whose name starts with the search text come first
            if (product.getProductName().toLowerCase().startsWith(mSearchText)) {
                startsWithItems.add(product);
            } else {
                withinStringsItems.add(product);
            }
        }
        listOfsearchItems.clear();
        listOfsearchItems.addAll(startsWithItems);
        listOfsearchItems.addAll(withinStringsItems);
        return listOfsearchItems;
    }

    public void onProductClick(Product product) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra("catalog_sorted_product", (Product) product);
        context.startActivity(intent);
    }

    /**
     * Resets both arrays but does not notify observers, so the caller must refresh the view.
     */
    public void setProducts(Product[] indexTopicList) {
        this.products = indexTopicList;
        this.allProducts = indexTopicList;

    }
}
