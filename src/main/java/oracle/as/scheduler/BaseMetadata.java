package oracle.as.scheduler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import oracle.as.scheduler.translation.TranslationContext;
import oracle.as.scheduler.translation.TranslationService;

/**
 * Base of the metadata objects (job definitions, job sets, schedules, ...): the id of the
 * object, its display name and description, and the resource bundles that translate them.
 *
 * @param <T> the concrete metadata class
 */
public abstract class BaseMetadata<T extends BaseMetadata<T>> implements Serializable
{
  private static final long serialVersionUID = 1L;

  private MetadataObjectId m_metadataObjectId;
  private String m_name;
  private String m_displayName;
  private String m_description;
  private final List<String> m_resourceBundles = new ArrayList<String>();

  protected BaseMetadata()
  {
  }

  /**
   * Creates an object with a name and a description, before it has an id.
   */
  protected BaseMetadata(String name, String description)
  {
    m_name = name;
    m_description = description;
  }

  /** Returns the id of this object in the metadata repository, or null if not stored. */
  public MetadataObjectId getMetadataObjectId()
  {
    return m_metadataObjectId;
  }

  public void setMetadataObjectId(MetadataObjectId id)
  {
    m_metadataObjectId = id;
  }

  /** Returns the name: the name part of the id, or the name given at creation. */
  public String getName()
  {
    return (m_metadataObjectId != null) ? m_metadataObjectId.getNamePart() : m_name;
  }

  public void setName(String name)
  {
    m_name = name;
  }

  /** Returns the display name (a text or a key of the resource bundles). */
  public String getDisplayName()
  {
    return m_displayName;
  }

  public void setDisplayName(String displayName)
  {
    m_displayName = displayName;
  }

  /** Returns the description (a text or a key of the resource bundles). */
  public String getDescription()
  {
    return m_description;
  }

  public void setDescription(String description)
  {
    m_description = description;
  }

  /** Returns the names of the resource bundles that translate the texts (read-only). */
  public List<String> getResourceBundles()
  {
    return Collections.unmodifiableList(m_resourceBundles);
  }

  /** Replaces the names of the resource bundles. */
  public void setResourceBundles(Collection<String> bundleNames)
  {
    m_resourceBundles.clear();
    if (bundleNames != null)
      m_resourceBundles.addAll(bundleNames);
  }

  /**
   * Replaces the display name and the description by their translation.
   *
   * @param service the translation service of the target locale
   * @param context where the texts come from
   */
  public void localize(TranslationService service, TranslationContext context)
  {
    m_displayName = service.translate(m_displayName, context);
    m_description = service.translate(m_description, context);
  }

  @Override
  public String toString()
  {
    return getClass().getSimpleName() + "[" + m_metadataObjectId + "]";
  }
}
