/*
 * Lifecycle of a BackupManagerNetworkTask, advanced by onPreExecute and onPostExecute.
 */
package com.telbeza.testzapp.backupmanager

enum class TaskStatus { NOT_STARTED, RUNNING, COMPLETED }
