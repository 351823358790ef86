/*
 * Drives the category and subcategory pickers of the quiz setup list and keeps the shared settings
 * object in step with them. setUpView fills the category spinner from the DataManager's
 * category-to-subcategory map. Picking a category keeps only its subcategories that have
 * questions, builds a multi-choice dialog over them and selects them all by default. Each
 * selection path ends in updateQuestionList, which unions the question ids of the chosen
 * subcategories, stores the set and its size in the shared object, and notifies adapter row 4.
 * setUpView must run before the subcategory field is tapped, because the dialog is built from the
 * context it stores.
 */
package com.telbeza.testzapp.createQuizComponents;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.telbeza.testzapp.R;
import com.telbeza.testzapp.TestZappApplication;
import com.telbeza.testzapp.statistics.DataManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class CategoriesAndSubcategoriesViewHolder extends RecyclerView.ViewHolder implements AdapterView.OnItemSelectedListener {

    Spinner categoriesSpinner;

    /**
     * Despite its name this is a TextView used as a tappable field: it opens the subcategory
     * dialog and shows the current choice.
     */
    TextView subcategoriesSpinner;
    DataManager mDataManager;
    String[] categoriesArray;
    JSONObject filterJsonReader;
    Map<String,List<String>> categoryToSubcategoryMap;
    /**
     * Maps each subcategory name to its question ids and is read once in the constructor. A
     * subcategory counts as having questions only if it has a non-empty entry here.
     */
    Map<String, ArrayList<Integer>> questionsBySubcaregoriesMap;
    /**
     * Reused across calls: updateQuestionList clears and refills it, and hands this same instance
     * to the shared object, so that object sees each later refill.
     */
    Set<Integer> totalQuestionsInSubcategories = new HashSet<>();

    CreateQuizSharedValuesJava createQuizSharedValuesJava = CreateQuizSharedValuesJava.getCreateQuizSingletonObject();

    Context context;


    public CategoriesAndSubcategoriesViewHolder(@NonNull View itemView) {
        super(itemView);

        categoriesSpinner = itemView.findViewById(R.id.categoriesSpinner);
        subcategoriesSpinner = itemView.findViewById(R.id.tv_day);

        categoriesSpinner.setOnItemSelectedListener(this);
        mDataManager = DataManager.getInstance(TestZappApplication.getAppContext());
        questionsBySubcaregoriesMap = mDataManager.getQuestionsAvailableBySubcategoryForQuiz();

        // Setting the category also sets the shared object's quiz instance flag to true.
        createQuizSharedValuesJava.setCategorySelected("");
    }


    public void setUpView(Context context)  {
        DataManager dataManager = DataManager.getInstance(TestZappApplication.getAppContext());
        filterJsonReader = DataManager.getInstance(TestZappApplication.getAppContext()).getFilterJsonReader();
        // Filter data is built at most once, and only when a filter JSON has been loaded; the
        // completion flag prevents repeat work when the row rebinds.
        if(filterJsonReader != null) {
            if (!dataManager.isSetDataForFiltersCompleted()) {
                dataManager.setDataForFilters();
            }
        }

        categoryToSubcategoryMap = dataManager.getSecondPickerItems();

        if(categoryToSubcategoryMap != null) {
            int k = 0;
            // Spinner positions follow the map's key order, which lets onItemSelected turn a
            // position back into a category name through categoriesArray.
            categoriesArray = new String[categoryToSubcategoryMap.size()];

            for (String s : categoryToSubcategoryMap.keySet()) {
                categoriesArray[k] = s;
                k += 1;
            }
            ArrayAdapter<String> adapter = new ArrayAdapter(TestZappApplication.getAppContext(),R.layout.spinner_text_style_not_bold, categoriesArray);
            categoriesSpinner.setAdapter(adapter);
        } else {
            // With no map the spinner gets an empty adapter, so no category can be chosen.
            String[] blankArray = new String[]{};
            ArrayAdapter<String> adapter = new ArrayAdapter(TestZappApplication.getAppContext(),R.layout.spinner_text_style, blankArray);
            categoriesSpinner.setAdapter(adapter);
        }
        // Stored for the subcategory dialog, which is built from this context on every tap.
        this.context = context;

    }

    private void setUpSubcategoriesSelectionDialog(String[] subcategoriesArrayWithEmptyQuestions) {
        // The array holds only subcategories with at least one question; when it is empty, the
        // else branch disables the field.
        if(subcategoriesArrayWithEmptyQuestions.length > 0) {


            subcategoriesSpinner.setClickable(true);
            subcategoriesSpinner.setText("");
            subcategoriesSpinner.setHint("All subcategories selected");


            // Indices of the ticked items, kept sorted so the field text lists names in dialog
            // order.
            ArrayList<Integer> elementsSelectedList = new ArrayList<>();

            // Each label is the name followed by its question count. For example, Algebra with 12
            // questions shows as "Algebra[12 Q]", and the OK handler splits at the first "[" to
            // get "Algebra" back.
            String[] subcategoriesArrayWithSize = new String[subcategoriesArrayWithEmptyQuestions.length];

            for (int i = 0; i < subcategoriesArrayWithEmptyQuestions.length; i++) {
                int numberOfQuestions = 0;
                if (mDataManager.getQuestionsAvailableBySubcategoryForQuiz().get(subcategoriesArrayWithEmptyQuestions[i]) != null) {
                    numberOfQuestions = mDataManager.getQuestionsAvailableBySubcategoryForQuiz().get(subcategoriesArrayWithEmptyQuestions[i]).size();
                }
                subcategoriesArrayWithSize[i] = subcategoriesArrayWithEmptyQuestions[i] + "[" + numberOfQuestions + " Q]";
            }

            // Every dialog opened from this field uses this same array, so ticks made in one
            // opening show again in the next.
            boolean[] selectedElements = new boolean[subcategoriesArrayWithSize.length];

            subcategoriesSpinner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("Select subcategories:");
                    builder.setCancelable(false);

                    builder.setMultiChoiceItems(subcategoriesArrayWithSize, selectedElements, new DialogInterface.OnMultiChoiceClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                            if (isChecked) {
                                elementsSelectedList.add(which);
                                // Sorting after each add keeps the list ascending; for example,
                                // ticking 3 and then 0 gives [0, 3].
                                Collections.sort(elementsSelectedList);
                            } else {
                                // The list position is looked up first because remove with an int
                                // argument removes by position, not by value.
                                int index = elementsSelectedList.indexOf(which);
                                elementsSelectedList.remove(index);
                            }
                        }
                    });

                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // When items are ticked, their names become both the field text and
                            // the selection. When nothing is ticked, OK falls back to every
                            // subcategory of the current category that has questions.
                            if (elementsSelectedList.size() > 0) {
                                StringBuilder updatedSelectedSubcategories = new StringBuilder();
                                String[] subcategoriesSelected = new String[elementsSelectedList.size()];

                                for (int i = 0; i < elementsSelectedList.size(); i++) {
                                    updatedSelectedSubcategories.append(subcategoriesArrayWithSize[elementsSelectedList.get(i)].split("\\[")[0].trim());
                                    subcategoriesSelected[i] = subcategoriesArrayWithSize[elementsSelectedList.get(i)].split("\\[")[0].trim();
                                    if (i != elementsSelectedList.size() - 1) {
                                        updatedSelectedSubcategories.append(", ");
                                    }
                                }

                                subcategoriesSpinner.setText(updatedSelectedSubcategories.toString());
                                // The union of question ids does not depend on order, so computing
                                // it before the sort below gives the same result.
                                updateQuestionList(subcategoriesSelected);
                                // insertion sort of the selected subcategories by question count, ascending
                                for (int i = 1; i < subcategoriesSelected.length; i++) {
                                    String value = subcategoriesSelected[i];
                                    int j = i - 1;
                                    // For example, counts A=10, B=3 and C=7 in that order become
                                    // B, C, A. The strict less-than keeps tied entries in their
                                    // original order.
                                    while (j >= 0 && questionsBySubcaregoriesMap.get(value).size() < questionsBySubcaregoriesMap.get(subcategoriesSelected[j]).size()) {
                                        subcategoriesSelected[j + 1] = subcategoriesSelected[j];
                                        j = j - 1;
                                    }
                                    subcategoriesSelected[j + 1] = value;
                                }
                                createQuizSharedValuesJava.setSubcategoriesSelected(subcategoriesSelected);
                            } else {
                                // This repeats the filtering done in onItemSelected, so an empty
                                // OK restores the full selection.
                                List<String> getSubcategoriesForAll = categoryToSubcategoryMap.get(createQuizSharedValuesJava.getCategorySelected());
                                String[] getAllSubcategories;
                                if (getSubcategoriesForAll != null) {
                                    getAllSubcategories = getSubcategoriesForAll.toArray(new String[0]);
                                } else {
                                    getAllSubcategories = new String[0];
                                }

                                List<String> subcategoriesWithQuestions = new ArrayList<>(Arrays.asList(getAllSubcategories));
                                // Removing an entry shifts the later ones left, so i steps back to
                                // recheck the same slot. For example, with [A, B, C] and B empty,
                                // B is removed at i=1, i drops to 0, and the next pass checks C at
                                // index 1.
                                for (int i = 0; i < subcategoriesWithQuestions.size(); i++) {
                                    if (questionsBySubcaregoriesMap.get(subcategoriesWithQuestions.get(i)) == null || questionsBySubcaregoriesMap.get(subcategoriesWithQuestions.get(i)).size() == 0) {
                                        subcategoriesWithQuestions.remove(subcategoriesWithQuestions.get(i));
                                        i -= 1;
                                    }
                                }
                                // The text reports that all subcategories are selected even though
                                // the dialog shows no ticks.
                                subcategoriesSpinner.setText("All subcategories selected");
                                updateQuestionList(subcategoriesWithQuestions.toArray(new String[0]));
                                createQuizSharedValuesJava.setSubcategoriesSelected(subcategoriesWithQuestions.toArray(new String[0]));
                            }


                        }
                    });

                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    builder.setNeutralButton("Clear All", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {


                                // Clear All unticks every item and empties the text. It then
                                // resets the selection to all subcategories with questions, as an
                                // empty OK does, but leaves the text blank so the hint shows
                                // instead.
                                for (int i = 0; i < selectedElements.length; i++) {
                                    selectedElements[i] = false;
                                    elementsSelectedList.clear();
                                    subcategoriesSpinner.setText("");
                                }

                                List<String> getSubcategoriesForAll = categoryToSubcategoryMap.get(createQuizSharedValuesJava.getCategorySelected());
                                String[] getAllSubcategories;
                                if (getSubcategoriesForAll != null) {
                                    getAllSubcategories = getSubcategoriesForAll.toArray(new String[0]);
                                } else {
                                    getAllSubcategories = new String[0];
                                }

                                List<String> subcategoriesWithQuestions = new ArrayList<>(Arrays.asList(getAllSubcategories));
                                for (int i = 0; i < subcategoriesWithQuestions.size(); i++) {
                                    if (questionsBySubcaregoriesMap.get(subcategoriesWithQuestions.get(i)) == null || questionsBySubcaregoriesMap.get(subcategoriesWithQuestions.get(i)).size() == 0) {
                                        subcategoriesWithQuestions.remove(subcategoriesWithQuestions.get(i));
                                        i -= 1;
                                    }
                                }
                                updateQuestionList(subcategoriesWithQuestions.toArray(new String[0]));
                                createQuizSharedValuesJava.setSubcategoriesSelected(subcategoriesWithQuestions.toArray(new String[0]));
                            }
                    });




                    // This later call overrides the earlier setCancelable(false), so the dialog
                    // can be dismissed without pressing a button.
                    builder.setCancelable(true);
                    builder.show();

                }
            });

        } else {
            // The hint tells the user why the field cannot be tapped.
            subcategoriesSpinner.setText("");
            subcategoriesSpinner.setHint("No questions available for selected category");
            subcategoriesSpinner.setClickable(false);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Through setCategorySelected, this also sets the shared quiz instance flag to true.
        createQuizSharedValuesJava.setCategorySelected(categoriesArray[position]);
        subcategoriesSpinner.setClickable(true);
        // A category missing from the map yields an empty array rather than null.
        List<String> getSubcategoriesForAll = categoryToSubcategoryMap.get(categoriesArray[position]);
        String[] getAllSubcategories;
        if(getSubcategoriesForAll != null) {
            getAllSubcategories = getSubcategoriesForAll.toArray(new String[0]);
        } else {
            getAllSubcategories = new String[0];
        }


        // The array is copied into an ArrayList because Arrays.asList returns a fixed-size list
        // whose entries cannot be removed.
        List<String> subcategoriesWithQuestions = new ArrayList<>(Arrays.asList(getAllSubcategories));
        for(int i =0 ; i < subcategoriesWithQuestions.size() ;i++) {
            if(questionsBySubcaregoriesMap.get(subcategoriesWithQuestions.get(i)) == null || questionsBySubcaregoriesMap.get(subcategoriesWithQuestions.get(i)).size() == 0) {
                subcategoriesWithQuestions.remove(subcategoriesWithQuestions.get(i));
                i -= 1;
            }
        }


        // Picking a category resets the selection to all of its subcategories with questions,
        // which drops any earlier subcategory choice.
        setUpSubcategoriesSelectionDialog(subcategoriesWithQuestions.toArray(new String[0]));
        updateQuestionList(subcategoriesWithQuestions.toArray(new String[0]));
        createQuizSharedValuesJava.setSubcategoriesSelected(subcategoriesWithQuestions.toArray(new String[0]));

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Builds the set of distinct question ids across the chosen subcategories. For example, A with
     * {1, 2, 3} and B with {3, 4} give {1, 2, 3, 4}, so the shared count becomes 4. Adapter row 4
     * is then notified so it rebinds with the new values.
     */
    public void updateQuestionList(String[] selectedSubcategories) {
        if(selectedSubcategories.length > 0) {
            totalQuestionsInSubcategories.clear();
            for (String s : selectedSubcategories) {
                ArrayList<Integer> questions = questionsBySubcaregoriesMap.get(s);
                totalQuestionsInSubcategories.addAll(questions);
            }
            createQuizSharedValuesJava.setDistinctQuestionIdsAvailableForQuiz(totalQuestionsInSubcategories);
            createQuizSharedValuesJava.setNumberOfQuestions(totalQuestionsInSubcategories.size());
            createQuizSharedValuesJava.getCreateQuizRecyclerViewAdapter().notifyItemChanged(4);
        } else {
            // With nothing chosen, a new empty set and a count of zero are stored, and the reused
            // set is left untouched.
            createQuizSharedValuesJava.setDistinctQuestionIdsAvailableForQuiz(new HashSet<>());
            createQuizSharedValuesJava.setNumberOfQuestions(0);
            createQuizSharedValuesJava.getCreateQuizRecyclerViewAdapter().notifyItemChanged(4);
        }
    }
}
