package oracle.as.scheduler.runtime;

import oracle.as.scheduler.ParameterInfo;
import oracle.as.scheduler.SystemProperty;

/**
 * A request parameter name taken apart: a scoped name has the form <code>name::scope</code>
 * (the property name, then the scope); an unscoped name has no scope. It also tells whether the
 * property is a core system property, which the store keeps as a column of the request row.
 */
public class ParameterDetail
{
  /** Separates the property name from its scope in a scoped parameter name. */
  private static final String SCOPE_SEPARATOR = "::";

  private final String        m_paramName;
  private final String        m_propName;
  private final String        m_propScope;
  private final ParameterInfo m_paramInfo;

  /** Details of a parameter name, without value. */
  public ParameterDetail(String paramName)
  {
    this(paramName, null);
  }

  /** Details of a parameter (name, type, value, read-only flag). */
  public ParameterDetail(ParameterInfo paramInfo)
  {
    this(paramInfo.getName(), paramInfo);
  }

  private ParameterDetail(String paramName, ParameterInfo paramInfo)
  {
    m_paramName = paramName;
    m_paramInfo = paramInfo;
    int i = (null == paramName) ? -1 : paramName.indexOf(SCOPE_SEPARATOR);
    if (i >= 0)
    {
      m_propName = paramName.substring(0, i);
      m_propScope = paramName.substring(i + SCOPE_SEPARATOR.length());
    }
    else
    {
      m_propName = paramName;
      m_propScope = null;
    }
  }

  /** The full parameter name, including any scope. */
  public String getParamName()           { return m_paramName; }

  /** The property name without scope. */
  public String getPropName()            { return m_propName; }

  /** The scope, or null for an unscoped name. */
  public String getPropScope()           { return m_propScope; }

  public ParameterInfo getParameterInfo() { return m_paramInfo; }

  public boolean isScoped()
  {
    return null != m_propScope;
  }

  /** Whether the property (without scope) is a core system property. */
  public boolean isCoreSystemProp()
  {
    return SystemProperty.isCoreSystemProp(m_propName);
  }

  public boolean isReadOnly()
  {
    return null != m_paramInfo && m_paramInfo.isReadOnly();
  }

  public String trcString()
  {
    StringBuilder sb = new StringBuilder(80);
    sb.append("name=").append(m_propName);
    sb.append(", scope=").append(m_propScope);
    if (null != m_paramInfo)
    {
      sb.append(", type=").append(m_paramInfo.getDataType());
      sb.append(", value=").append(m_paramInfo.getValue());
      sb.append(", readOnly=").append(m_paramInfo.isReadOnly());
    }
    return sb.toString();
  }

  public String toString()
  {
    return "ParameterDetail[" + trcString() + "]";
  }
}
