package oracle.as.scheduler;

import javax.management.openmbean.CompositeData;
import javax.management.openmbean.CompositeDataSupport;
import javax.management.openmbean.CompositeType;
import javax.management.openmbean.OpenDataException;
import javax.management.openmbean.OpenType;
import javax.management.openmbean.SimpleType;

/**
 * A trigger: the condition on published events (an expression over event names and
 * properties) that starts a request.
 *
 * @deprecated kept for requests submitted with triggers
 */
@Deprecated
public class Trigger extends BaseMetadata<Trigger>
{
  private static final long serialVersionUID = 1L;

  private String m_expression;

  public Trigger()
  {
  }

  public Trigger(String name, String description, String expression)
  {
    super(name, description);
    m_expression = expression;
  }

  /** Returns the condition expression. */
  public String getExpression()
  {
    return m_expression;
  }

  public void setExpression(String expression)
  {
    m_expression = expression;
  }

  private static final String[] ITEMS = { "id", "displayName", "description", "expression" };

  private static final CompositeType s_compType;
  static
  {
    try
    {
      s_compType = new CompositeType(Trigger.class.getName(), "Trigger", ITEMS,
        new String[] { "metadata object id", "display name", "description",
                       "condition expression" },
        new OpenType<?>[] { SimpleType.STRING, SimpleType.STRING, SimpleType.STRING,
                            SimpleType.STRING });
    }
    catch (OpenDataException e)
    {
      throw new ExceptionInInitializerError(e);
    }
  }

  /** Returns the open type of the composite data form of a trigger. */
  public static CompositeType toCompositeType()
  {
    return s_compType;
  }

  /**
   * Returns this trigger as composite data.
   *
   * @param ct the composite type to use, or null for {@link #toCompositeType()}
   */
  public CompositeData toCompositeData(CompositeType ct)
  {
    try
    {
      return new CompositeDataSupport((ct == null) ? s_compType : ct, ITEMS,
        new Object[] { (getMetadataObjectId() == null) ? null : getMetadataObjectId().toString(),
                       getDisplayName(), getDescription(), m_expression });
    }
    catch (OpenDataException e)
    {
      throw new java.lang.IllegalArgumentException(e.getMessage(), e);
    }
  }

  /**
   * Returns the trigger held by composite data made by {@link #toCompositeData}, or null
   * for null.
   */
  public static Trigger from(CompositeData cd)
  {
    if (cd == null)
      return null;
    Trigger t = new Trigger();
    String id = (String) cd.get("id");
    if (id != null)
      t.setMetadataObjectId(MetadataObjectId.createMetadataObjectId(id));
    t.setDisplayName((String) cd.get("displayName"));
    t.setDescription((String) cd.get("description"));
    t.m_expression = (String) cd.get("expression");
    return t;
  }
}
