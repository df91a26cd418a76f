package oracle.as.scheduler.runtime;

import java.util.logging.Level;

import oracle.as.scheduler.AlreadyExistsException;
import oracle.as.scheduler.NotFoundException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.core.EssCoreException;
import oracle.as.scheduler.core.internal.essconfig.EssConfig;
import oracle.as.scheduler.core.internal.essconfig.ObjectFactory;
import oracle.as.scheduler.core.internal.esscustom.Customization;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.runtime.jdbc.RtsEssConfigManager;

/**
 * Wraps RtsEssConfigManager. Every public call first resolves a null process group to this
 * container's process group.
 */
public class EssConfigManager extends RtBase
{
    private static final String TRC_LOGGER_NAME =
            EssConfigManager.class.getName();
	
	/**
	 * Create an ESSConfigManager using a RuntimeStoreInfo.
	 * 
	 * @param runtimeStoreInfo
	 */
	EssConfigManager (RuntimeStoreInfo runtimeStoreInfo)
	{
		// This must run before the tracer is set and before getContainerInfo is used, since both
		// rely on state held by RtBase.
		super(runtimeStoreInfo);
        
        // Set up the associated tracer.
        // Important: Ensure that subclasses invoke super() prior to accessing
        // the tracer. Ensure that tracer is used for all logging.
        EssTracer tracer = EssTracer.getTracer(TRC_LOGGER_NAME);
        super.useTracer(tracer);
        
        // Built after super, from the same RuntimeStoreInfo's messages and container info. All
        // store access in this class goes through it.
        m_rtsMgr= new RtsEssConfigManager( runtimeStoreInfo.getEssMessages(),
                                         runtimeStoreInfo.getContainerInfo() );
    }
	
    /**
     * Only null is replaced, by the container's process group. Any other value passes through
     * unchanged.
     */
    private String _getProcessGroup( String processGroup )
    {
        if( null == processGroup )
            processGroup= getContainerInfo().getProcessGroup();
        return processGroup;
    }

    /**
     * Check for existence of an ESS configuration.
     * 
     * @param rsh
     * @param appName application identifier
     * @param processGroup to operate within, if process group is null, use process group from this container.
     * @return true if ESS config exist
     * @throws EssCoreException on failure
     */
    public boolean configExists(RuntimeServiceHandle rsh, String appName, String processGroup) throws EssCoreException
    {
        processGroup= _getProcessGroup(processGroup);

        return m_rtsMgr.configExists(rsh, appName, processGroup);
    }
    
    /**
     * Get ESS Configuration associated with an Application.
     * 
     * @param rsh
     * @param appName application identifier
     * @param processGroup (use 'null' to use current process group)
     * @return configuration containing application ESS properties
     * @throws EssCoreException on failure
     */
    public EssConfigInfo getEssConfigInfo(RuntimeServiceHandle rsh, String appName, String processGroup ) 
                 throws EssCoreException
    {
        processGroup= _getProcessGroup(processGroup);

        return m_rtsMgr.getEssConfigInfo(rsh, appName, processGroup);
    }
    
    
    /**
     * Retrieve customization associated with an Application, and return to caller.
     *  
     * @param rsh
     * @param appName application identifier
     * @param processGroup (use 'null' to use current process group)
     * @return customization associated with the application
     * @throws NotFoundException customization not found
     * @throws EssCoreException on internal errors
     */
    public Customization getCustomization(RuntimeServiceHandle rsh, String appName, String processGroup)
            	throws NotFoundException, EssCoreException
    {
        processGroup= _getProcessGroup(processGroup);

    	Customization custom = m_rtsMgr.getCustomization(rsh, appName, processGroup);
    	return custom;
    }
    
    /**
     * Store ESS Configuration for an Application.  Will add or update as needed.
     * 
     * @param rsh
     * @param appName application identifier
     * @param processGroup (use 'null' to use current process group)
     * @param essConfig
     * @throws EssCoreException on failure
     */
    public void storeEssConfig(RuntimeServiceHandle rsh, String appName, String processGroup,
    							EssConfig essConfig ) 
                 throws EssCoreException
    {
        processGroup= _getProcessGroup(processGroup);

        // This starts true, so update is the default outcome unless this call itself adds the
        // entry.
        boolean doUpdate= true;
        
        // Try to add new config entry.  If already exists, fall back to update.
        if( ! m_rtsMgr.configExists( rsh, appName, processGroup ))
        {
            try
            {
                // The existence check and the add are two separate store calls, so another writer
                // can add the same entry in between. That is why AlreadyExistsException is caught
                // below and turned into an update.
                m_rtsMgr.addConfig( rsh, appName, processGroup, essConfig );
                // Cleared only after addConfig returns normally. Any other path leaves doUpdate
                // true and falls through to the update.
                doUpdate= false;
            }
            catch (AlreadyExistsException e)
            {
                // nothing to do, someone else added while this was in progress.
                // We'll just fall back to performing the update.
                String trcm = "Tried to add config but already exists. "
                        +"Will just update the EssConfig. "
                        +"application: "+appName+", processGroup: "+processGroup;
                tracer().log(Level.FINE, trcm);
            }
        }
        
        if( doUpdate )
        {
        	// either entry already existed, or someone else just added one.
        	
        	// we should have an entry at this point
        	try
    		{
    			// A NotFoundException here means the entry was removed after the add attempt. It
    			// is wrapped so callers only see EssCoreException.
    			m_rtsMgr.updateEssConfig( rsh, appName, processGroup, essConfig );
    		}
        	catch ( NotFoundException e )
        	{
        		throw new EssCoreException( e );
        	}
        }
    }
    
    /**
     * Store Customization for an Application.  It will add or update as needed.
     * 
     * @param rsh
     * @param appName application identifier
     * @param processGroup (use 'null' to use current process group)
     * @param customization
     * @throws EssCoreException
     */
    public void storeCustomization( RuntimeServiceHandle rsh, String appName, String processGroup, 
    									Customization customization)
    	throws EssCoreException
    {
        processGroup= _getProcessGroup(processGroup);

    	if( ! m_rtsMgr.configExists( rsh, appName, processGroup ))
        {
    		// An empty EssConfig is created only when none exists, so that an entry is there for
    		// the customization update. An existing config is never replaced by it.
    		EssConfig dummyConfig = new ObjectFactory().createEssConfig();
    		
            try
            {
                m_rtsMgr.addConfig( rsh, appName, processGroup, dummyConfig );
            }
            catch (AlreadyExistsException e)
            {
                // possible as we are competing with other requests.
                String trcm = "Tried to add empty config but already exists. "
                        +"Will just update the Customization. "
                        +"application: "+appName+", processGroup: "+processGroup;
                tracer().log(Level.FINE, trcm);
            }
        }
    	
    	try
		{
			// This runs whether this call added the entry, another request added it, or it already
			// existed.
			m_rtsMgr.updateCustomization( rsh, appName, processGroup, customization );
		}
    	catch ( NotFoundException e )
    	{
    		throw new EssCoreException( e );
    	}
    }

    /**
     * Unlike storeEssConfig, this does not create a missing entry. NotFoundException reaches the
     * caller unwrapped.
     */
    void updateEssConfig( RuntimeServiceHandle rsh, String appName, String processGroup, EssConfig essConfig )
			throws NotFoundException, EssCoreException
    {
        processGroup= _getProcessGroup(processGroup);

    	m_rtsMgr.updateEssConfig(rsh, appName, processGroup, essConfig);
    }

    /**
     * This does not add an empty config first, as storeCustomization does. A missing entry
     * surfaces as NotFoundException.
     */
    void updateCustomization( RuntimeServiceHandle rsh, String appName, String processGroup,
                                        Customization customization)
            throws NotFoundException, EssCoreException
    {
        processGroup= _getProcessGroup(processGroup);

    	m_rtsMgr.updateCustomization(rsh, appName, processGroup, customization);
    }

    /**
     * Delete ESS configuration for specified application and process group.
     * 
     * @param rsh
     * @param appName
     * @param processGroup
     * @throws EssCoreException on failure.
     */
    public void deleteConfig( RuntimeServiceHandle rsh, String appName, String processGroup)
            throws EssCoreException
    {
        processGroup= _getProcessGroup(processGroup);

        m_rtsMgr.deleteConfig (rsh, appName, processGroup);
    }

    /**
     * Delete config and customization for a process group and for all applications.
     * 
     * @param rsh
     * @param processGroup
     * @throws EssCoreException
     */
    public void deleteConfigForProcessGroup(RuntimeServiceHandle rsh, String processGroup)
        throws EssCoreException
    {
        // A null process group means this container's group, never all groups.
        processGroup= _getProcessGroup(processGroup);

        m_rtsMgr.deleteConfigForProcessGroup(rsh, processGroup);
    }

    /**
     * Cleanup config associated with specified application.  
     * If application state is "Deactivated" and deployment state is "Undeployed",
     * then the config for the specified application will be removed.
     * The base config is never removed.
     * 
     * @param rsh runtime service handle
     * @param appName application identifier
     * @param processGroup (use 'null' to use current process group)
     * @throws EssCoreException on failure
     */
    public void cleanupEssConfig( RuntimeServiceHandle rsh, String appName, String processGroup)
            throws EssCoreException
    {
        processGroup= _getProcessGroup(processGroup);

        // Deletion happens only when the check passes. The base config is excluded before the
        // store is queried.
        if( _isApplicationDeativatedAndUndeployed(rsh,appName,processGroup) )
            m_rtsMgr.deleteConfig (rsh, appName, processGroup);
    }

    private boolean _isApplicationDeativatedAndUndeployed(RuntimeServiceHandle rsh, String appName, String processGroup)
        throws EssCoreException
    {
        boolean result;
        // This is checked before querying the store, so the base config is never passed to
        // isApplicationDeativatedAndUndeployed and is never deleted here.
        if( EssConfigFacadeImpl.BASE_CONFIG_APP.equals(appName) )
        {   // we should never cleanup base config
            result= false;
        }
        else
            result= m_rtsMgr.isApplicationDeativatedAndUndeployed(rsh, appName, processGroup);
        return result;
    }

    /** jdbc manager instance */
    private RtsEssConfigManager m_rtsMgr;
}
