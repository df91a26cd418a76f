package oracle.as.scheduler.runtime.helper;

/**
 * Context used for calls through the web services. The caller's subject is re-evaluated and the
 * schema is checked. Without a logical app name, the name of the current application is used,
 * looked up when the name is first asked for.
 */
class WebServiceRuntimeServiceContext extends RuntimeServiceContextBase
{
  WebServiceRuntimeServiceContext(String logicalAppName)
  {
    super( logicalAppName,
           false,  // isRAContext
           true,   // reEvalSub
           false,  // useIntDs
           true ); // checkSchema
  }

  @Override
  public String getLogicalAppName()
  {
    setLogicalAppNameOfCurrentAppIfNeeded();
    return super.getLogicalAppName();
  }
}
