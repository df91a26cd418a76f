package oracle.as.scheduler.metadata.mds.helper;

import java.net.URL;

import javax.naming.NameAlreadyBoundException;

import oracle.adf.share.ADFContext;
import oracle.as.scheduler.MetadataServiceException;
import oracle.mds.config.MDSConfigurationException;
import oracle.mds.exception.MDSException;

/**
 * Helper class used by AS Scheduler to activate ADFConfig.
 * Make sure to release the named ADF context registered by this
 * class by calling {@link #releaseADFContext()}.
 */
public class ActivateAdfMds
{
  private final MetadataServiceContext m_context;

  public ActivateAdfMds(final MetadataServiceContext context)
  {
    m_context = context;
  }

  /**
   *  Unregisters the named ADF context registered by createADFContext.
   */
  public void releaseADFContext() 
  {    
    // The name has the form "ESS_<logical app>_MDSInstance" and must match the name
    // createADFContext registered under, or nothing is unregistered.
    String adfContextName = m_context.getMDSInstanceName();
    ADFContext.unregisterNamedContext(adfContextName);
  }

  /**
   * Registers a named ADF context using the adf-config.xml found by the
   * thread's context class loader.
   * 
   * @throws MDSException 
   * @throws MDSConfigurationException
   * @throws MetadataServiceException
   * @throws NameAlreadyBoundException
   */
  public void createADFContext() throws MDSException, 
                                        MDSConfigurationException,
                                        MetadataServiceException, 
                                        NameAlreadyBoundException
  {    
    ClassLoader cl = Thread.currentThread().getContextClassLoader();
    final String ADF_CONFIG_XML = "META-INF/adf-config.xml";
    // The first match wins: META-INF/adf-config.xml, then adf/META-INF/adf-config.xml. If neither
    // exists, the URL stays null and the overload below rejects it.
    URL adfConfigUrl = cl.getResource(ADF_CONFIG_XML);
    if (null == adfConfigUrl)
    {
      // Fall back to the config bundled under the adf directory.
      adfConfigUrl = cl.getResource("adf/META-INF/adf-config.xml");
    }
    createADFContext(adfConfigUrl);
  }

  
  /**
   * This uses the same two-step lookup as the no-argument overload, but through the given class
   * loader instead of the thread's context class loader.
   */
  public void createADFContext(final ClassLoader cl) 
      throws MDSException, 
      MDSConfigurationException,
      MetadataServiceException, 
      NameAlreadyBoundException 
  {    
    final String ADF_CONFIG_XML = "META-INF/adf-config.xml";
    URL adfConfigUrl = cl.getResource(ADF_CONFIG_XML);
    if (null == adfConfigUrl)
    {
      // Fall back to the config bundled under the adf directory.
      adfConfigUrl = cl.getResource("adf/META-INF/adf-config.xml");
    }
    createADFContext(adfConfigUrl);
  }
    
  public void createADFContext(URL adfConfigUrl) 
      throws MDSException, 
      MDSConfigurationException,
      MetadataServiceException, 
      NameAlreadyBoundException 
  {    
    // Null arrives here when neither adf-config.xml location was found.
    if (null == adfConfigUrl) {
      throw new IllegalArgumentException();
    }
      
    String adfContextName = m_context.getMDSInstanceName();
    // Unregister first so that calling this again for the same instance name replaces the earlier
    // registration.
    releaseADFContext();
    ADFContext.registerNamedContext(adfContextName, adfConfigUrl);
  }
}
