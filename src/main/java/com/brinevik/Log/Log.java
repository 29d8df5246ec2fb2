package com.brinevik.Log;

import com.brinevik.Exceptions.UnrecoverableException;
import com.brinevik.Properties.LargoProperties;
import com.brinevik.Properties.LargoProperty;
import com.brinevik.Properties.PropertyListener;
import com.brinevik.Utilities.File.LargoFile;
import com.brinevik.Utilities.File.LargoWriter;

import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;

import javax.swing.event.EventListenerList;

/**
 * Allows logging of messages for debugging or performance-enhancing.
 * All instance variables and public methods, except exception-related ones,
 * are static.
 */
public class Log
{
  /**
   * The file to which log messages are written.
   */
  private static LargoFile logfile = null;
  private static LargoWriter writer;

  /**
   * Determines the type of messages that should be logged to the log.
   *
   * Message types are defined as integer constants.  The log logs any
   * message whose level is at or below this value.  The constants are
   * defined from lowest (least detail) to highest (most detail):
   *
   * <dl>
   * <dt>Log.EXCEPTION</dt>
   * <dd>For exceptions.</dd>
   * <dt>Log.PERFORMANCE</dt>
   * <dd>For performance-related data, and below.</dd>
   * <dt>Log.PACKAGE</dt>
   * <dd>For package starts and stops, and below.</dd>
   * <dt>Log.VERBOSE</dt>
   * <dd>For verbose descriptions of program flow, and below.</dd>
   * </dl>
   *
   * Thus, setting the logLevel to Log.PERFORMANCE would log all
   * performance-related messages as well as Log.EXCEPTION messages.
   */
  private static int logLevel = -1;

  /**
   * Whether or not to display the time in milliseconds for each message.
   * Timestamps are disabled by default.  They can be turned on or off  with
   * the {@link #switchTimeStamps(boolean) switchTimeStamps} method.
   */
  private static boolean timeStamps = false;
  private static SimpleDateFormat dateFormat = new SimpleDateFormat(
      "dd MMM yyyy HH:mm:ss:SSS");

  /**
   * Index i matches index i of logLevelDescriptions; this order differs from the numeric order,
   * where Performance (10) is below Package (20).
   */
  private static String[] logLevels =
  {
    "Exception", "Package", "Performance", "Verbose"
  };

  private static String[] logLevelDescriptions =
  {
    "Log only exceptions.", "Log entry and exit to packages.",
	"Log performance-related data.", "Log all available data."
  };

  /**
   * The listeners that are notified of logged messages.
   */
  private static EventListenerList listeners = new EventListenerList();

  /**
   * Log at the verbose level.  Use to create detailed messages describing
   * program flow.
   */
  public static int VERBOSE = 100;

  /**
   * Log at the package entry level.  Use for messages generated upon entering
   * a major package.
   */
  public static int PACKAGE = 20;

  /**
   * Log at the performance level.  This implies that the data is very
   * high-level - it deals with the performance of the entire application
   * rather than smaller packages of the application.  To log performance for
   * smaller packages, {@link #VERBOSE} is probably more appropriate.
   */
  public static int PERFORMANCE = 10;

  /**
   * Log at the exception level, for exceptions.
   */
  public static int EXCEPTION = 0;

  /**
   * Maps the string values associated with each log type to their integer
   * equivalents.
   */
  private static Hashtable map = new Hashtable();

  // initialize everything
  static
  {
    // Loading the class opens the log file, replacing any earlier "LargoRecipe.log".
    setLogFile("LargoRecipe.log");

    // Keys are lower case because setLogLevel(String) lower-cases its argument before the lookup.
    map.put("verbose", new Integer(VERBOSE));
    map.put("package", new Integer(PACKAGE));
    map.put("performance", new Integer(PERFORMANCE));
    map.put("exception", new Integer(EXCEPTION));
  }

  /**
   * Uninstantiable constructor; all methods and variables are static.
   */
  private Log()
  {
  }

  /**
   * Opens the log file with the given filename.
   *
   * @param fileName The filename of the log file.
   */
  public static void setLogFile(String fileName)
  {
    try
    {
      // The previous writer is closed before a new file is opened, so switching files does not
      // leave the old stream open.
      if (null != writer)
        writer.close();
      logfile = new LargoFile(fileName);
      // An existing file is deleted first, so each run starts with an empty log even though the
      // stream below is opened in append mode.
      if (logfile.isFile())
      {
        logfile.delete();
        logfile = new LargoFile(fileName);
      }
      writer = new LargoWriter(new FileOutputStream(logfile,true));
    }
    catch (IOException ioe)
    {
    }
  }

  /**
   * Causes or halts the logging of timestamps.  The timestamp information will
   * be displayed before each logged message.
   *
   * @param on If true, turns on timestamps.  If false, turns off timestamps.
   */
  public static void switchTimeStamps(boolean on)
  {
    // Set before logging, so the "on" message is itself stamped; both messages use EXCEPTION so
    // they are written at any non-negative level.
    timeStamps = on;
    if (true == timeStamps)
      logMessage("Turning on timestamps", EXCEPTION);
    else
      logMessage("Turning off timestamps", EXCEPTION);
  }

  /**
   * Sets the log level to the given integer value.
   *
   * The method will have no effect if the given level is less than zero.
   *
   * @param level The new value of the log level.  This should be one of the
   * {@link #EXCEPTION}, {@link #PERFORMANCE}, {@link #PACKAGE}, or
   * {@link #VERBOSE} constants.
   */
  public static void setLogLevel(int level)
  {
    // Negative values are refused so that -1 stays reserved for "not yet read from the
    // properties"; values above VERBOSE are accepted and log everything.
    if (level >= 0)
    {
      logLevel = level;
      logLogLevel();
    }
  }

  /**
   * Assigns the log level in terms of the defined log level names - "Verbose",
   * "Package", "Performance", or "Exception".  These names are not case
   * sensitive.  If you pass a null, the log level will be set to the most
   * basic level ("Exception").
   *
   * @param level The level of logging.  This should be one of "Verbose",
   * "Package", "Performance", or "Exception".
   */
  public static void setLogLevel(String level)
  {
    if (null == level)
      level = "Exception";
    // Any name not in the map falls back to EXCEPTION, as null does; "PERFORMANCE" gives 10.
    Integer levelInteger = (Integer) (map.get(level.toLowerCase()));
    if (null == levelInteger)
      logLevel = EXCEPTION;
    else
      logLevel = levelInteger.intValue();
    logLogLevel();
  }
  
  /**
   * Retrieves an array of recognized log levels.
   *
   * @return An array whose index values map to the descriptions that are
   * returned by {@link #getLogLevelDescriptions getLogLevelDescriptions}.
   */
  public static String[] getLogLevels()
  {
    return (logLevels);
  }
  
  /**
   * Retrieves an array of recognized log level descriptions.
   *
   * @return An array whose index values map to the log levels that are
   * returned by {@link #getLogLevels getLogLevels}.
   */
  public static String[] getLogLevelDescriptions()
  {
    return (logLevelDescriptions);
  }
  
  /**
   * Write a message to the log to indicate that the log level has been
   * changed.
   */
  private static void logLogLevel()
  {
    logMessage("Setting log level to " + String.valueOf(logLevel), EXCEPTION);
  }

  /**
   * Logs the given message to the log.
   *
   * @param message The message to print to the log.
   * @param level The level of the message; the message is written only if
   * this is between zero and the current log level.
   */
  public static void logMessage(String message, int level)
  {
    try
    {
      // check the log level - this has to be done here (and not in the
      // constructor) because of the circular reference between Log
      // and LargoProperties
      if (0 > logLevel)
      {
        // Set to zero before the property is read, because setLogLevel below calls logMessage
        // again; without this the nested call would re-enter this block without end.
        logLevel = 0;
        // If reading the properties fails, the exception is caught below with the level left at
        // zero, so only EXCEPTION messages are written and no listener is added.
        LargoProperty logProperty =
          LargoProperties.getSystemProperties().getProperty("Log level");
        setLogLevel((String)(logProperty.getValue()));
        // set up a listener to listen for property changes
        logProperty.addPropertyListener(new PropertyListener()
          {
            public void propertyChanged(LargoProperty prop)
            {
              setLogLevel((String)(prop.getValue()));
            }
          });
      }

      // Negative levels are never written; a message above the current level is skipped here but
      // still reaches listeners.
      if (
          ((0 <= level) && (level <= logLevel)) && (null != writer)
         )
      {
        if (true == timeStamps)
        {
          message = dateFormat.format(new Date()) + ": " + message;
        }
        writer.write(message + "\n");
        writer.flush();
      }

      // fire a message event
      LogEvent logEvent = null;
      // Listeners get every message whatever its level and even when no file is open; with
      // timestamps on they receive the stamped text.
      Object[] logListeners = listeners.getListenerList();
      // each entry is a class ref followed by a reference to the subscribed
      // entity
      for (int i=logListeners.length-2; i>=0; i-=2)
      {
        // Entries come in pairs of class and listener, walked from the end so the most recently
        // added listener hears first.
        if (logListeners[i]==LogListener.class)
        {
          if (null == logEvent)
            // create the event only if it will be used
            logEvent = new LogEvent(message);
          ((LogListener)logListeners[i+1]).logEventOccurred(logEvent);
        }
      }
    }
    catch (UnrecoverableException ue)
    {
    }
  }

  /**
   * Assigns a {@link LogListener} to receive generated
   * log messages.
   *
   * @param l The entity that will receive the log messages.
   */
  public static void addLogListener(LogListener l)
  {
    listeners.add(LogListener.class, l);
  }

  /**
   * Removes a listener from the list of subscribers for log messages.
   *
   * @param l The entity that was receiving the log messages.
   */
  public static void removeLogListener(LogListener l)
  {
    listeners.remove(LogListener.class, l);
  }
}
