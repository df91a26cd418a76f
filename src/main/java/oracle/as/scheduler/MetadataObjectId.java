package oracle.as.scheduler;

import java.io.Serializable;

import javax.management.openmbean.CompositeData;
import javax.management.openmbean.CompositeDataSupport;
import javax.management.openmbean.CompositeType;
import javax.management.openmbean.OpenDataException;
import javax.management.openmbean.OpenType;
import javax.management.openmbean.SimpleType;

/**
 * Identifies a metadata object (job definition, job set, schedule, ...) by its type, its
 * package and its name.
 * <p>
 * The string form, kept in the runtime store, is
 * <code><i>type</i>:<i>package</i>/<i>name</i></code> where <i>type</i> is
 * {@link MetadataObjectType#value()}, for example
 * <code>JobDefinition:/oracle/apps/ess/MyJob</code>; a job definition in the root package
 * gives <code>JobDefinition:/MyJob</code>.
 */
public class MetadataObjectId implements Serializable
{
  private static final long serialVersionUID = 1L;

  /**
   * The types of metadata objects. {@link #value()} is the name used in the string form of
   * an id.
   */
  public enum MetadataObjectType
  {
    JOB_TYPE("JobType"),
    JOB_DEFINITION("JobDefinition"),
    JOB_SET("JobSet"),
    INCOMPATIBILITY("Incompatibility"),
    SCHEDULE_DEFINITION("Schedule"),
    EXCLUSION_DEFINITION("Exclusion"),
    TRIGGER("Trigger"),
    WORKSHIFT("Workshift"),
    WORK_ASSIGNMENT("WorkAssignment"),
    JOB_WSM_POLICY_ASSEMBLY("WsmPolicy");

    private final String m_value;

    private MetadataObjectType(String value)
    {
      m_value = value;
    }

    /** Returns the name of this type in the string form of an id. */
    public String value()
    {
      return m_value;
    }

    /**
     * Returns the type for its {@link #value()} or its constant name, or null for null.
     *
     * @throws java.lang.IllegalArgumentException for an unknown type
     */
    public static MetadataObjectType fromString(String s)
    {
      if (s == null)
        return null;
      for (MetadataObjectType t : values())
      {
        if (t.m_value.equals(s) || t.name().equals(s))
          return t;
      }
      throw new java.lang.IllegalArgumentException("Unknown metadata object type: " + s);
    }
  }

  private static final String ITEM_TYPE = "type";
  private static final String ITEM_PACKAGE = "packagePart";
  private static final String ITEM_NAME = "namePart";

  private static final CompositeType s_compType;
  static
  {
    try
    {
      s_compType = new CompositeType(
        MetadataObjectId.class.getName(),
        "Metadata object id",
        new String[] { ITEM_TYPE, ITEM_PACKAGE, ITEM_NAME },
        new String[] { "metadata object type", "package part", "name part" },
        new OpenType<?>[] { SimpleType.STRING, SimpleType.STRING, SimpleType.STRING });
    }
    catch (OpenDataException e)
    {
      throw new ExceptionInInitializerError(e);
    }
  }

  private final MetadataObjectType m_type;
  private final String m_packagePart;
  private final String m_namePart;

  /**
   * Creates an id.
   *
   * @param type the type of the object, not null
   * @param packagePart the package, for example <code>/oracle/apps/ess</code>; null or ""
   *        for the root package. A trailing '/' is dropped.
   * @param namePart the name of the object, not null
   */
  protected MetadataObjectId(MetadataObjectType type, String packagePart, String namePart)
  {
    if (type == null || namePart == null)
      throw new java.lang.IllegalArgumentException(
        "Metadata object type and name must not be null");
    m_type = type;
    m_packagePart = normalizePackage(packagePart);
    m_namePart = namePart;
  }

  /**
   * Creates an id from its string form (see the class comment).
   *
   * @throws java.lang.IllegalArgumentException if the string is not an id
   */
  protected MetadataObjectId(String idString)
  {
    if (idString == null)
      throw new java.lang.IllegalArgumentException("Metadata object id string is null");
    int colon = idString.indexOf(':');
    int slash = idString.lastIndexOf('/');
    if (colon <= 0 || slash <= colon || slash == idString.length() - 1)
      throw new java.lang.IllegalArgumentException("Invalid metadata object id: " + idString);
    m_type = MetadataObjectType.fromString(idString.substring(0, colon));
    m_packagePart = normalizePackage(idString.substring(colon + 1, slash));
    m_namePart = idString.substring(slash + 1);
  }

  /**
   * Creates an id from its type, package and name.
   */
  public static MetadataObjectId createMetadataObjectId(MetadataObjectType type,
                                                        String packagePart,
                                                        String namePart)
  {
    return new MetadataObjectId(type, packagePart, namePart);
  }

  /**
   * Creates an id from its string form, or returns null for null.
   */
  public static MetadataObjectId createMetadataObjectId(String idString)
  {
    return (idString == null) ? null : new MetadataObjectId(idString);
  }

  private static String normalizePackage(String pkg)
  {
    String p = (pkg == null) ? "" : pkg.trim();
    while (p.endsWith("/"))
      p = p.substring(0, p.length() - 1);
    return p;
  }

  public MetadataObjectType getType()
  {
    return m_type;
  }

  /** Returns the package, "" for the root package. */
  public String getPackagePart()
  {
    return m_packagePart;
  }

  public String getNamePart()
  {
    return m_namePart;
  }

  /** Returns the string form <code>type:package/name</code>. */
  @Override
  public String toString()
  {
    return m_type.value() + ":" + m_packagePart + "/" + m_namePart;
  }

  @Override
  public boolean equals(Object o)
  {
    if (this == o)
      return true;
    if (!(o instanceof MetadataObjectId))
      return false;
    MetadataObjectId other = (MetadataObjectId) o;
    return m_type == other.m_type && m_packagePart.equals(other.m_packagePart) &&
      m_namePart.equals(other.m_namePart);
  }

  @Override
  public int hashCode()
  {
    return toString().hashCode();
  }

  /** Returns the open type of the composite data form of an id. */
  public static CompositeType toCompositeType()
  {
    return s_compType;
  }

  /**
   * Returns this id as composite data.
   *
   * @param ct the composite type to use, or null for {@link #toCompositeType()}
   */
  public CompositeData toCompositeData(CompositeType ct)
  {
    try
    {
      return new CompositeDataSupport((ct == null) ? s_compType : ct,
        new String[] { ITEM_TYPE, ITEM_PACKAGE, ITEM_NAME },
        new Object[] { m_type.value(), m_packagePart, m_namePart });
    }
    catch (OpenDataException e)
    {
      throw new java.lang.IllegalArgumentException(e.getMessage(), e);
    }
  }

  /**
   * Returns the id held by composite data made by {@link #toCompositeData}, or null for
   * null.
   */
  public static MetadataObjectId from(CompositeData cd)
  {
    if (cd == null)
      return null;
    return new MetadataObjectId(
      MetadataObjectType.fromString((String) cd.get(ITEM_TYPE)),
      (String) cd.get(ITEM_PACKAGE),
      (String) cd.get(ITEM_NAME));
  }
}
