package oracle.as.scheduler.management;

import javax.management.openmbean.CompositeData;
import javax.management.openmbean.CompositeDataSupport;
import javax.management.openmbean.CompositeType;
import javax.management.openmbean.OpenDataException;
import javax.management.openmbean.OpenType;
import javax.management.openmbean.SimpleType;

import oracle.as.scheduler.localization.EssMessages;
import oracle.as.scheduler.util.Utils;

/**
 * ProtocolVersion is a trivial class that allows explicit protocol versioning.
 */
public class ProtocolVersion
{
  /**
   * Sent as the classVersion item of every CompositeData built here; from() never reads it back,
   * so it does not affect decoding.
   */
  private static String s_classVersion = "V1";

  private int m_major;
  private int m_minor;
  private int m_patch;
  private transient String m_versionString = null;

  /**
   * Stays null if the static block's CompositeType construction throws; toCompositeType then
   * returns null and toCompositeData can only log and return null.
   */
  private static CompositeType s_compType;

  /*
   * Item names for composite view
   */

  private static final String[] s_itemNames =
  {
    "classVersion",
    "major",
    "minor",
    "patch"
  };

  /*
   * Initialization block to prepare the CompositeType
   */

  static
  {
    // The item types are positional: entry i describes s_itemNames[i], so both arrays must be
    // reordered together. The names also serve as the item descriptions.
    try
    {
      //@formatter:off
      OpenType[] itemTypes = new OpenType[]
        {
          SimpleType.STRING     // classVersion
        , SimpleType.INTEGER    // major
        , SimpleType.INTEGER    // minor
        , SimpleType.INTEGER    // patch
        };
      //@formatter:on

      s_compType =
        new CompositeType(ProtocolVersion.class.getName()
                        , ProtocolVersion.class.getName()
                        , s_itemNames
                        , s_itemNames
                        , itemTypes);

    }

    catch (OpenDataException ode)
    {
      // OK, leave s_compType null
    }
  }

  /**
   * Constructor
   * @param major major version
   * @param minor minor version
   * @param patch patch version
   */
  public ProtocolVersion(int major, int minor, int patch)
  {
    // No range check is made; negative or zero parts are stored as given.
    m_major = major;
    m_minor = minor;
    m_patch = patch;

    // Save the combined value as our version string
    m_versionString = createVersionString(major, minor, patch);
  }

  /**
   * Returns the major version
   * @return the major version
   */
  public int getMajorVersion()
  {
    return m_major;
  }

  /**
   * Returns the minor version
   * @return the minor version
   */
  public int getMinorVersion()
  {
    return m_minor;
  }

  /**
   * Returns the patch version
   * @return the patch version
   */
  public int getPatchVersion()
  {
    return m_patch;
  }

  /**
   * Create a version string based on the input parameters
   * @param major major version
   * @param minor minor version
   * @param patch patch version
   * @return major + '.' + minor + '.' + patch
   */
  public String createVersionString(int major, int minor, int patch)
  {
    // Uses no instance state. For example, (1, 0, 0) gives "1.0.0".
    StringBuilder sb = new StringBuilder(50);
    sb.append(major).append(".");
    sb.append(minor).append(".");
    sb.append(patch);

    return sb.toString();
  }

  /**
   * Get the composite type for for our ProtocolVersion
   * @return s_compType of ourselves
   */
  public static CompositeType toCompositeType()
  {
    return s_compType;
  }

  /**
   * Get the {@code CompositeData} representation of the {@link ProtocolVersion} object.
   * @param  ct an instance of {@code CompositeType}
   * @return an instance of {@code CompositeData}
   */
  public CompositeData toCompositeData(CompositeType ct)
  {
    // The result is always built against s_compType, whatever ct is passed; null is returned when
    // that fails.
    CompositeData cData = null;

    // Values must follow the order of s_itemNames. The ints autobox to Integer, matching
    // SimpleType.INTEGER.
    try
    {
      //@formatter:off
      Object[] itemValues = new Object[]
        {
          ProtocolVersion.s_classVersion    // classVersion
        , m_major                           // major
        , m_minor                           // minor
        , m_patch                           // patch
        };
      //@formatter:on

      cData = new CompositeDataSupport(s_compType, s_itemNames, itemValues);
    }

    catch (Exception e)
    {
      EssMessages.getInstance().severeConvMapToCompositeDataErr(getClass().getName(), e);
    }

    return cData;
  }

  /**
   * A null cd yields null rather than an exception. A null item value fails on unboxing and a
   * non-Integer one on the cast; both are logged and rethrown.
   */
  public static ProtocolVersion from(CompositeData cd) throws IllegalArgumentException
  {
    ProtocolVersion protocolVersion = null;

    if (cd != null)
    {
      try
      {
        protocolVersion =
          new ProtocolVersion((Integer) Utils.getVal(cd, "major")
                            , (Integer) Utils.getVal(cd, "minor")
                            , (Integer) Utils.getVal(cd, "patch"));

      }

      catch (Exception e)
      {
        EssMessages.getInstance().severeConvMapFromCompositeDataErr(ProtocolVersion.class.getName(), e);
        // Only the message is carried over; the original exception is not attached as the cause.
        throw new IllegalArgumentException(e.getMessage());
      }
    }

    return protocolVersion;
  }
}
