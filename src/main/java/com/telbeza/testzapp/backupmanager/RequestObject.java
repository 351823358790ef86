package com.telbeza.testzapp.backupmanager;

/**
 * Class for holding network request information
 */
public class RequestObject
{
  public static final int GET = 1;
  public static final int POST = 2;
  public static final int PUT = 3;

  /**
   * Starts as an empty string rather than null.
   */
  private String url = "";
  /**
   * 0 matches none of GET, POST or PUT until setRequestType is called.
   */
  private int requestType = 0;
  /**
   * Applies unless setTimeout overrides it.
   */
  private int timeout = 10000;

  /**
   * setter for url of request object
   * @param url
   */
  public void setUrl(String url)
  {
    this.url = url;
  }

  /**
   * getter for url of request object
   * @return url
   */
  public String getUrl()
  {
    return this.url;
  }

  /**
   * setter for type of request i.e, {@link #GET}, {@link #POST} or {@link #PUT}
   * @param type
   */
  public void setRequestType(int type)
  {
    this.requestType = type;
  }

  /**
   * getter for type of request i.e, {@link #GET}, {@link #POST} or {@link #PUT}
   * @return requestType
   */
  public int getRequestType()
  {
    return this.requestType;
  }

  public int getTimeout() {
    return timeout;
  }

  public void setTimeout(int timeout) {
    this.timeout = timeout;
  }
}
