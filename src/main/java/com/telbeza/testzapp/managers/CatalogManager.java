/*
 * Lazily builds, then caches, a reordering of the product catalog held by BaseActivity. Products
 * are grouped by how closely they match an edition key taken from a string resource. getInstance
 * keeps one shared manager but replaces the static Context on every call, and sortCatalogProducts
 * uses the latest Context to read that resource.
 */
package com.telbeza.testzapp.managers;

import android.content.Context;

import com.telbeza.testzapp.R;
import com.telbeza.testzapp.activities.BaseActivity;
import com.telbeza.testzapp.repository.models.Product;

import java.util.ArrayList;
import java.util.List;

public class CatalogManager {

	private static CatalogManager catalogManager;
	/**
	 * Static and overwritten by each getInstance call, so resource lookups use whichever Context
	 * was passed in last.
	 */
	private static Context context;
	private Product[] mSortedCatalogProducts;

	public static synchronized CatalogManager getInstance(Context mcontext) {
		context = mcontext;
		if (catalogManager == null) {

			catalogManager = new CatalogManager();
		}
		return catalogManager;
	}

	public Product[] getSortedCatalogProducts() {

		// The first non-null result is cached for good, so later catalog changes are not seen. A
		// null result is not cached and is recomputed on the next call.
		if (mSortedCatalogProducts == null)
			mSortedCatalogProducts = sortCatalogProducts();
		return mSortedCatalogProducts;
	}

	public Product[] sortCatalogProducts() {

		Product[] mCategorySorted = null;

		List<Product> mProductCategorySorted = new ArrayList<Product>();

		List<Product> mProductCategoryEditionSimilarSorted = new ArrayList<Product>();

		List<Product> mProductEditionSimilarSorted = new ArrayList<Product>();

		List<Product> mProductEditionDifferentSorted = new ArrayList<Product>();

		String mCatalogCategory = null;
		String mSKUEdition = null;

		try {
			// Assigned before any sorting, so an exception thrown later still leaves the unsorted
			// catalog to be returned.
			mCategorySorted = BaseActivity.catalog.getProducts();

			for (Product object : mCategorySorted) {

				// Example: with the edition key "abc_def", edition becomes "abcdef". The SKU
				// "com.x.abc-def" strips to "com.x.abcdef", which contains it, so mSKUEdition
				// becomes "com.x" and that product's category is remembered.
				String appName = object.getSKU().replace("-", "").replace("_", "");

				String edition = context.getResources().getString(R.string.product_key_name).replace("_", "");
				// Only the first matching product is used, and this test is case-sensitive. If
				// nothing matches, mSKUEdition stays null, the contains call in the next loop
				// throws, and the catch returns the unsorted catalog.
				if (appName.contains(edition)) {

					mSKUEdition = appName.replace("." + edition, "");
					mCatalogCategory = object.getCategory();
					mSKUEdition = mSKUEdition.toLowerCase();
					break;
				}

			}

			for (Product object : mCategorySorted) {

				String appName = object.getSKU().replace("-", "").replace("_", "");
				appName = appName.toLowerCase();
				// Three buckets, each keeping catalog order: same category and containing the SKU
				// stem; another category but containing the stem; everything else. Category is
				// compared ignoring case.
				if (object.getCategory().equalsIgnoreCase(mCatalogCategory) && appName.contains(mSKUEdition)) {
					mProductCategorySorted.add(object);
				} else if (!object.getCategory().equalsIgnoreCase(mCatalogCategory) && appName.contains(mSKUEdition))
					mProductEditionSimilarSorted.add(object);
				else
					mProductEditionDifferentSorted.add(object);

			}
			// Concatenating the buckets in this order puts the closest matches first.
			mProductCategoryEditionSimilarSorted.addAll(mProductCategorySorted);
			mProductCategoryEditionSimilarSorted.addAll(mProductEditionSimilarSorted);

			mProductCategoryEditionSimilarSorted.addAll(mProductEditionDifferentSorted);
			mCategorySorted = new Product[mProductCategoryEditionSimilarSorted.size()];
			mCategorySorted = mProductCategoryEditionSimilarSorted.toArray(mCategorySorted);
		} catch (Exception ex) {
			// fall back to the unsorted catalog
		}

		return mCategorySorted;

	}
}
