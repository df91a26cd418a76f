/*
 * Defines a context for MBean callers that takes a logical app name and fixes four settings: not
 * RA, re-evaluate subject, no internal datasource, check schema.
 */
package oracle.as.scheduler.runtime.helper;

class MBeanRuntimeServiceContext extends RuntimeServiceContextBase 
{
  MBeanRuntimeServiceContext(String logicalAppName)
  {
    super( logicalAppName,
           false,  // isRAContext
           true,   // reEvalSub
           false,  // useIntDs
           true ); // checkSchema
  }
}
