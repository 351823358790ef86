package com.telbeza.testzapp.serverDataResetComponents

import android.app.DatePickerDialog
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telbeza.testzapp.StudyGoal.ReviewProgressComponents.ReviewProgressManager
import com.telbeza.testzapp.TestZappApplication
import com.telbeza.testzapp.horizontalcalendar.HorizontalCalendarRecyclerViewAdapter
import com.telbeza.testzapp.models.QuestionStatus
import com.telbeza.testzapp.question.QuestionManager
import com.telbeza.testzapp.resetServerData.SerializableObject
import com.telbeza.testzapp.statistics.DataManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import java.text.SimpleDateFormat
import java.util.Calendar

class PerformInBackground {
    companion object {
        // Runs the server reset request off the main thread; its result is shown on the main thread
        fun resetServerDataTask(call: Call<SerializableObject>) {
            // The scope is not tied to any lifecycle, so the request runs to the end even if the
            // screen is gone.
            CoroutineScope(Dispatchers.IO).launch(block = PerformInBackgroundCompanionResetServerDataTaskClosure(call))
        }

        /**
         * Loads the questions attempted on each of the last 365 days (the longest period review
         * progress shows) off the main thread, keyed by date from today back, then shows them in
         * the horizontal calendar. The date picker selects a day of the same period.
         */
        fun loadHorizontalCalendarData(recyclerView: RecyclerView, progressBar: ProgressBar, datePicker: ImageView) {
            progressBar.visibility = View.VISIBLE
            // Not tied to the screen's lifecycle. The loading and the view updates below run even
            // if the screen has closed.
            CoroutineScope(Dispatchers.IO).launch {
                val dataManager = DataManager.getInstance(TestZappApplication.getAppContext())
                val questionManager = QuestionManager(TestZappApplication.getAppContext().contentResolver)
                val reviewProgressManager = ReviewProgressManager.getInstance()
                // Insertion order is kept: position 0 is today and position 364 is 364 days back.
                // Adapter positions follow this order.
                val dateToQuestionsArraylistMap = LinkedHashMap<String, ArrayList<QuestionStatus>>()
                val day = Calendar.getInstance()
                val dateFormat = SimpleDateFormat(reviewProgressManager.regularDateFormat.toPattern())   // a copy: SimpleDateFormat is not thread-safe
                // 365 entries: today plus the 364 days before it.
                for (daysAgo in 0 until 365) {
                    val date = dateFormat.format(day.time)
                    dateToQuestionsArraylistMap[date] = questionManager.getReviewProgressData(date, dataManager.getUSER_ID(), dataManager.getEdition())
                    day.add(Calendar.DATE, -1)
                }
                // The loop leaves day 365 days back. Stepping forward one makes it the oldest day
                // in the map, 364 days ago, which the picker uses as its minimum.
                day.add(Calendar.DATE, 1)

                withContext(Dispatchers.Main) {
                    // Set before the adapter is built, so readers of the map see the same data the
                    // calendar shows.
                    dataManager.setDateToQuestionsArraylistMap(dateToQuestionsArraylistMap)
                    val adapter = HorizontalCalendarRecyclerViewAdapter(dateToQuestionsArraylistMap)
                    reviewProgressManager.horizontalCalendarRecyclerViewAdapter = adapter
                    // today (index 0) at the right end, the earlier days to its left
                    recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, true)
                    recyclerView.adapter = adapter
                    // The index lives in ReviewProgressManager, so a reload scrolls back to the
                    // day that was last selected.
                    recyclerView.scrollToPosition(reviewProgressManager.horizontalCalendarSelectedIndex)
                    progressBar.visibility = View.GONE

                    datePicker.setOnClickListener {
                        val selectedDate = reviewProgressManager.userSelectedDateDate
                        val datePickerDialog = DatePickerDialog(recyclerView.context, { _, year, month, dayOfMonth ->
                            val dateToBeSet = Calendar.getInstance()
                            // The picker's month is zero-based, like Calendar.MONTH, so it is
                            // passed as is. The time of day stays at the current time.
                            dateToBeSet.set(year, month, dayOfMonth)
                            reviewProgressManager.performDateSelected(dateToBeSet)
                        }, selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH))
                        // Limits the picker to the loaded days, from the oldest day in the map up
                        // to now.
                        datePickerDialog.datePicker.minDate = day.timeInMillis
                        datePickerDialog.datePicker.maxDate = System.currentTimeMillis()
                        datePickerDialog.show()
                    }
                }
            }
        }
    }
}
