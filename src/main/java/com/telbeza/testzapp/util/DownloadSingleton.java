package com.telbeza.testzapp.util;

import android.widget.ProgressBar;

/**
 *
 * this class is a singleton class to hold a progressbar, which
 * can be shown and hidden dynamically where ever required in the application
 *
 */
public class DownloadSingleton {

  private static DownloadSingleton downloadSingletonObj = null;
  private ProgressBar progressBar;

  private DownloadSingleton() {

  }

  /**
   * Created on first call, with no locking; calls from two threads at once can each create an
   * instance.
   */
  public static DownloadSingleton getInstance() {
    if (downloadSingletonObj == null)

    {
      downloadSingletonObj = new DownloadSingleton();
    }
    return downloadSingletonObj;
  }

  public ProgressBar getProgressBar() {
    return progressBar;
  }

  /**
   * Holds the view strongly until replaced; pass null to let it and its context go.
   */
  public void setProgressBar(ProgressBar progressBar) {
    this.progressBar = progressBar;
  }
}
