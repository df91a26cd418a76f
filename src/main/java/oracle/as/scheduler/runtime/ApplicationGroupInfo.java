/*
 * Value object whose four names are set once by the constructor and kept final, so an instance can
 * be shared and serialized without changing.
 */
package oracle.as.scheduler.runtime;

import java.io.Serializable;

/**
 * Where a logical application is registered: its deployed (J2EE) name, process group and
 * isolation group.
 */
public class ApplicationGroupInfo implements Serializable
{
  /**
   * Fixed explicitly so the serialized form does not depend on a compiler-computed default.
   */
  private static final long serialVersionUID = 1L;

  private final String m_application;
  private final String m_deployedApplication;
  private final String m_processGroup;
  private final String m_isolationGroup;

  public ApplicationGroupInfo(String application, String deployedApplication,
                              String processGroup, String isolationGroup)
  {
    m_application = application;
    m_deployedApplication = deployedApplication;
    m_processGroup = processGroup;
    m_isolationGroup = isolationGroup;
  }

  public String toString()
  {
    // Null fields print as the text null, through string concatenation.
    return "ApplicationGroupInfo[app=" + m_application + ", deployed=" + m_deployedApplication +
           ", processGroup=" + m_processGroup + ", isolationGroup=" + m_isolationGroup + "]";
  }
}
