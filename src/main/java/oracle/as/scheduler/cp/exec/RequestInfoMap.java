package oracle.as.scheduler.cp.exec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The information of the request whose job the current thread runs: its
 * parameters, id, logger and the files the job opened. ExecutableWrapper
 * fills it when the job starts and clears it when the job ends, and the
 * helpers (ProcessHelper, RequestHelper) read it while the job runs. Each
 * thread has a map of its own, so jobs running side by side do not see each
 * other's entries.
 */
public final class RequestInfoMap
{
  private static final ThreadLocal<Map<String, Object>> s_map =
    new ThreadLocal<Map<String, Object>>()
    {
      @Override
      protected Map<String, Object> initialValue()
      {
        return new HashMap<String, Object>();
      }
    };

  private RequestInfoMap()
  {
  }

  public static void put(String key, Object value)
  {
    s_map.get().put(key, value);
  }

  /**
   * The value, or null if the key has none on this thread.
   */
  public static Object get(String key)
  {
    return s_map.get().get(key);
  }

  /**
   * Removes every entry of this thread.
   */
  public static void clear()
  {
    s_map.get().clear();
  }

  /**
   * The values of this thread's entries; a copy, so the caller may change
   * the map while iterating.
   */
  public static Iterator getValueIterator()
  {
    return new ArrayList<Object>(s_map.get().values()).iterator();
  }
}
