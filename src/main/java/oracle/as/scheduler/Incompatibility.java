package oracle.as.scheduler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An incompatibility: job definitions and job sets whose requests must not run at the same
 * time, either at all (GLOBAL) or when they work on the same resource (DOMAIN, named by a
 * request property).
 */
public class Incompatibility extends BaseMetadata<Incompatibility>
{
  private static final long serialVersionUID = 1L;

  /** The kinds of incompatibility; the name is kept in the runtime store. */
  public enum IncompatibilityType
  {
    /** The requests never run at the same time. */
    GLOBAL,
    /** The requests do not run at the same time on the same resource. */
    DOMAIN
  }

  private IncompatibilityType m_type = IncompatibilityType.GLOBAL;
  private final List<MetadataObjectId> m_entities = new ArrayList<MetadataObjectId>();

  public Incompatibility()
  {
  }

  public Incompatibility(String name, String description, IncompatibilityType type)
  {
    super(name, description);
    m_type = type;
  }

  public IncompatibilityType getType()
  {
    return m_type;
  }

  public void setType(IncompatibilityType type)
  {
    m_type = type;
  }

  /** Returns the ids of the incompatible job definitions and job sets (read-only). */
  public List<MetadataObjectId> getEntities()
  {
    return Collections.unmodifiableList(m_entities);
  }

  public void addEntity(MetadataObjectId definition)
  {
    m_entities.add(definition);
  }
}
