/*
 * Extends ParameterInfo with a namespace and a value source, both fixed at construction. The value
 * goes through the inherited setValue right after the superclass constructor runs. toTraceString
 * prints name, type, namespace, source, value and read-only flag for tracing.
 */
package oracle.as.scheduler.runtime.jdbc;

import oracle.as.scheduler.ParameterInfo;

/**
 * A parameter read from <code>parameter_stash</code>: the parameter with the namespace it was
 * stashed under and the source of its value.
 */
public class StashParameterInfo extends ParameterInfo
{
  private final String m_namespace;
  private final StashValueSource m_valueSource;

  public StashParameterInfo(String name,
                            ParameterInfo.DataType dataType,
                            Object value,
                            String namespace,
                            StashValueSource valueSource)
  {
    super(name, dataType);
    // The superclass constructor takes no value, so the value is set as a separate step.
    setValue(value);
    m_namespace = namespace;
    m_valueSource = valueSource;
  }

  public String getNamespace()
  {
    return m_namespace;
  }

  public StashValueSource getValueSource()
  {
    return m_valueSource;
  }

  public String toTraceString()
  {
    StringBuilder sb = new StringBuilder(100);
    sb.append("StashParameterInfo[name=").append(getName());
    sb.append(", dataType=").append(getDataType());
    sb.append(", namespace=").append(m_namespace);
    sb.append(", valueSource=").append(m_valueSource);
    // The parameter value itself appears in the trace text.
    sb.append(", value=").append(getValue());
    sb.append(", readOnly=").append(isReadOnly());
    return sb.append(']').toString();
  }
}
