/*
 * Base class for backup, restore and backup-check flows against a server; subclasses supply the
 * URLs, the UI hooks, and how data is gathered or applied. A backup first gathers data in a
 * BackgroundTask off the main thread, then uploads it with a BackupManagerNetworkTask. A restore
 * fetches first and then applies the reply in a BackgroundTask, while a check only fetches. Every
 * network reply comes back through one listener that branches on the shared companion taskType, so
 * that field must be set before each network task starts. In-progress flags and timestamps live in
 * the default SharedPreferences.
 */
package com.telbeza.testzapp.backupmanager

import android.annotation.SuppressLint
import android.util.Log

import androidx.preference.PreferenceManager

import com.telbeza.testzapp.TestZappApplication
import com.telbeza.testzapp.util.PrefUtils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@SuppressLint("StaticFieldLeak")
abstract class BackupManager {

    companion object {

        private const val PREF_BACKUP_PROGRESS = "pref_backup_progress"
        private const val PREF_RESTORE_PROGRESS = "pref_restore_progress"
        private const val PREF_CHECK_BACKUP = "pref_check_backup"

        const val BACKUP_TASK = 1
        const val RESTORE_TASK = 2
        const val CHECK_BACKUP_TASK = 3

        /**
         * Held in the companion, so every BackupManager instance shares it; the listener reads it
         * only when a reply arrives, so starting another flow before that reply changes which
         * branch handles it.
         */
        private var taskType = 0
    }

    /**
     * Replaced on each backup upload, restore or check, so only the latest task is kept.
     */
    private lateinit var networkTask: BackupManagerNetworkTask
    /**
     * When true, no dialogs or backup-result UI callbacks are made. checkBackupOnServer sets it to
     * true and nothing in this class sets it back, but subclasses can because it is protected.
     */
    @JvmField protected var isAutoSync = false
    private var isForceSync = false

    private val PREF_DBUPDATE_DATETIMESTAMP = "pref_db_update_datetime_stamp"
    private val PREF_BACKUP_DATETIMESTAMP = "pref_backup_datetime_stamp"

    // region BackgroundTask
    inner class BackgroundTask(private val taskType: Int) {

        /**
         * Goes from NOT_STARTED to RUNNING in onPreExecute and to COMPLETED at the end of
         * onPostExecute.
         */
        var status: TaskStatus = TaskStatus.NOT_STARTED
            private set

        /**
         * Filled only by a BACKUP_TASK run and spread as the arguments of the upload request;
         * because it is lateinit, reading it before it is filled throws.
         */
        lateinit var backupData: Array<String>

        @SuppressLint("SimpleDateFormat")
        suspend fun doInBackground(vararg responseBody: String): Boolean {
            // Runs the subclass work on the IO dispatcher, and any exception becomes false.
            // CHECK_BACKUP_TASK or an unknown type does nothing and returns true. RESTORE_TASK
            // reads only the first argument, so it must be called with at least one.
            return withContext(Dispatchers.IO) {
                try {
                    when (taskType) {
                        BACKUP_TASK -> {
                            backupData = getBackupData(isAutoSync)
                        }
                        RESTORE_TASK -> {
                            setRestoreData(responseBody[0])
                        }
                    }
                } catch (e: Exception) {
                    return@withContext false
                }
                return@withContext true
            }
        }

        fun onPreExecute() {
            status = TaskStatus.RUNNING
            if (!isAutoSync)
                when (taskType) {
                    BACKUP_TASK -> {
                        setBackupProcessDialog(true)
                    }
                    RESTORE_TASK -> {
                        setRestoreProcessDialog(true)
                    }
                }
        }

        fun onPostExecute(result: Boolean) {
            if (!isAutoSync)
                when (taskType) {
                    BACKUP_TASK -> {
                        setBackupProcessDialog(false)
                    }
                    RESTORE_TASK -> {
                        setRestoreProcessDialog(false)
                    }
                }

            // For a backup, true here only means the data was gathered; the upload then starts,
            // and its outcome arrives in networkResponseListener, which clears the progress flag.
            // On failure the flag is cleared here instead, and the UI gets an empty body.
            when (taskType) {
                BACKUP_TASK -> {
                    if (result) {
                        val request = RequestObject()
                        request.requestType = 2
                        request.url = backupUrl
                        networkTask = BackupManagerNetworkTask(request)
                        networkTask.setResponseListener(networkResponseListener)
                        networkTask.execute(*backupData)
                    } else {
                        markBackupInProgress(false)
                        if (!isAutoSync)
                            setBackupResponseUIAction(false, "")
                    }
                }
                RESTORE_TASK -> {
                    setRestoreResponseUIAction(result)
                }
            }
            status = TaskStatus.COMPLETED
        }

        fun execute(vararg responseBody: String) {
            // onPreExecute and onPostExecute run on the main thread, and doInBackground switches
            // to IO between them, so the UI hooks never run off the main thread.
            GlobalScope.launch(Dispatchers.Main) {
                onPreExecute()
                val result = doInBackground(*responseBody)
                onPostExecute(result)
            }
        }
    }
    // endregion

    var dbUpdateDateTimeStamp: String?
        get() = PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext())
            .getString(PREF_DBUPDATE_DATETIMESTAMP, "")
        set(dateTimeStamp) {
            // apply() writes asynchronously: later reads see the new value at once, but it reaches
            // disk later.
            PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext())
                .edit().putString(PREF_DBUPDATE_DATETIMESTAMP, dateTimeStamp).apply()
        }

    var backupDateTimeStamp: String?
        get() = PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext())
                .getString(PREF_BACKUP_DATETIMESTAMP, "00000000000000")
        set(dateTimeStamp) {
            // Set after a successful backup upload or a successful restore fetch, both in
            // networkResponseListener.
            PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext())
                .edit().putString(PREF_BACKUP_DATETIMESTAMP, dateTimeStamp).apply()
        }

    // region networkResponseListener
    private val networkResponseListener = object : BackupManagerNetworkTask.ResponseListener {

        // Shows or hides the backup or restore dialog while the network task runs, unless in
        // auto-sync mode; check requests show nothing.
        override fun isProcessing(isProcessing: Boolean) {
            when (taskType) {
                BackupManager.BACKUP_TASK -> {
                    if (!isAutoSync)
                        setBackupProcessDialog(isProcessing)
                }
                BackupManager.RESTORE_TASK -> {
                    if (!isAutoSync)
                        setRestoreProcessDialog(isProcessing)
                }
            }
        }

        // Clears the matching progress flag for backup and check. For restore, a successful fetch
        // starts a RESTORE_TASK BackgroundTask to apply the body, while a failed fetch reports
        // false straight to the UI.
        @SuppressLint("SimpleDateFormat")
        override fun onResponse(isSuccess: Boolean, responseBody: String) {
            Log.i("BackupManager::", "Interface Call")
            when (taskType) {
                BackupManager.BACKUP_TASK -> {
                    markBackupInProgress(false)
                    if (!isAutoSync)
                        setBackupResponseUIAction(isSuccess, responseBody)
                    if (isSuccess)
                        // If the stored db-update stamp is empty, the current local time is saved
                        // as a 14-digit yyyyMMddHHmmss string; otherwise the db-update stamp is
                        // copied over as is.
                        backupDateTimeStamp = if (dbUpdateDateTimeStamp!!.length == 0) SimpleDateFormat(
                            "yyyyMMddHHmmss", Locale.getDefault()
                        ).format(
                            Date()
                        ) else dbUpdateDateTimeStamp
                }
                BackupManager.RESTORE_TASK -> {
                    if (isSuccess) {
                        val bgTask = BackgroundTask(RESTORE_TASK)
                        if (bgTask.status != TaskStatus.RUNNING)
                            bgTask.execute(responseBody)
                        // Runs right after execute returns, before the restore data has been
                        // applied, because execute only launches a coroutine.
                        backupDateTimeStamp = PrefUtils.getDbUpdateDateTimeStamp()
                    } else
                        setRestoreResponseUIAction(false)
                }
                BackupManager.CHECK_BACKUP_TASK -> {
                    markCheckBackupInProgress(false)
                    setBackupCheckUIAction(isSuccess, responseBody)
                }
            }
        }
    }
    // endregion

    protected abstract fun setBackupProcessDialog(isProcessing: Boolean)
    protected abstract fun setRestoreProcessDialog(isProcessing: Boolean)
    protected abstract fun setBackupResponseUIAction(isSuccess: Boolean, responseBody: String)
    protected abstract fun setRestoreResponseUIAction(isSuccess: Boolean)
    protected abstract fun setBackupCheckUIAction(isSuccess: Boolean, responseBody: String)
    /**
     * Called on the IO dispatcher; the returned array becomes the upload request's arguments.
     */
    protected abstract fun getBackupData(isAutoSync: Boolean): Array<String>
    /**
     * Also called on IO; throwing here makes the restore report failure to
     * setRestoreResponseUIAction.
     */
    protected abstract fun setRestoreData(responseBody: String)

    protected abstract val backupUrl: String
    protected abstract val restoreUrl: String
    protected abstract val checkBackupUrl: String

    /**
     * The flag is set before anything else and cleared only when the upload reply arrives or data
     * gathering fails.
     */
    protected open fun backup() {
        markBackupInProgress(true)
        Log.i("BackupManager::", "BackupStart")
        taskType = BACKUP_TASK
        val bgTask = BackgroundTask(taskType)
        if (bgTask.status != TaskStatus.RUNNING)
            bgTask.execute()
    }

    fun isBackupInProgress() =
        PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext())
            .getBoolean(PREF_BACKUP_PROGRESS, false)

    /**
     * Stored in SharedPreferences, so the flag outlives this instance; a null value throws
     * NullPointerException at value!!.
     */
    fun markBackupInProgress(value: Boolean?) {
        val editor =
            PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext()).edit()
        editor.putBoolean(PREF_BACKUP_PROGRESS, value!!).apply()
    }

    fun isRestoreInProgress() =
        PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext())
            .getBoolean(PREF_RESTORE_PROGRESS, false)

    fun markRestoreInProgress(value: Boolean?) {
        val editor =
            PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext()).edit()
        editor.putBoolean(PREF_RESTORE_PROGRESS, value!!).apply()
    }

    fun isCheckBackupInProgress() =
        PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext())
            .getBoolean(PREF_CHECK_BACKUP, false)

    fun markCheckBackupInProgress(value: Boolean?) {
        val editor =
            PreferenceManager.getDefaultSharedPreferences(TestZappApplication.getAppContext()).edit()
        editor.putBoolean(PREF_CHECK_BACKUP, value!!).apply()
    }

    /**
     * Unlike backup, restore sends its request first (request type 1) and applies the data
     * afterwards, from the listener.
     */
    protected open fun restore() {
        markRestoreInProgress(true)
        Log.i("BackupManager::", "RestoreStart")
        taskType = RESTORE_TASK
        val request = RequestObject()
        request.requestType = 1
        request.url = restoreUrl
        networkTask = BackupManagerNetworkTask(request)
        if (networkTask.status != TaskStatus.RUNNING) networkTask.apply {
            setResponseListener(networkResponseListener)
            execute()
        }
    }

    protected open fun checkBackupOnServer() {
        markCheckBackupInProgress(true)
        Log.i("BackupManager::", "CheckBackupStart")
        // Forces auto-sync mode, so later backup or restore runs on this instance skip dialogs
        // until a subclass resets the field.
        isAutoSync = true
        taskType = CHECK_BACKUP_TASK
        val request = RequestObject()
        request.requestType = 1
        request.url = checkBackupUrl
        networkTask = BackupManagerNetworkTask(request)
        if (networkTask.status != TaskStatus.RUNNING) {
            networkTask.setResponseListener(networkResponseListener)
            networkTask.execute()
        }
    }
}
