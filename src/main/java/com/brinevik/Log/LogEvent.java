package com.brinevik.Log;

/**
 * A minor wrapper for a logged message, handed to each LogListener.
 */
public class LogEvent
{
  private String message;

  public LogEvent(String message)
  {
    this.message = message;
  }

  public String getMessage()
  {
    return message;
  }
}
