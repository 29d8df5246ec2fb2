package com.brinevik.Log;

import java.util.EventListener;

/**
 * Implemented by a class that will respond to the writing of log
 * messages.
 */
public interface LogListener extends EventListener
{
  /**
   * Called by the log when a log message is written to the log.
   *
   * @param logEvent The event describing the logged message.
   */
  public void logEventOccurred(LogEvent logEvent);
}
