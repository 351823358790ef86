/*
 * Shows one catalog product passed in the launching intent: its cached image, its name and price,
 * and an HTML description built from the product's fields. A download button sends the user to the
 * product's store page. The product must be read from the intent before the views are bound,
 * because initViews uses it throughout. Each time the activity is created it logs an analytics
 * event with the product's name and key.
 */
package com.telbeza.testzapp.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telbeza.testzapp.R;
import com.telbeza.testzapp.analytics.AnalyticsManager;
import com.telbeza.testzapp.repository.models.Product;
import com.telbeza.testzapp.repository.utils.TitleSchemaHelper;
import com.telbeza.testzapp.util.SkyscapeAccountUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ProductDetailActivity extends BaseActivity {

    private static final String TAG = "ProductDetailActivity";

    private Context mContext;
    private AnalyticsManager mAnalyticsManager;

    private Product mProduct;

    private ImageView mCloseBtn;
    private ImageView mProductImage;

    private TextView mProductName;
    private TextView mProductPrice;
    private WebView mDescriptionView;
    private Button mDownloadBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        mContext = getApplicationContext();

        mAnalyticsManager = AnalyticsManager.getInstance();

        setProductInfoFromCatalog();
        initViews();
        setButtonActions();
    }

    private void setProductInfoFromCatalog() {

        // The extra must hold a parcelable Product; when it is absent, getParcelableExtra returns
        // null and initViews fails on its first use.
        mProduct = getIntent().getParcelableExtra("catalog_sorted_product");
    }

    private void initViews() {

        mCloseBtn = findViewById(R.id.btn_close);
        mProductImage = findViewById(R.id.image_product);

        // Catalog images are cached in a fixed subfolder of the catalog store, and the product's
        // own image path is appended to it.
        String catalogImgDirPath = TitleSchemaHelper.getCatalogStorePath(this) + File.separator + "Lonestar_catalog_images";

        File catalogImgDir = new File(catalogImgDirPath);
        File image = new File(catalogImgDir + File.separator + mProduct.getImagePath());

        // A missing cached file falls back to the bundled placeholder drawable.
        if (image.exists()) {
            Picasso.get().load(image).into(mProductImage);
        } else {
            mProductImage.setImageResource(R.drawable.dummy);
        }

        mProductName = findViewById(R.id.txt_product_name);
        mProductName.setText(mProduct.getProductName());

        mProductPrice = findViewById(R.id.txt_product_price);
        mProductPrice.setText(mProduct.getPrice());

        mDownloadBtn = findViewById(R.id.btn_download);

        mDescriptionView = findViewById(R.id.descriptionView);
        mDescriptionView.getSettings().setJavaScriptEnabled(true);
        mDescriptionView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // The description is a single HTML string with inline CSS for justified grey text; the
        // intro line and the ABOUT block are always present.
        String description = "<html><head><style>body { text-align: justify; font-size: 16; font-family:Avenir Next; color: GRAY;} </style></head><body>" + "Download the FREE app and view selected topics." + "<br/><br/>";
        description = description + "ABOUT: " + mProduct.getProductName() + " <br/> " + mProduct.getShortDescription() + " <br/>";

        String printEditionBasedOn = mProduct.getPrintEditionBasedOn();
        // Each optional field is added only when it is non-null, non-empty and not the literal
        // text "null", so a value stored as "null" never shows as "Author: null".
        if (printEditionBasedOn != null && !printEditionBasedOn.equals("") && !printEditionBasedOn.equals("null")) {
            description = description + "<br/>Based on: " + printEditionBasedOn;
        }

        String author = mProduct.getAuthor();
        if (author != null && !author.equals("") && !author.equals("null")) {
            description = description + "<br/>Author: " + author;
        }

        String editor = mProduct.getEditor();
        if (editor != null && !editor.equals("") && !editor.equals("null")) {
            description = description + "<br/>Editor: " + editor;
        }

        String publisher = mProduct.getPublisherName();
        if (publisher != null && !publisher.equals("") && !publisher.equals("null")) {
            description = description + "<br/>Publisher: " + publisher;
        }

        String isbn13 = mProduct.getISBN13();
        if (isbn13 != null && !isbn13.equals("") && !isbn13.equals("null")) {
            // Only ISBN13 ends with an extra break, which spaces the metadata block from the full
            // description.
            description = description + "<br/>ISBN13: " + isbn13 + "<br/>";
        }

        description = description + "<br/>FULL DESCRIPTION:<br/>" + mProduct.getFullDescription();

        // With a null base URL the string is rendered as inline HTML data encoded as UTF-8.
        mDescriptionView.loadDataWithBaseURL(null, description, "text/html", "UTF-8", null);

        mDescriptionView.setBackgroundColor(ContextCompat.getColor(this, R.color.product_detail_description_bg));

        Map<String, String> analyticsMap = new HashMap<>();
        analyticsMap.put("TopicName", mProduct.getProductName());
        analyticsMap.put("productKey", mProduct.getProductKey());

        // The event payload uses the keys TopicName and productKey.
        mAnalyticsManager.logFirebaseEvent("Accessed_Product_Details", analyticsMap);
    }

    private void setButtonActions() {

        mCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mDownloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Hands the product's store URL to the account utility; this activity stays open.
                SkyscapeAccountUtils.redirectToSkyscapeAppOnStore(ProductDetailActivity.this, mProduct.getPlayStoreURL());
            }
        });
    }
}
