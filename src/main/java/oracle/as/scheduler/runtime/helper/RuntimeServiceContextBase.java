/*
 * Holds the five settings of a runtime service context, which are set in the constructor and read
 * through the interface getters. The logical application name is the only one that can change
 * afterwards. A subclass may call setLogicalAppNameOfCurrentAppIfNeeded to fill a null name from
 * the application that is currently running.
 */
package oracle.as.scheduler.runtime.helper;

import oracle.as.scheduler.core.InternalDerivedConstants;
import oracle.as.scheduler.platform.common.app.ApplicationInfo;
import oracle.as.scheduler.platform.common.app.HostingApplicationInfo;

abstract class RuntimeServiceContextBase implements RuntimeServiceContext
{
  protected RuntimeServiceContextBase( String logicalAppName,
                                       boolean isRAContext,
                                       boolean reevaluateSubject,
                                       boolean useInternalDS,
                                       boolean checkSchema )
  {
    m_isRAContext    = isRAContext;
    m_logicalAppName = logicalAppName;
    m_reevaluateSubject = reevaluateSubject;
    m_useInternalDS  = useInternalDS;
    m_checkSchema    = checkSchema;
  }
  
  /**
   * A non-null name is left alone. The name is taken only when the current application info is a
   * HostingApplicationInfo. Any other kind, or null (instanceof is false for null), keeps the name
   * null.
   */
  protected void setLogicalAppNameOfCurrentAppIfNeeded()
  {
    if( m_logicalAppName == null )
    {
      ApplicationInfo appInfo = 
                        InternalDerivedConstants.getCurrentApplicationInfo();
      if(  appInfo instanceof HostingApplicationInfo )
      {
        m_logicalAppName =  ((HostingApplicationInfo) appInfo).getLogicalName();
      }
    }
  }
  
  public String getLogicalAppName()
  {
    return m_logicalAppName;
  }
  
  public boolean isRAContext()
  {
    return m_isRAContext;
  }
  
  public boolean needReevaluateSubject()
  {
    return m_reevaluateSubject;
  }
  
  public boolean useInternalDS()
  {
    return m_useInternalDS;
  }
  
  public boolean checkSchema()
  {
    return m_checkSchema;
  }
 

  
  private String  m_logicalAppName;   // could be null for ejb and webservice
                                      // ctxs
  private boolean m_isRAContext;
  private boolean m_reevaluateSubject;
  private boolean m_useInternalDS;
  private boolean m_checkSchema;

}
