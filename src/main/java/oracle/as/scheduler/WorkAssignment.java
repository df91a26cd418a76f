package oracle.as.scheduler;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * A work assignment: which requests a group of servers processes (its specialization rules,
 * a condition on request properties) and with how many threads (its workshifts).
 */
public class WorkAssignment extends BaseMetadata<WorkAssignment>
{
  private static final long serialVersionUID = 1L;

  /**
   * The request properties a specialization rule can test. {@link #value()} is the name
   * used in the rules.
   */
  public enum SpecializationProperty
  {
    APPLICATION("application"),
    PRODUCT("product"),
    USER_NAME("user"),
    REQUEST_CATEGORY("requestCategory"),
    DEFINITION("definition"),
    ENTERPRISE_ID("enterpriseId"),
    LOGICAL_CLUSTER_NAME("logicalClusterName");

    private final String m_value;

    private SpecializationProperty(String value)
    {
      m_value = value;
    }

    /** Returns the name of the property in specialization rules. */
    public String value()
    {
      return m_value;
    }
  }

  private final List<MetadataObjectId> m_workshifts = new ArrayList<MetadataObjectId>();
  /** The specialization rules as XML text (a DOM document is not serializable). */
  private String m_specializationRules;
  private boolean m_enabled;

  public WorkAssignment()
  {
  }

  public WorkAssignment(String name, String description)
  {
    super(name, description);
  }

  /** Returns the ids of the workshifts (read-only). */
  public Collection<MetadataObjectId> getWorkshifts()
  {
    return Collections.unmodifiableList(m_workshifts);
  }

  public void addWorkshift(MetadataObjectId workshift)
  {
    if (!m_workshifts.contains(workshift))
      m_workshifts.add(workshift);
  }

  /**
   * Returns the specialization rules as a new document, or null if the work assignment has
   * none (it then takes any request).
   */
  public Document getSpecializationRules()
  {
    if (m_specializationRules == null)
      return null;
    try
    {
      DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
      dbf.setNamespaceAware(true);
      return dbf.newDocumentBuilder().parse(new InputSource(new StringReader(m_specializationRules)));
    }
    catch (Exception e)
    {
      throw new SchedulerRuntimeException("Invalid specialization rules of " + getName(), e);
    }
  }

  /** Sets the specialization rules (copied); null for none. */
  public void setSpecializationRules(Document rules)
  {
    if (rules == null)
    {
      m_specializationRules = null;
      return;
    }
    try
    {
      javax.xml.transform.Transformer t = TransformerFactory.newInstance().newTransformer();
      t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
      StringWriter w = new StringWriter();
      t.transform(new DOMSource(rules), new StreamResult(w));
      m_specializationRules = w.toString();
    }
    catch (Exception e)
    {
      throw new SchedulerRuntimeException("Invalid specialization rules of " + getName(), e);
    }
  }

  public boolean isEnabled()
  {
    return m_enabled;
  }

  public void setEnabled(boolean enabled)
  {
    m_enabled = enabled;
  }
}
