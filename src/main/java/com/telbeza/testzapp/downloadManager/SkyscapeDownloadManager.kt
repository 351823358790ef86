/*
 * Runs one title's over-the-air content cycle and reports each stage to the rest of the app as
 * broadcasts. downloadTitle fetches the title manifest and compares the local and remote edition
 * manifest timestamps. When newer content exists, it queues the edition zip with the system
 * DownloadManager and polls that download for progress. Each polled percentage goes through
 * updateDownloadProgress, which at 100 calls downloadCompleted; that checks the zip size, unpacks
 * it through extractTitle, and then fetches the edition manifest into the unpacked folder. The
 * shared state is the current DownloadEntity held by PrefUtils: its downloadId links the queued
 * download, the polling and the size check, and its downloadStatus records each stage.
 */
package com.telbeza.testzapp.downloadManager

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.util.Log
import com.telbeza.testzapp.R
import com.telbeza.testzapp.TestZappApplication
import com.telbeza.testzapp.api.WebServiceManager
import com.telbeza.testzapp.models.DownloadEntity
import com.telbeza.testzapp.repository.utils.FileUtils
import com.telbeza.testzapp.repository.utils.TitleSchemaHelper
import com.telbeza.testzapp.repository.utils.ZipUtils
import com.telbeza.testzapp.statistics.DataManager
import com.telbeza.testzapp.util.DownloadSingleton
import com.telbeza.testzapp.util.PrefUtils
import com.telbeza.testzapp.util.TitleUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.MalformedURLException
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SkyscapeDownloadManager : DownloadContract() {
    private val TAG = "SkyscapeDownloadManager"

    /**
     * System download service shared by the polling loop, checkDownloadStatus and checkZipSize,
     * all of which query it by the downloadId stored on the current entity.
     */
    private val downloadManager: DownloadManager =
        TestZappApplication.getAppContext().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    /**
     * productUUID is the remote folder in every URL built below, and productKey prefixes every
     * file name, so the title manifest is "<productKey>.manifest" and edition files start with
     * "<productKey>.".
     */
    private val productUUID = TestZappApplication.getAppContext().getString(R.string.productUUID)
    private val productKey = TestZappApplication.getAppContext().getString(R.string.product_key_name)

    companion object {
        // Sentinel percentage: passing it to updateDownloadProgress ends the download as
        // cancelled, and the polling loop stops when it produces this value.
        const val INVALID = -1;

        // Broadcast actions sent through the application context, one per stage of the download
        // and unpack cycle.
        const val ACTION_DOWNLOAD_PAUSED = "com.telbeza.testzapp.action.PAUSED"
        const val ACTION_DOWNLOAD_COMPLETE = "com.telbeza.testzapp.action.DOWNLOADED"
        const val ACTION_DOWNLOAD_RESUMED = "com.telbeza.testzapp.action.RESUMED"
        const val ACTION_DOWNLOAD_CANCELLED = "com.telbeza.testzapp.action.CANCELLED"

        const val ACTION_EXTRACT = "com.telbeza.testzapp.action.ZIP_PROGRESS"
        const val ACTION_DOWNLOAD_PROGRESS = "com.telbeza.testzapp.action.DOWNLOAD_PROGRESS"
        const val ACTION_TITLE_MANIFEST_DOWNLOAD =
            "com.telbeza.testzapp.action.TITLEMANIFEST_DOWNLOAD"

        // Intent extra keys; EXTRACT_STATUS carries one of the three EXTRACT_STATUS_* values that
        // follow it.
        const val MANIFEST_DOWNLOAD_STATUS = "MANIFEST_DOWNLOAD_STATUS"
        const val DOWNLOAD_PROGRESS = "DOWNLOAD_PROGRESS"
        const val EXTRACT_STATUS = "EXTRACT_STATUS"
        const val EXTRACT_STATUS_PROGRESS = "EXTRACT_STATUS_PROGRESS"
        const val EXTRACT_STATUS_COMPLETE = "EXTRACT_STATUS_COMPLETE"
        const val EXTRACT_STATUS_FAILED = "EXTRACT_STATUS_FAILED"
    }

    /**
     * Only announces the pause; it neither changes the system download nor writes the stored
     * entity.
     */
    override fun downloadPaused() {
        Log.d(TAG, "downloadPaused()")
        val intent = Intent()
        intent.action = ACTION_DOWNLOAD_PAUSED
        TestZappApplication.getAppContext().sendBroadcast(intent)
    }

    override fun downloadResumed() {
        Log.d(TAG, "downloadResumed()")
        val intent = Intent()
        intent.action = ACTION_DOWNLOAD_RESUMED
        TestZappApplication.getAppContext().sendBroadcast(intent)
    }

    /**
     * Receives a percentage from 0 to 100, or INVALID, from the polling loop. The progress bar is
     * set first, even for INVALID or repeated values, and any error there is only printed so it
     * cannot stop the rest of the update.
     */
    override fun updateDownloadProgress(progress: Int) {
        try {
            DownloadSingleton.getInstance().progressBar.progress = progress
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // INVALID goes straight to the cancelled broadcast without storing any percentage.
        if (progress == INVALID) {
            downloadCancelled();
            return
        }
        // A value equal to mProgress stops here, so the same percentage read again on the next
        // poll sends no broadcast and no preference write.
        if (mProgress == progress) {
            return
        }
        val intent = Intent()
        intent.putExtra(DOWNLOAD_PROGRESS, progress)
        intent.action = ACTION_DOWNLOAD_PROGRESS
        TestZappApplication.getAppContext().sendBroadcast(intent)
        PrefUtils.getCurrentDownloadEntity().downloadStatus = DownloadEntity.DOWNLOAD_INPROGRESS
        val setting = TestZappApplication.getAppContext().getSharedPreferences(
            TestZappApplication.getAppContext().packageName,
            Context.MODE_PRIVATE
        )
        // The percentage is also kept under ContentDownloadPercentage in the app-private
        // preferences named after the package.
        setting.edit().putInt("ContentDownloadPercentage", progress).apply()
        Log.d(TAG, "updateDownloadProgress() : $progress")
        setProgress(progress)
        // Reaching 100 hands over to completion; the polling loop ends on the same poll that
        // yields 100.
        if (progress == 100) {
            downloadCompleted()
        }
    }

    /**
     * Announces completion, then decides whether to unpack. If the system still reports the
     * download as running, nothing more happens here; otherwise the zip is checked with
     * validateDownloadedZip and is either unpacked or reported as cancelled.
     */
    override fun downloadCompleted() {
        Log.d(TAG, "extractionCompleted()")
        val intent = Intent()
        intent.action = ACTION_DOWNLOAD_COMPLETE
        TestZappApplication.getAppContext().sendBroadcast(intent)
        PrefUtils.getCurrentDownloadEntity().downloadStatus = DownloadEntity.DOWNLOADED
        // checkDownloadStatus returns -1 when no row matches the stored id, and that case also
        // takes the validation branch.
        if (checkDownloadStatus() == DownloadManager.STATUS_RUNNING) {
            Log.i(TAG, "DownloadManager.STATUS_RUNNING")
        } else {
            if (validateDownloadedZip()) extractTitle() else downloadCancelled()
        }
    }

    /**
     * Passes false to setPauseStatus before announcing; the system download itself is not removed.
     */
    override fun downloadCancelled() {
        Log.d(TAG, "downloadCancelled")
        setPauseStatus(false)
        val intent = Intent()
        intent.action = ACTION_DOWNLOAD_CANCELLED
        TestZappApplication.getAppContext().sendBroadcast(intent)
    }

    /**
     * Reports, as a boolean extra, whether the title manifest was written.
     */
    override fun manifestDownloadStatus(downloaded: Boolean) {
        Log.d(TAG, "manifestDownloadStatus() : $downloaded")
        val intent = Intent()
        intent.putExtra(MANIFEST_DOWNLOAD_STATUS, downloaded)
        intent.action = ACTION_TITLE_MANIFEST_DOWNLOAD
        TestZappApplication.getAppContext().sendBroadcast(intent)
    }

    /**
     * Last step of unpacking: success maps to EXTRACT_STATUS_COMPLETE with status
     * EXTRACT_COMPLETED, and failure to EXTRACT_STATUS_FAILED with status INTERRUPTED.
     */
    fun extractComplete(success: Boolean) {
        Log.d(TAG, "extractComplete() : $success")
        val intent = Intent()
        if (success) {
            intent.putExtra(EXTRACT_STATUS, EXTRACT_STATUS_COMPLETE)
            PrefUtils.getCurrentDownloadEntity().downloadStatus = DownloadEntity.EXTRACT_COMPLETED
        } else {
            intent.putExtra(EXTRACT_STATUS, EXTRACT_STATUS_FAILED)
            PrefUtils.getCurrentDownloadEntity().downloadStatus = DownloadEntity.INTERRUPTED
        }
        intent.action = ACTION_EXTRACT
        TestZappApplication.getAppContext().sendBroadcast(intent)
    }

    /**
     * Starts the update flow on a background coroutine and returns without waiting for it. That
     * coroutine fetches the manifest, checks the running status and compares editions; when a
     * newer edition exists, it queues the zip and then polls it until it finishes or fails.
     */
    fun downloadTitle(): Boolean {
        var isUpdated = false
        GlobalScope.launch {
            if (downloadTitleManifest()) {
                // the entity was made before a first manifest was there: give it the title just downloaded
                PrefUtils.setCurrentDownloadEntity(PrefUtils.getCurrentDownloadEntity().apply { title = TitleUtils.getTitle(TestZappApplication.getAppContext(), productKey) })
                // A running download for the stored id ends the flow here, so no second zip is
                // queued.
                if (checkDownloadStatus() == DownloadManager.STATUS_RUNNING ||
                    checkDownloadStatus() == DownloadManager.STATUS_RUNNING
                ) {
                    return@launch
                } else {
                    // isEditionUpdate reads the network and the disk. The zip must be queued
                    // before polling starts, because downloadTitleProgress reads the downloadId
                    // that downloadTitleZip stores.
                    if (isEditionUpdate()) {
                        isUpdated = true
                        downloadTitleZip()
                        downloadTitleProgress()
                    }
                }
            }
        }
        return isUpdated
    }

    /**
     * Unpacks on a background coroutine. The edition manifest is fetched only after a successful
     * unpack, because it is written into the same title folder.
     */
    fun extractTitle() {
        Log.d(TAG, "extractTitle()")
        GlobalScope.launch {
            if (extractTitleZip()) {
                downloadTitleEditionManifest()
            }
        }
    }

    private fun getUserId(): String {
        return PrefUtils.getSkyscapeCustomerId()
    }

    private fun isPurchasedUser(): Boolean {
        return DataManager.getInstance(TestZappApplication.getAppContext()).isPurchasedUser()
    }

    /**
     * Purchased users get the stored purchased edition; other users get the currentEdition of the
     * entity's title, which is null when no title is set.
     */
    private fun getEdition(): String? {
        var edition: String? = null
        if (isPurchasedUser()) {
            edition = PrefUtils.getPurchasedEdition()
        } else {
            edition = PrefUtils.getCurrentDownloadEntity().title?.currentEdition
        }
        return edition
    }

    /**
     * Builds the base name shared by the zip and the edition manifest: productKey, a dot, and then
     * the purchased edition or, for other users, the title's sample. With productKey "abc" and
     * edition "7" the result is "abc.7". A null part is written as the text "null" by the string
     * concatenation.
     */
    private fun getEditionName(): String {
        val genEdition = productKey + "." + if (isPurchasedUser()) {
            getEdition()
        } else {
            PrefUtils.getCurrentDownloadEntity()?.title?.sample
        }
        return genEdition
    }

    /**
     * Starts polling for whatever download id the stored entity holds, without fetching or queuing
     * anything.
     */
    fun setupProgress() {
        GlobalScope.launch {
            downloadTitleProgress()
        }
    }

    /**
     * Queries the system DownloadManager in a loop with no delay between queries, passing each
     * percentage to updateDownloadProgress. The loop ends when the download reaches its full size,
     * fails, has no row, or the query throws.
     */
    private suspend fun downloadTitleProgress() {
        withContext(Dispatchers.Default) {
            val downloadEntity = PrefUtils.getCurrentDownloadEntity()
            var toDownload = true
            var titleSize = 0
            var percentage = 0

            val downloadQuery = DownloadManager.Query()
            downloadQuery.setFilterById(downloadEntity.downloadId)
            while (toDownload) {
                try {
                    val downloadCursor = downloadManager.query(downloadQuery)

                    if (downloadCursor.moveToFirst()) {
                        // The total size is read until it becomes positive; DownloadManager
                        // reports -1 while the size is still unknown.
                        if (titleSize <= 0) {
                            titleSize = Integer.valueOf(
                                downloadCursor.getInt(
                                    downloadCursor
                                        .getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)
                                )
                            )
                        }
                        val downloadedSize =
                            downloadCursor.getInt(
                                downloadCursor
                                    .getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)
                            )
                        // Worked case: 5,000,000 of 20,000,000 bytes gives 25. Equal sizes give
                        // exactly 100 and end the loop.
                        if (downloadedSize == titleSize && titleSize > 0) {
                            toDownload = false
                            percentage = 100
                        } else {
                            percentage =
                                (downloadedSize * 100.0 / titleSize).toInt()
                        }
                        // A failed system download overrides whatever percentage was just
                        // computed.
                        if (downloadCursor.getInt(downloadCursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_FAILED) {
                            percentage = INVALID
                        }
                    } else {
                        // No row for the id, for example when the download was removed, counts as
                        // a failure.
                        percentage = INVALID
                    }
                    downloadCursor.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                    // A query error also maps to -1, the same value as INVALID, so it ends the
                    // loop as a cancel.
                    percentage = -1
                }
                updateDownloadProgress(percentage)
                // After the failure has been passed on as a cancel, the loop stops.
                if (percentage == INVALID) {
                    toDownload = false
                }
            }
        }
    }

    /**
     * Fetches "<productKey>.manifest" through WebServiceManager and writes it under the title
     * manifest store path, replacing any older copy. It returns true, and broadcasts true, only
     * when both a body stream and a length were present and the copy finished; an exception gives
     * false.
     */
    private suspend fun downloadTitleManifest(): Boolean {
        return withContext(Dispatchers.Default) {
            val downloadUrl =
                "https://downloads.example/download/ota/testzapp/${productUUID}${File.separator}"
            val filePath = productKey + ".manifest"
            val desitnation = TitleSchemaHelper.getTitleManifestStorePath(
                TestZappApplication.getAppContext()
            ) +
                    File.separator + productKey + ".manifest"
            var status = false
            try {
                val response = WebServiceManager.INSTANCE.downloadManifestAPITask(downloadUrl, filePath)
                val `is` = response?.body()?.byteStream()
                
                val totalSize = (response?.body()?.contentLength() ?: null) ?: null

                // The old file is deleted first so that the append-mode stream below starts from
                // an empty file.
                val newFile = File(desitnation)
                if (newFile.exists()) {
                    newFile.delete()
                }
                newFile.createNewFile()
                val fos = FileOutputStream(newFile, true)
                var pos = 0
                val buffer = ByteArray(1024)
                var read = 0
                var currentProgress = 0
                if (totalSize != null && `is` != null) {
                    // A negative content length means the size is unknown, so copying runs until
                    // the stream ends; otherwise it stops once the announced length is reached.
                    // For instance, a 2,500-byte body can arrive as reads of 1024, 1024 and 452
                    // bytes.
                    while ((totalSize < 0 || pos < totalSize) && read != -1) {
                        read = `is`.read(buffer)
                        if (read > -1) {
                            fos.write(buffer, 0, read)
                            pos += read
                            val progress = pos * 100 / totalSize
                            if (progress > currentProgress) {
                                currentProgress = progress.toInt()
                            }
                        }
                    }
                    fos.flush()
                    fos.close()
                    `is`.close()
                    status = true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The result is broadcast before returning, on both success and failure.
            manifestDownloadStatus(status)
            return@withContext status
        }
    }

    /**
     * Returns true when there is no local timestamp, or when the remote one parses and is greater.
     * Local 1000 with remote 1200 gives true. A missing remote value gives false unless the local
     * value is missing too.
     */
    private suspend fun isEditionUpdate(): Boolean {
        return withContext(Dispatchers.Default) {

            val localManifestTimeStamp = getLocalManifestTimeStamp()
            val remoteManifestTimeStamp = getRemoteManifestTimeStamp()
            val latestEdition: Boolean =
                localManifestTimeStamp == null ||
                        (remoteManifestTimeStamp != null && remoteManifestTimeStamp > localManifestTimeStamp)

            return@withContext latestEdition
        }
    }

    /**
     * Queues "<editionName>.zip" with the system DownloadManager. It allows Wi-Fi, mobile, metered
     * and roaming networks and shows a notification. The file is saved in the app's external files
     * directory under the same name that validateDownloadedZip and extractTitleZip look for.
     */
    private fun downloadTitleZip() {
        val downloadUrl =
            "https://downloads.example/download/ota/testzapp/${productUUID}${File.separator}" + getEditionName() + ".zip"
        val filePath = getEditionName() + ".zip"
        val uri = Uri.parse(downloadUrl)
        val request = DownloadManager.Request(uri)
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
        request.setAllowedOverMetered(true)
        request.setAllowedOverRoaming(true)
        // The charging and idle settings exist only from API 24.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            request.setRequiresCharging(false)
            request.setRequiresDeviceIdle(false)
        }
        request.setTitle(TestZappApplication.getAppContext().getString(R.string.longName))
        request.setDestinationInExternalFilesDir(
            TestZappApplication.getAppContext(),
            null,
            filePath
        )
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
        // The returned id is stored on the current entity; polling, status checks and size checks
        // all filter on it.
        val downloadID = downloadManager.enqueue(request)
        PrefUtils.setCurrentDownloadEntity(PrefUtils.getCurrentDownloadEntity()?.apply { downloadId = downloadID })
    }

    /**
     * Announces EXTRACT_STATUS_PROGRESS and marks the entity EXTRACTING. It then unzips the
     * download into the user's title store folder and deletes the zip only after the unzip returns
     * without throwing. An exception keeps the zip and reports failure through extractComplete.
     */
    private suspend fun extractTitleZip(): Boolean {
        return withContext(Dispatchers.Default) {
            Log.d(TAG, "extractTitleZip()")
            val intent = Intent()
            intent.putExtra(EXTRACT_STATUS, EXTRACT_STATUS_PROGRESS)
            intent.action = ACTION_EXTRACT
            TestZappApplication.getAppContext().sendBroadcast(intent)
            PrefUtils.getCurrentDownloadEntity().downloadStatus = DownloadEntity.EXTRACTING
            val path = TestZappApplication.getAppContext().getExternalFilesDir(null)
            val filePathName = path?.path + File.separator + getEditionName() + ".zip"
            val destinationPath = TitleSchemaHelper.getTitleStorePath(
                TestZappApplication.getAppContext(),
                getUserId(),
                isPurchasedUser()
            )
            FileUtils.checkAndCreateDirectory(destinationPath)
            var extractStatus = false
            try {
                ZipUtils.unzip(
                    TestZappApplication.getAppContext(),
                    filePathName,
                    destinationPath
                )
                FileUtils.deleteFile(filePathName)
                extractStatus = true
            } catch (e: Exception) {
                Log.e(TAG, "extractTitle()" + e.message)
            }
            extractComplete(extractStatus);
            return@withContext extractStatus
        }
    }

    /**
     * Uses the same streamed copy as downloadTitleManifest, but for "<editionName>.manifest". The
     * file is written into the title store folder beside the unpacked content, where
     * getLocalManifestFileName later finds it. Unlike the title manifest, no broadcast is sent.
     */
    private suspend fun downloadTitleEditionManifest(): Boolean {
        return withContext(Dispatchers.Default) {
            val downloadUrl =
                "https://downloads.example/download/ota/testzapp/$productUUID${File.separator}"
            val filePath = getEditionName() + ".manifest"
            val destination = TitleSchemaHelper.getTitleStorePath(
                TestZappApplication.getAppContext(),
                getUserId(),
                isPurchasedUser()
            ) + File.separator + getEditionName() + ".manifest"
            var status = false
            try {
                val response = WebServiceManager.INSTANCE.downloadManifestAPITask(downloadUrl, filePath)
                val `is` = response?.body()?.byteStream()
                val totalSize = response?.body()?.contentLength() ?: null

                val newFile = File(destination)
                if (newFile.exists()) {
                    newFile.delete()
                }
                newFile.createNewFile()
                val fos = FileOutputStream(newFile, true)
                var pos = 0
                val buffer = ByteArray(1024)
                var read = 0
                var currentProgress = 0
                if (totalSize != null && `is` != null) {

                    while ((totalSize < 0 || pos < totalSize) && read != -1) {
                        read = `is`.read(buffer)
                        if (read > -1) {
                            fos.write(buffer, 0, read)
                            pos += read
                            val progress = pos * 100 / totalSize
                            if (progress > currentProgress) {
                                currentProgress = progress.toInt()
                            }
                        }
                    }
                    fos.flush()
                    fos.close()
                    `is`.close()
                    status = true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return@withContext status
        }
    }

    /**
     * Reads the remote edition manifest straight from its URL and treats the whole body as a
     * number. A body of "1200" gives 1200. An unreadable body, a network error, or a body with a
     * trailing newline or other text gives null.
     */
    private fun getRemoteManifestTimeStamp(): Long? {
        var remoteManifestContent = ""
        try {
            val remoteManifestPath =
                "https://downloads.example/download/ota/testzapp/${productUUID}${File.separator}" + getEditionName() + ".manifest"
            val url = URL(remoteManifestPath)
            val remoteManifestFile = url.readBytes()
            remoteManifestContent = String(remoteManifestFile, Charsets.UTF_8)
            Log.d("", "")
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        if (remoteManifestContent == "") {
            return null
        } else {
            return remoteManifestContent.toLongOrNull()
        }
    }

    /**
     * Finds the first manifest file for the current edition in the title store folder, removes
     * newlines and parses the rest as a number. A missing folder or file, blank content, a read
     * error or non-numeric text gives null.
     */
    private fun getLocalManifestTimeStamp(): Long? {
        val titleStorePath = TitleSchemaHelper.getTitleStorePath(
            TestZappApplication.getAppContext(),
            getUserId(),
            isPurchasedUser()
        )
        var manifestContent = ""
        var timestamp: Long? = null

        try {
            // With no edition, the empty string is contained in every name, so any ".manifest"
            // file qualifies.
            val localManifestFileName = getLocalManifestFileName(titleStorePath, getEdition() ?: "")
            if (localManifestFileName == null) return null

            manifestContent = FileUtils.readFile(
                TestZappApplication.getAppContext(),
                "$titleStorePath${File.separator}$localManifestFileName"
            )
            manifestContent = manifestContent.replace("\n", "")
            Log.i(TAG, "manifestContent :: $manifestContent")
            if ("" != manifestContent.trim { it <= ' ' }) {
                timestamp = manifestContent.toLong()
            }
        } catch (e: IOException) {
        } catch (e: NumberFormatException) {
            Log.e(TAG, "Exception :: $e")
        }

        return timestamp
    }

    /**
     * Returns the first regular file whose name contains both the edition and ".manifest".
     * listFiles gives no fixed order, so when several files match, which one is returned is not
     * fixed.
     */
    private fun getLocalManifestFileName(parentDirPath: String, edition: String): String? {
        val parentDir = File(parentDirPath)
        if (parentDir.exists() && parentDir.isDirectory) {
            val files = parentDir.listFiles()
            if (files != null) {
                for (file in files) {
                    if (file.isFile) {
                        val fileName: String = file.name
                        if (fileName.contains(edition) && fileName.contains(".manifest")) {
                            return fileName
                        }
                    }
                }
            }
        }

        return null
    }

    /**
     * Returns the system DownloadManager status for the stored id, or -1 when no row matches; a
     * missing entity filters on id 0. Failed and paused states also log their reason codes by
     * name.
     */
    override fun checkDownloadStatus(): Int {
        val entity = PrefUtils.getCurrentDownloadEntity()
        var statusInt = -1
        val query = DownloadManager.Query()
        query.setFilterById(entity?.downloadId ?: 0)
        val cursor = downloadManager.query(query)
        if (cursor != null) {
            if (cursor.moveToFirst()) {

                statusInt = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                // COLUMN_REASON holds an error code for failed downloads and a pause code for
                // paused ones, so this one value feeds both branches.
                val failedReason = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON))
                when (statusInt) {
                    DownloadManager.STATUS_FAILED -> {
                        var failedReasonString = ""
                        when (failedReason) {
                            DownloadManager.ERROR_CANNOT_RESUME -> failedReasonString =
                                "ERROR_CANNOT_RESUME"
                            DownloadManager.ERROR_DEVICE_NOT_FOUND -> failedReasonString =
                                "ERROR_DEVICE_NOT_FOUND"
                            DownloadManager.ERROR_FILE_ALREADY_EXISTS -> failedReasonString =
                                "ERROR_FILE_ALREADY_EXISTS"
                            DownloadManager.ERROR_FILE_ERROR -> failedReasonString =
                                "ERROR_FILE_ERROR"
                            DownloadManager.ERROR_HTTP_DATA_ERROR -> failedReasonString =
                                "ERROR_HTTP_DATA_ERROR"
                            DownloadManager.ERROR_INSUFFICIENT_SPACE -> failedReasonString =
                                "ERROR_INSUFFICIENT_SPACE"
                            DownloadManager.ERROR_TOO_MANY_REDIRECTS -> failedReasonString =
                                "ERROR_TOO_MANY_REDIRECTS"
                            DownloadManager.ERROR_UNHANDLED_HTTP_CODE -> failedReasonString =
                                "ERROR_UNHANDLED_HTTP_CODE"
                            DownloadManager.ERROR_UNKNOWN -> failedReasonString = "ERROR_UNKNOWN"
                        }
                        Log.d(TAG, "failedReason : $failedReasonString")
                    }

                    DownloadManager.STATUS_PAUSED -> {
                        var pausedReasonString = ""
                        when (failedReason) {
                            DownloadManager.PAUSED_QUEUED_FOR_WIFI -> pausedReasonString =
                                "PAUSED_QUEUED_FOR_WIFI"
                            DownloadManager.PAUSED_UNKNOWN -> pausedReasonString = "PAUSED_UNKNOWN"
                            DownloadManager.PAUSED_WAITING_FOR_NETWORK -> pausedReasonString =
                                "PAUSED_WAITING_FOR_NETWORK"
                            DownloadManager.PAUSED_WAITING_TO_RETRY -> pausedReasonString =
                                "PAUSED_WAITING_TO_RETRY"
                        }
                        Log.d(TAG, "pausedReason : $pausedReasonString")
                    }
                }
            }
            cursor.close()
        }
        return statusInt
    }

    /**
     * Checks that the zip exists at the expected path and that checkZipSize accepts it; the entity
     * is then stored as DOWNLOADED and the result is true. In every other outcome the entity is
     * marked INTERRUPTED and the result is false.
     */
    public fun validateDownloadedZip(): Boolean {
        var downloadEntity = PrefUtils.getCurrentDownloadEntity()
        val path = TestZappApplication.getAppContext().getExternalFilesDir(null)
        val filePathName = path?.path + File.separator + getEditionName() + ".zip"
        var fileExists = FileUtils.checkIfExist(filePathName)
        if (fileExists) {
            if (checkZipSize()) {
                downloadEntity?.downloadStatus = DownloadEntity.DOWNLOADED
                PrefUtils.setCurrentDownloadEntity(downloadEntity)
                return true
            } else {
                downloadEntity?.downloadStatus = DownloadEntity.INTERRUPTED
                PrefUtils.setCurrentDownloadEntity(downloadEntity)
            }
        } else {
            downloadEntity?.downloadStatus = DownloadEntity.INTERRUPTED
        }
        PrefUtils.setCurrentDownloadEntity(downloadEntity)
        return false
    }


    /**
     * Compares the file on disk with the total size the system download reports, both in whole
     * kilobytes, and accepts when the file is at least as large. A reported 2,048,000 bytes gives
     * 2000 KB, so a 2,048,500-byte file (2000 KB) passes and a 2,040,000-byte file (1992 KB)
     * fails. An exception while reading the row leaves -1 against a total of 0, which returns
     * false.
     */
    private fun checkZipSize(): Boolean {
        var  downloadEntity = PrefUtils.getCurrentDownloadEntity()
        var sizeInt = -1;
        var totalSize: Int = 0
        var cursor: Cursor? = null;
        try {
            val path = TestZappApplication.getAppContext().getExternalFilesDir(null)
            val filePathName = path?.path + File.separator + getEditionName() + ".zip"
            val file = File(filePathName)
            val query = DownloadManager.Query()
            query!!.setFilterById(downloadEntity?.downloadId ?: 0)
            cursor = downloadManager.query(query)
            cursor!!.moveToFirst()
            val bytes_downloaded: Int = cursor.getInt(
                cursor
                    .getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)
            )
            totalSize = bytes_downloaded/1024
            val fileLength: Int = (file.length()/1024).toString().toInt()  //size in KB
            sizeInt = fileLength;
        }catch (ex: Exception) {

        }finally {
            // The cursor is closed here whether or not the reads succeeded.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close()
            }
        }
        return sizeInt >= totalSize
    }


}
