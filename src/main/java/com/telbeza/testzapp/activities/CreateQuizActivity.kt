/*
 * Builds a quiz from the selections held in a shared singleton (title, category, subcategories,
 * question count, exam mode) and opens it. onCreate starts a background coroutine that loads
 * question statistics and a map from subcategory to question ids. Meanwhile it sets up the
 * selection list and registers its adapter in the singleton, so the coroutine can refresh one row
 * when loading ends. The create button checks the selections and picks question ids;
 * createQuizObject then fills a Quiz and may ask about time, and startQuiz stores the quiz and
 * opens SplitScreenActivity. Back navigation picks the next screen by whether the user already has
 * quizzes, and onDestroy clears the shared selections.
 */
package com.telbeza.testzapp.activities

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telbeza.testzapp.R
import com.telbeza.testzapp.StudyGoal.ReviewProgressComponents.ReviewProgressManager
import com.telbeza.testzapp.TestZappApplication
import com.telbeza.testzapp.adapters.CreateQuizAdapter
import com.telbeza.testzapp.createQuizComponents.CreateQuizSharedValuesJava
import com.telbeza.testzapp.models.Quiz
import com.telbeza.testzapp.question.QuestionManager
import com.telbeza.testzapp.splitscreen.SplitScreenActivity
import com.telbeza.testzapp.statistics.DataManager
import com.telbeza.testzapp.util.Constants
import com.telbeza.testzapp.util.DateUtils

import java.io.Serializable
import java.util.Collections
import java.util.HashSet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CreateQuizActivity : AppCompatActivity() {
	lateinit var mDataManager : DataManager
	lateinit var mQuestionManager : QuestionManager

	/**
	 * The singleton outlives this activity, which is why onDestroy resets it.
	 */
	var createQuizSharedValuesObject: CreateQuizSharedValuesJava = CreateQuizSharedValuesJava.getCreateQuizSingletonObject()

	/**
	 * Set only by the background coroutine in onCreate, so any read before loading ends throws
	 * UninitializedPropertyAccessException.
	 */
	private lateinit var totalQuestionsInSubcategoriesMasterMap: Map<String, ArrayList<Int>>

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_create_quiz)


		mDataManager = DataManager.getInstance(TestZappApplication.getAppContext())

		val quizLoadingProgressBar = findViewById<ProgressBar>(R.id.quizLoadingProgressBar)
		// The data calls run in this order on the IO dispatcher, while the spinner is shown and
		// hidden on Main around them.
		CoroutineScope(Dispatchers.IO).launch {
			withContext(Dispatchers.Main) {
				quizLoadingProgressBar.visibility = View.VISIBLE
				quizLoadingProgressBar.bringToFront()
			}
			mDataManager.updateQuestionStatistics()

			mDataManager.formQuestionMasterMap()

			totalQuestionsInSubcategoriesMasterMap =
				mDataManager.getQuestionsAvailableBySubcategoryForQuiz()


			withContext(Dispatchers.Main) {
				// Only position 3 is redrawn; the adapter is fetched from the singleton, where
				// onCreate registers it below.
				CreateQuizSharedValuesJava.getCreateQuizSingletonObject()
					.getCreateQuizRecyclerViewAdapter().notifyItemChanged(3)
				quizLoadingProgressBar.visibility = View.GONE
			}
		}

		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
		mQuestionManager =
			QuestionManager(TestZappApplication.getAppContext().contentResolver)


		findViewById<TextView>(R.id.toolbar_header_label).text = "Get Started"

		val recyclerView: RecyclerView = findViewById(R.id.createQuizRelativeLayout)
		recyclerView.layoutManager = LinearLayoutManager(this)
		recyclerView.setHasFixedSize(true)
		val mCreateQuizeAdapter = CreateQuizAdapter(this)
		createQuizSharedValuesObject.setCreateQuizRecyclerViewAdapter(mCreateQuizeAdapter)
		recyclerView.adapter = mCreateQuizeAdapter

		val newQuizButton = findViewById<Button>(R.id.createQuizButton)
		newQuizButton.setOnClickListener {
			// The ids are picked before validation, so this runs even when the title or category
			// check fails.
			val questionsForQuiz: ArrayList<Int> = getQuestionsAccordingToSectionsSelected()

			val createdQuizTitle=createQuizSharedValuesObject.getQuizTitle()

			if(createdQuizTitle.isEmpty())
				Toast.makeText(this, getString(R.string.quiz_cant_be_left_blank), Toast.LENGTH_SHORT).show()
			else if(createQuizSharedValuesObject.getCategorySelected()!!.contentEquals(""))
				Toast.makeText(this, getString(R.string.please_select_a_category), Toast.LENGTH_SHORT).show()
			else if(questionsForQuiz.size<1)
				Toast.makeText(this, getString(R.string.not_enough_questions), Toast.LENGTH_SHORT).show()
			else {
				createQuizObject(
					createQuizSharedValuesObject.getExamModeSelected(), questionsForQuiz
				)
			}
		}
	}

	private fun createQuizObject(isExamMode: Boolean, questionsForQuiz : ArrayList<Int>) {
		val quiz = Quiz()
		// Shuffles in place, so the order saved in the quiz string matches the list later passed
		// to SplitScreenActivity.
		Collections.shuffle(questionsForQuiz)

		quiz.setUserId(mDataManager.getUSER_ID())
		quiz.setEdition(mDataManager.getEdition())
		quiz.setCompleted(false)
		quiz.setCreatedTime(DateUtils.getCurrentDateInUTC())
		quiz.setTitle(createQuizSharedValuesObject.getQuizTitle())
		quiz.setQuizMode(true)
		// Stored as comma-separated text, e.g. [5, 2, 9] becomes "5,2,9".
		quiz.setQuestions(TextUtils.join(",", questionsForQuiz))
		quiz.setSelectedMaincategories(createQuizSharedValuesObject.getCategorySelected())
		// An empty subcategory list joins to an empty string and is saved as "All".
		if (TextUtils.join(",", createQuizSharedValuesObject.getSubcategoriesSelected())
				.contentEquals("")
		) quiz.setSelectedSection("All")
		else quiz.setSelectedSection(
			TextUtils.join(
				",", createQuizSharedValuesObject.getSubcategoriesSelected()
			)
		)

		if (isExamMode) {
			ReviewProgressManager.getInstance().setShowQuestionFragmentShortcuts(false)
			quiz.setExamMode(true)
			quiz.setTimedMode(true)
			quiz.setRandomMode(true)
			// The minute count equals the question count, e.g. 20 questions give 20 minutes,
			// stored as 20 * MILLISECOND_PER_MINUTE.
			quiz.setSelectedQuizTime(createQuizSharedValuesObject.getNumberOfQuestions())
			quiz.setAvailableQuizTime(createQuizSharedValuesObject.getNumberOfQuestions() * Constants.MILLISECOND_PER_MINUTE) // In milliseconds.
		} else {
			// The exam flag is the inverse of show-as-I-go, so a non-exam selection can still
			// reach the time check below.
			quiz.setExamMode(!createQuizSharedValuesObject.getSelectedShowAsIGo())
			quiz.setTimedMode(false)
			quiz.setRandomMode(false)
		}

		if (quiz.isExamMode) {
			val numberOfQuestionsSelected = questionsForQuiz.size
			// Example: a selected time of 10 with 15 questions shows a dialog recommending 15
			// minutes; "Yes" starts the quiz.
			if (quiz.selectedQuizTime < numberOfQuestionsSelected) {
				val message = ("We recommend " + numberOfQuestionsSelected
						+ " minutes for selected number of questions. Do you want to continue?")
				val builder = AlertDialog.Builder(this)
				builder.setTitle("Are you sure?")
				builder.setMessage(message)
				val alertDialog = builder.create()
				builder.setPositiveButton("Yes") { dialog, which -> this.startQuiz(questionsForQuiz, quiz) }
				builder.setNegativeButton("No") { _, _ -> alertDialog.dismiss() }
				builder.show()
			} else {
				this.startQuiz(questionsForQuiz, quiz)
			}
		} else {
			this.startQuiz(questionsForQuiz, quiz)
		}
	}

	//When subcategories are selected and the quiz length is less than the total number of questions available
	//under them, the questions are divided equally among the subcategories (total number of questions/number of
	//subcategories selected). A subcategory with fewer questions than its share passes the remainder on to the
	//following subcategories.

	private fun getQuestionsAccordingToSectionsSelected(): ArrayList<Int> {
		val questionsForQuiz = ArrayList<Int>()
		// Non-exam mode: when the requested count equals every available id, all of them are
		// taken.
		if (!createQuizSharedValuesObject.getExamModeSelected()) {  //I Go mode
			if (createQuizSharedValuesObject.getDistinctQuestionIdsAvailableForQuiz().size == createQuizSharedValuesObject.getNumberOfQuestions()) {
				//No need to shuffle here as it gets shuffled before starting up a quiz.
				questionsForQuiz.addAll(createQuizSharedValuesObject.getDistinctQuestionIdsAvailableForQuiz())
			} else {
				// With no subcategories selected and a count not equal to the available total,
				// nothing is added, so the caller shows the not-enough-questions toast.
				if (createQuizSharedValuesObject.getSubcategoriesSelected().size != 0) {
					if (createQuizSharedValuesObject.getNumberOfQuestions() < createQuizSharedValuesObject.getDistinctQuestionIdsAvailableForQuiz().size) {

						val subcategoriesSelected = createQuizSharedValuesObject.getSubcategoriesSelected()
						var numberOfQuestionsSelected = createQuizSharedValuesObject.getNumberOfQuestions()
						// Example: 10 questions over 3 subcategories gives a share of 3 each and 1
						// extra.
						val equalQuestionsPerSubcategory = numberOfQuestionsSelected / subcategoriesSelected.size
						var extraQuestions = numberOfQuestionsSelected % subcategoriesSelected.size

						for (subcategory in subcategoriesSelected) {
							val questionsPerSubcategory = ArrayList<Int>()
							//Duplicates are dropped so that the same question is not taken twice.
							questionsPerSubcategory.addAll(totalQuestionsInSubcategoriesMasterMap[subcategory]!!)
							// Leftovers from earlier subcategories are removed next, so no id is
							// added twice across subcategories.
							var newQuestionsPerSubcategory =
								ArrayList(HashSet(questionsPerSubcategory))
							//removing questions that are already there in the list.
							newQuestionsPerSubcategory.removeAll(questionsForQuiz)
							//checking if this list has count above than equalQuestionPerSubcategory
							var availableQuestions = newQuestionsPerSubcategory.size

							//2 conditions, which form the core logic for this function, are :
							// 1. If the availableQuestion is more than equalNumberOfQuestionsPerSection.
							// 2. If the available questions is lesser than equalNumberOfQuestionsPerSection.

							if (availableQuestions >= equalQuestionsPerSubcategory) {
								questionsForQuiz.addAll(
									newQuestionsPerSubcategory.subList(
										0, equalQuestionsPerSubcategory
									)
								)
								// Leaves only the unused ids of this subcategory, which can cover
								// the extra count.
								newQuestionsPerSubcategory.removeAll(questionsForQuiz)
							} else {
								questionsForQuiz.addAll(newQuestionsPerSubcategory)
								newQuestionsPerSubcategory.clear()
								// A shortfall is carried into the extra count, so later
								// subcategories make up the missing questions.
								extraQuestions += equalQuestionsPerSubcategory - availableQuestions
							}
							//taking out the number of questions.
							if (extraQuestions > 0) {
								if (newQuestionsPerSubcategory.size > 0) {
									// If the leftover is no larger than the extra count, all of it
									// is taken and the extra count shrinks by its size.
									if (newQuestionsPerSubcategory.size > extraQuestions) {
										questionsForQuiz.addAll(
											newQuestionsPerSubcategory.subList(
												0, extraQuestions
											)
										)
										extraQuestions = 0
									} else {
										extraQuestions -= newQuestionsPerSubcategory.size
										questionsForQuiz.addAll(newQuestionsPerSubcategory)
									}
								}
							}
						}
					} else {
						//When the quiz length is more than equal to the total number of questions available.
						val questionArraySize = createQuizSharedValuesObject.getDistinctQuestionIdsAvailableForQuiz().size
						val numberOfQuestions = createQuizSharedValuesObject.getNumberOfQuestions()
					}
				}
			}
		} else { //Exam Mode
			// Exam mode takes every distinct available id, ignoring the requested count.
			questionsForQuiz.addAll(createQuizSharedValuesObject.getDistinctQuestionIdsAvailableForQuiz())
		}
		return questionsForQuiz
	}

	private fun startQuiz(questions: ArrayList<Int>, mQuizByUser: Quiz) {
		// The stored quiz's id is written back before the quiz travels in the intent, so the next
		// screen receives it.
		val quizId = mQuestionManager.createQuiz(mQuizByUser)
		mQuizByUser.setQuizId(quizId)
		// With an empty list the quiz is still stored, but no screen opens and this activity
		// stays.
		if (questions.size > 0) {
			val questionIndex = 0
			val intent = Intent(this, SplitScreenActivity::class.java)
			intent.putExtra("question_index", questionIndex)
			intent.putIntegerArrayListExtra("questions", questions)
			intent.putExtra("Quiz", mQuizByUser)
			intent.putExtra("quiz_title", mQuizByUser.title)
			intent.putExtra("intent_action", "launchQuestionFragment")

			startActivity(intent)
			// Finishing stops back navigation from returning to the creation screen.
			this.finish()
		}
	}

	override fun onBackPressed() {
		// The activity finishes first; the next screen is then chosen by querying the user's
		// quizzes on the main thread.
		super.onBackPressed()

		val quizManager = QuestionManager(applicationContext.contentResolver)
		val mDataManager = DataManager.getInstance(applicationContext.applicationContext)
		val quizzesAvailableForCurrentUser : List<Quiz> = quizManager.getAllQuizesByUser(mDataManager.getUSER_ID(), mDataManager.getEdition())
		val questionsAvailableForQuiz = mDataManager.getQuestionsAvailableForQuiz()
		// Users with at least one quiz go to GetStartedMainActivity with their quizzes and the
		// available questions; others go to HomeActivity.
		if (quizzesAvailableForCurrentUser.isNotEmpty()) {
			val intent = Intent(applicationContext, GetStartedMainActivity::class.java)
			intent.putExtra("questionsAvailableForQuiz", questionsAvailableForQuiz as Serializable)
			intent.putExtra("allQuizesByUser", quizzesAvailableForCurrentUser as Serializable)
			startActivity(intent)
		} else startActivity(Intent(applicationContext, HomeActivity::class.java))
	}

	override fun onDestroy() {
		super.onDestroy()
		// Clears the singleton so the next visit to this screen starts without the old selections.
		createQuizSharedValuesObject.resetCreateQuizValues()
	}
}
