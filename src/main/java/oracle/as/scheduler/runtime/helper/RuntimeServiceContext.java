/*
 * Read-only view of the settings that tell runtime services how a caller's context behaves.
 */
package oracle.as.scheduler.runtime.helper;

public interface RuntimeServiceContext 
{  
  String getLogicalAppName();
  boolean isRAContext();
  boolean needReevaluateSubject();
  boolean useInternalDS();
  boolean checkSchema();
}
