package oracle.as.scheduler;

import java.util.Locale;

/**
 * An opaque handle to a session with the metadata service, obtained when the service is
 * opened and released when it is closed.
 */
public interface MetadataServiceHandle
{
  /**
   * Returns the locale of the session, used to localize metadata (display names,
   * descriptions).
   */
  Locale getLocale();
}
