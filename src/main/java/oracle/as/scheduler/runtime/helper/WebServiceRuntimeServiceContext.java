package oracle.as.scheduler.runtime.helper;

/**
 * Context used for calls through the web services. It behaves as the EJB context: the caller's
 * subject is re-evaluated, the schema is checked, and without a logical app name the name of the
 * current application is used.
 */
class WebServiceRuntimeServiceContext extends EJBRuntimeServiceContext
{
  WebServiceRuntimeServiceContext(String logicalAppName)
  {
    super(logicalAppName);
  }
}
