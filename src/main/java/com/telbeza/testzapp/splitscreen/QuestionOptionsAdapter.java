/*
 * Renders the answer options of a single question as list rows, in one of two modes picked by the
 * question's type id. For type 6 (match columns) each row shows a left-hand item and either a
 * dropdown of all right-hand items or, in explanation mode, the right-hand text the user picked;
 * dropdown choices are remembered per row and forwarded to the caller's listener. For other types
 * each row shows a key and either an image file or HTML text, highlighted when its position was
 * passed to addSelectedItem. Image files are found by trying each supplied directory, both for
 * image-only options and for images embedded in HTML.
 */
package com.telbeza.testzapp.splitscreen;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.telbeza.testzapp.R;
import com.telbeza.testzapp.adapters.NothingSelectedSpinnerAdapter;
import com.telbeza.testzapp.repository.models.Question;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Adapter class that displays Question options
 * 
 */
public class QuestionOptionsAdapter extends BaseAdapter {
	private final Context mContext;
	private final LayoutInflater mInflater;
	private final Question mQuestion;
	private boolean mShowExplanation;
	/**
	 * mOptionMap is filled only by the non-match constructor, and the LHS and RHS maps only by the
	 * match-column constructors; getView reads whichever set the type id selects.
	 */
	private Map<String, String> mOptionMap, mOptionMapLHS, mOptionMapRHS;
	/**
	 * Drives getCount and getItem: sorted option keys for normal questions, or the LHS keys in map
	 * order for match columns, where only the list's size matters to getView.
	 */
	private final List<String> mOptionKeyList = new ArrayList<String>();
	private final List<String> mOptionKeyListLHS = new ArrayList<String>();
	private final List<String> mOptionKeyListRHS = new ArrayList<String>();
	/**
	 * Directories searched, in list order, for image files named in option text.
	 */
	private final List<String> mLocationsForImageFiles;

	/**
	 * Row positions to highlight; duplicates are allowed, and only membership is checked.
	 */
	private final List<Integer> mSelectedItems;
	private AdapterView.OnItemSelectedListener mMatchColumnSelector;
	private ArrayList<String> mFinalUserSelectedOptions;
	/**
	 * Maps a row position to the dropdown position last chosen in that row, so a recycled row
	 * restores its choice when rebound.
	 */
	private final Map<Integer, Integer> mRHSSelections = new HashMap<Integer, Integer>();

	/*
	 * Constructor to be used for non MATCH COLUMNS itemType
	 */
	public QuestionOptionsAdapter(Context context, List<String> listOfImageFilesLocations,
			Question question) {
		mContext = context;
		mOptionMap = question.getOptions();
		mOptionKeyList.addAll(mOptionMap.keySet());
		// Natural string order, so keys "A", "B", "C" stay alphabetical but "10" would sort before
		// "2".
		Collections.sort(mOptionKeyList);
		mLocationsForImageFiles = listOfImageFilesLocations;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mSelectedItems = new ArrayList<Integer>();
		mQuestion = question;
	}

	/*
	 * Constructor to be used for ItemType MATCH COLUMNS
	 */
	public QuestionOptionsAdapter(Activity activity, Context context,
			AdapterView.OnItemSelectedListener itemSelector, Question question,
			boolean showExplanation, ArrayList<String> final_selected_options,
			List<String> listOfImageFilesLocations) {
		mContext = context;
		mShowExplanation = showExplanation;
		mFinalUserSelectedOptions = final_selected_options;
		mOptionMapLHS = question.getOptionsLHS();
		mOptionMapRHS = question.getOptionsRHS();
		// Only the count of these keys is used, to size the list; display order comes from the
		// sorted LHS list below.
		mOptionKeyList.addAll(mOptionMapLHS.keySet());
		mOptionKeyListLHS.addAll(mOptionMapLHS.keySet());
		mOptionKeyListRHS.addAll(mOptionMapRHS.keySet());
		mLocationsForImageFiles = listOfImageFilesLocations;

		// Orders keys by the digits they contain rather than as text, so "lch2" comes before
		// "lch10" because 2 - 10 is negative; keys without digits count as 0 and keep their
		// relative order, since the sort is stable.
		Collections.sort(mOptionKeyListLHS, new Comparator<String>() {
			int extractInt(String s) {
				String num = s.replaceAll("\\D", "");
				// return 0 if no digits found
				return num.isEmpty() ? 0 : Integer.parseInt(num);
			}

			public int compare(String s1, String s2) {
				return extractInt(s1) - extractInt(s2);
			}
		});

		// Same numeric ordering for the right-hand keys, which become the dropdown entries in this
		// order.
		Collections.sort(mOptionKeyListRHS, new Comparator<String>() {
			int extractInt(String s) {
				String num = s.replaceAll("\\D", "");
				// return 0 if no digits found
				return num.isEmpty() ? 0 : Integer.parseInt(num);
			}

			public int compare(String s1, String s2) {
				return extractInt(s1) - extractInt(s2);
			}
		});

		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mSelectedItems = new ArrayList<Integer>();
		mQuestion = question;
		mMatchColumnSelector = itemSelector;
	}

	/*
	 * Constructor to be used for ItemType MATCH COLUMNS, without an Activity
	 */
	public QuestionOptionsAdapter(Context context,
			AdapterView.OnItemSelectedListener itemSelector, Question question,
			boolean showExplanation, ArrayList<String> final_selected_options,
			List<String> listOfImageFilesLocations) {
		// Same setup as the constructor above, for callers that have no Activity to pass.
		mContext = context;
		mShowExplanation = showExplanation;
		mFinalUserSelectedOptions = final_selected_options;
		mOptionMapLHS = question.getOptionsLHS();
		mOptionMapRHS = question.getOptionsRHS();
		mOptionKeyList.addAll(mOptionMapLHS.keySet());
		mOptionKeyListLHS.addAll(mOptionMapLHS.keySet());
		mOptionKeyListRHS.addAll(mOptionMapRHS.keySet());
		mLocationsForImageFiles = listOfImageFilesLocations;

		Collections.sort(mOptionKeyListLHS, new Comparator<String>() {
			int extractInt(String s) {
				String num = s.replaceAll("\\D", "");
				// return 0 if no digits found
				return num.isEmpty() ? 0 : Integer.parseInt(num);
			}

			public int compare(String s1, String s2) {
				return extractInt(s1) - extractInt(s2);
			}
		});

		Collections.sort(mOptionKeyListRHS, new Comparator<String>() {
			int extractInt(String s) {
				String num = s.replaceAll("\\D", "");
				// return 0 if no digits found
				return num.isEmpty() ? 0 : Integer.parseInt(num);
			}

			public int compare(String s1, String s2) {
				return extractInt(s1) - extractInt(s2);
			}
		});

		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mSelectedItems = new ArrayList<Integer>();
		mQuestion = question;
		mMatchColumnSelector = itemSelector;
	}

	/**
	 * Marks a row as selected; the highlight appears the next time getView draws that row.
	 */
	public void addSelectedItem(int selectedItem) {
		mSelectedItems.add(selectedItem);

	}

	@Override
	public int getCount() {
		// For match columns this is the number of left-hand items, one row each.
		return mOptionKeyList.size();
	}

	@Override
	public String getItem(int position) {
		return mOptionKeyList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Called on every touch of an image option; it does nothing here, so a subclass can override
	 * it to show the file.
	 */
	protected void displayEnlargedImage(File imgFile) {
		// Can display images in a dialog here if required!
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return super.getDropDownView(position, convertView, parent);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Used only by the normal-option branch; match-column rows read the sorted LHS list by
		// position instead.
		final String key = getItem(position);

		/*
		 * If ItemType is MATCH_COLUMNS (type id 6)
		 */
		if (Integer.parseInt(mQuestion.getTypeId()) == 6) {

			if (convertView == null) {

				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.match_columns_option_item,
						parent, false);
				holder.mOptionLHS = (TextView) convertView
						.findViewById(R.id.lhs_option_txt);
				holder.mOptionDropdownRHS = (Spinner) convertView
						.findViewById(R.id.rhs_option_spinner);
				holder.mOptionRHS = (TextView) convertView
						.findViewById(R.id.rhs_option_txt);
				holder.mOptionLHS.requestLayout();
				holder.mOptionDropdownRHS.requestLayout();
				holder.mOptionRHS.requestLayout();
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Strips the "lch" prefix to form the row label, e.g. key "lch3" with text "Heart"
			// becomes "3.Heart", then renders it as HTML with embedded images resolved.
			String lhs_option = mOptionKeyListLHS.get(position).replace("lch", "")
					+ "." + mOptionMapLHS.get(mOptionKeyListLHS.get(position));
			CharSequence styledText = Html.fromHtml(lhs_option, new ImageGetter(),
					null);
			holder.mOptionLHS.setText(styledText);

			if (mShowExplanation) {
				holder.mOptionDropdownRHS.setVisibility(View.GONE);
				holder.mOptionRHS.setVisibility(View.VISIBLE);
				CharSequence attempted_RHS;
				// Explanation mode expects one saved right-hand key per row, in the same order as
				// the sorted LHS keys; the key selects the right-hand text, and a second line
				// pairs the left number with that key, e.g. "3 : rch2".
				String user_selected_option = mFinalUserSelectedOptions.get(position);
				attempted_RHS = mQuestion.getOptionsRHS().get(user_selected_option);
				String str = mOptionKeyListLHS.get(position).replace("lch", "") + " : "
						+ user_selected_option;
				String strOptionRHS = attempted_RHS + "\n" + str;
				holder.mOptionRHS.setText(Html.fromHtml(strOptionRHS, new ImageGetter(),
						null));

			} else {
				holder.mOptionDropdownRHS.setVisibility(View.VISIBLE);
				holder.mOptionRHS.setVisibility(View.GONE);
				ArrayList<String> mRHS_options = new ArrayList<String>();
				// The iterator only counts the entries; each pass takes the next key from the
				// sorted RHS list, so dropdown entries follow numeric key order rather than map
				// order.
				Iterator<Map.Entry<String, String>> it = mOptionMapRHS.entrySet().iterator();
				int index = 0;
				while (it.hasNext()) {
					it.next();
					String mRHScurrent_option = mOptionKeyListRHS.get(index).replace(
							"rch", "")
							+ "."
							+ mOptionMapRHS.get(mOptionKeyListRHS.get(index));
					// Passing through Html.fromHtml and back to a plain string drops the markup,
					// because the spinner items are plain text.
					mRHS_options.add(Html.fromHtml(mRHScurrent_option).toString());
					index++;
				}

				String[] strArray = new String[mRHS_options.size()];
				mRHS_options.toArray(strArray);
				// Creating adapter for spinner
				ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mContext,
						R.layout.spinner_item, strArray);

				// attaching data adapter to spinner
				holder.mOptionDropdownRHS.setPrompt(mContext.getResources().getString(
						R.string.select));
				// A new adapter is built on every bind, which resets the spinner, so the saved
				// choice for this row is restored just after.
				holder.mOptionDropdownRHS
						.setAdapter(new NothingSelectedSpinnerAdapter(dataAdapter,
								R.layout.spinner_nothing_selected, mContext));
				Integer savedSelection = mRHSSelections.get(position);
				if (savedSelection != null) {
					holder.mOptionDropdownRHS.setSelection(savedSelection);
				}
				final int rowPosition = position;
				final AdapterView.OnItemSelectedListener fbDataSpinnerListener = mMatchColumnSelector;

				/*
				 * Forward selections from this dropdown to the match column
				 * listener.
				 */
				holder.mOptionDropdownRHS
						.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
							@Override
							public void onItemSelected(AdapterView<?> parent, View view,
									int position, long id) {
								// Stores the position the spinner reports (that of its wrapping
								// adapter) under this row before passing the event on.
								mRHSSelections.put(rowPosition, position);
								// Calling Listener
								fbDataSpinnerListener.onItemSelected(parent, view,
										position, id);
							}

							@Override
							public void onNothingSelected(AdapterView<?> parent) {

							}
						});
			}

		} else { // Not MATCH_COLUMNS item

			if (convertView == null) {

				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.normal_option_item, parent,
						false);

				holder.mOptionNumber = (TextView) convertView
						.findViewById(R.id.option_number);
				holder.mOption = (TextView) convertView.findViewById(R.id.option_txt);
				holder.mOptionImage = (ImageView) convertView
						.findViewById(R.id.option_img);
				holder.mOptionTypeImage = (ImageView) convertView
						.findViewById(R.id.option_type_image);

				// The number badge background marks radio-style choices (types 1 and 4) or
				// checkbox-style choices (type 2); other types keep the layout's default. It is
				// set only when a row is first inflated, which holds because every row in one
				// adapter shares the question's type.
				if (mQuestion.getTypeId().equals(String.valueOf(1))
						|| mQuestion.getTypeId().equals(String.valueOf(4))) {
					Drawable d = AppCompatResources.getDrawable(mContext,
							R.drawable.radio_button_background);
					holder.mOptionNumber.setBackground(d);
				} else if (mQuestion.getTypeId().equals(String.valueOf(2))) {
					Drawable d = AppCompatResources.getDrawable(mContext,
							R.drawable.checkbox_background);
					holder.mOptionNumber.setBackground(d);
				}

				holder.mOptionNumber.requestLayout();
				holder.mOption.requestLayout();
				holder.mOptionImage.requestLayout();
				holder.mOptionTypeImage.requestLayout();

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.mOptionNumber.setText(key + ".");
			final String optionText = mOptionMap.get(key);

			// Options that begin with an img tag are shown as an image file instead of text.
			if (optionText.startsWith("<img"))
			{
				holder.mOption.setVisibility(View.GONE);
				holder.mOptionImage.setVisibility(View.VISIBLE);
				// Takes the file name between the first and last single quote, e.g. "<img
				// src='a.png'/>" gives "a.png".
				String imageFileName = optionText.substring(
						optionText.indexOf("'") + 1, optionText.lastIndexOf("'"));

				// The loop does not stop at the first hit, so when several directories hold the
				// file the last one in the list wins; if none holds it, the image view keeps
				// whatever it last showed.
				for (String location : mLocationsForImageFiles) {
					String imageAbsolutePath = location + File.separator
							+ imageFileName;
					final File imgFile = new File(imageAbsolutePath);
					if (imgFile.exists()) {
						/*
						 * Display Image
						 */
						holder.mOptionImage.setImageURI(Uri.fromFile(imgFile));
						/*
						 * Display Image in full screen
						 */
						holder.mOptionImage.setOnTouchListener(new View.OnTouchListener() {
							@Override
							public boolean onTouch(View v,
									MotionEvent event) {
								displayEnlargedImage(imgFile);
								// Returning false leaves the touch unconsumed, so other handling
								// on the view still runs.
								return false;
							}
						});
					}
				}
			}
			/*
			 * Render the option text as HTML, resolving any embedded images.
			 */
			else {
				holder.mOption.setVisibility(View.VISIBLE);
				holder.mOptionImage.setVisibility(View.GONE);
				CharSequence styledText = Html.fromHtml(optionText, new ImageGetter(),
						null);
				holder.mOption.setText(styledText);
			}

			boolean isSelected = false;
			int color = 0;
			try {
				// Rows are highlighted by position; a colour of 0 is fully transparent, which
				// clears the highlight on recycled rows.
				isSelected = mSelectedItems.contains(position);
				if (isSelected) {
					color = mContext.getResources().getColor(R.color.selected_option);
				}
			} catch (Exception e) {
				isSelected = false;
				color = 0;
				e.printStackTrace();
			}

			convertView.setBackgroundColor(color);
			// Sets the pressed state of the type icon and number badge from selection, so
			// backgrounds that depend on that state show the row as chosen.
			holder.mOptionTypeImage.setPressed(isSelected);
			holder.mOptionNumber.setPressed(isSelected);
		}
		return convertView;
	}

	/* Loads images referenced in option HTML from the image file locations. */
	private class ImageGetter implements Html.ImageGetter {
		/**
		 * Html.fromHtml calls this for each embedded image, passing its source as a file name; it
		 * returns the drawable from the first directory holding the file, or null when none does.
		 */
		@Override
		public Drawable getDrawable(String fileName) {

			Drawable d = null;
			float fHeight, fWidth;
			float fOrigHeight, fOrigWidth;

			for (String location : mLocationsForImageFiles) {
				String imageAbsolutePath = location + File.separator + fileName;
				File imgFile = new File(imageAbsolutePath);
				if (imgFile.exists()) {
					d = Drawable.createFromPath(imageAbsolutePath);
					/*
					 * Displays the image at a third of its density-scaled size.
					 */
					fOrigHeight = d.getIntrinsicHeight();
					fOrigWidth = d.getIntrinsicWidth();


					float densityMultiplier = mContext.getResources()
							.getDisplayMetrics().density;


					// Net scale is density / 3: a 300-pixel-tall image at density 2.0 becomes 300
					// × 2 × 2 / 6 = 200 pixels tall.
					fHeight = fOrigHeight * densityMultiplier*2;
					fWidth = fOrigWidth * densityMultiplier*2;

					d.setBounds(0, 0, (int) (fWidth/6), (int) (fHeight/6));

					return d;
				}
			}
			return null;
		}
	};

	/**
	 * Caches the row's views in its tag; normal rows fill the first four fields and match-column
	 * rows the last three.
	 */
	public class ViewHolder {
		TextView mOptionNumber;
		TextView mOption;
		ImageView mOptionImage;
		ImageView mOptionTypeImage;
		Spinner mOptionDropdownRHS;
		TextView mOptionLHS;
		TextView mOptionRHS;
	}

	@Override
	public int getItemViewType(int arg0) {
		// One view type for both layouts fits because one adapter serves one question, so all its
		// rows use the same layout.
		return 0;
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}

}
