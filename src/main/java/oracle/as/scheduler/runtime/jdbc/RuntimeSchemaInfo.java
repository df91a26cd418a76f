package oracle.as.scheduler.runtime.jdbc;

/**
 * The row of the runtime store's <code>schema_info</code> table, and the rules that decide
 * whether the store can be used by this code.
 */
public class RuntimeSchemaInfo
{
  /** The schema status of a store that may be used. */
  private static final String STATUS_VALID = "VALID";

  private final String m_schemaName;
  private final String m_version;
  private final String m_status;
  private final String m_banner;

  public RuntimeSchemaInfo(String schemaName, String version, String status, String banner)
  {
    m_schemaName = schemaName;
    m_version = version;
    m_status = status;
    m_banner = banner;
  }

  public String getSchemaName()
  {
    return m_schemaName;
  }

  public String getVersion()
  {
    return m_version;
  }

  public String getStatus()
  {
    return m_status;
  }

  public String trcString()
  {
    return "RuntimeSchemaInfo[schemaName=" + m_schemaName + ", version=" + m_version +
           ", status=" + m_status + ", banner=" + m_banner + "]";
  }

  @Override
  public String toString()
  {
    return trcString();
  }

  /**
   * A store is compatible when its version is at least the required one. Versions are compared
   * as dotted numbers, field by field ("11.1.1.10" &gt; "11.1.1.9"); a missing field counts as
   * 0. A non-numeric field is compared as text.
   *
   * @param rtsVersion version of the runtime store (schema_info.schema_version)
   * @param reqVersion minimum version this code needs
   * @return false when either version is null or empty, or the store is older
   */
  public static boolean isVersionCompatible(String rtsVersion, String reqVersion)
  {
    if ((null == rtsVersion) || (null == reqVersion) ||
        (0 == rtsVersion.trim().length()) || (0 == reqVersion.trim().length()))
    {
      return false;
    }
    String[] rts = rtsVersion.trim().split("\\.");
    String[] req = reqVersion.trim().split("\\.");
    int n = Math.max(rts.length, req.length);
    for (int i = 0; i < n; i++)
    {
      String a = (i < rts.length) ? rts[i].trim() : "0";
      String b = (i < req.length) ? req[i].trim() : "0";
      int cmp;
      try
      {
        cmp = Long.compare(Long.parseLong(a), Long.parseLong(b));
      }
      catch (NumberFormatException e)
      {
        cmp = a.compareTo(b);
      }
      if (cmp != 0)
      {
        return cmp > 0;
      }
    }
    return true;
  }

  /**
   * The store may be used only when its schema status is VALID (any case).
   */
  public static boolean isStatusValid(String status)
  {
    return (null != status) && STATUS_VALID.equalsIgnoreCase(status.trim());
  }
}
