package oracle.as.scheduler.async;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The status an asynchronous job reports when it completes or updates its request. It is
 * kept in the runtime store by name ({@link #toString()} / {@link #valueOf(String)}).
 */
public enum AsyncStatus
{
  SUCCESS,
  PAUSE,
  WARNING,
  ERROR,
  CANCEL,
  UPDATE,
  BIZ_ERROR,
  ERROR_MANUAL_RECOVERY;

  private static final String BUNDLE = "oracle.as.scheduler.localization.Messages";

  /**
   * Returns the constant for its name, or null for null.
   *
   * @throws java.lang.IllegalArgumentException if the string names no constant
   */
  public static AsyncStatus fromString(String s)
  {
    return (s == null) ? null : valueOf(s.trim().toUpperCase(Locale.ROOT));
  }

  /**
   * Returns the display name of this status in the given locale, read from the
   * <code>Messages</code> bundle under the key
   * <code>oracle.as.scheduler.async.AsyncStatus.</code><i>name</i>. Falls back to the name.
   */
  public String toString(Locale locale)
  {
    try
    {
      ResourceBundle rb = ResourceBundle.getBundle(BUNDLE,
        (locale == null) ? Locale.getDefault() : locale);
      return rb.getString(AsyncStatus.class.getName() + "." + name());
    }
    catch (MissingResourceException e)
    {
      return name();
    }
  }
}
