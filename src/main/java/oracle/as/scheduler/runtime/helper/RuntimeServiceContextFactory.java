package oracle.as.scheduler.runtime.helper;

/**
 * Single entry point for creating every kind of RuntimeServiceContext.
 */
public class RuntimeServiceContextFactory 
{
  /**
   * The instance is created on the first call and reused after that.
   */
  public static RuntimeServiceContextFactory getInstance()
  {
    if( s_factory == null )
      s_factory = new RuntimeServiceContextFactory();
    
    return s_factory;
  }
  private RuntimeServiceContextFactory()
  {
    // nothing to init
  }
  
  /**
   * Creates an EJBRuntimeServiceContext without a logical application name;
   * the name of the current app is resolved later.
   */
  public RuntimeServiceContext getEJBContext()
  {
    // A null name marks the context so that setLogicalAppNameOfCurrentAppIfNeeded can resolve it
    // later.
    return new EJBRuntimeServiceContext( null );
  }
  
  /**
   * Creates an EJBRuntimeServiceContext for the specified logical
   * application name. 
   * 
   * @param logicalAppName
   */
  public RuntimeServiceContext getEJBContext( String logicalAppName )
  {
    return new EJBRuntimeServiceContext( logicalAppName );
  }
  
  /**
   * Creates an MBeanRuntimeServiceContext for the specified logical
   * application name. 
   * 
   * The context is not a RA context, doesn't use internal datasource,
   * re-evaluates subject, the schema will be checked
   * 
   * @param logicalAppName
   */
  public RuntimeServiceContext getMBeanContext( String logicalAppName )
  {
    return new MBeanRuntimeServiceContext( logicalAppName );
  }
  
  /**
   * Creates an WebServiceRuntimeServiceContext for the specified logical
   * application name. 
   * 
   * @param logicalAppName
   */
  public RuntimeServiceContext getWebserviceContext( String logicalAppName )
  {
    return new WebServiceRuntimeServiceContext( logicalAppName );
  }
  
  /**
   * Creates an RARuntimeServiceContext.
   */
  public RuntimeServiceContext getRAContext()
  {
    // Takes no app name, unlike the other factory methods.
    return new RARuntimeServiceContext();
  }
  
  /**
   * Creates an InternalRuntimeServiceContext that doesn't check the schema.
   */
  public RuntimeServiceContext getInternalContext()
  {      
      // Same as getInternalContext(false).
      return new InternalRuntimeServiceContext( false, false );
  }
  
  /**
   * The first constructor argument is always false from this factory; only the schema check
   * varies.
   */
  public RuntimeServiceContext getInternalContext( boolean checkSchema )
  {      
      return new InternalRuntimeServiceContext( false, checkSchema );
  }

  
  private static RuntimeServiceContextFactory s_factory;
}
