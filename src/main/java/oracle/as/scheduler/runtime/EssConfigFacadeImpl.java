package oracle.as.scheduler.runtime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.as.scheduler.ConfigProperty;
import oracle.as.scheduler.core.ClusterMode;
import oracle.as.scheduler.core.EssCoreException;
import oracle.as.scheduler.localization.EssMessages;
import oracle.as.scheduler.runtime.helper.RuntimeServiceContext;
import oracle.as.scheduler.substitution.SubstitutionException;

/**
 * Abstracts how the ESSConfig is implemented.
 * Therefore is currently a facade for AppEssConfig.
 * Whereas con have multiple sources for ESS configuration, allows caller to
 * call ESS configuration with out need to address multiple sources,
 * callers just ask for attribute they want and source doesn't matter.
 * Only matter is that presedence is correctly applied across multiple sources.
 *
 */
class EssConfigFacadeImpl implements EssConfigFacade
{
	/**
	 * This is the reserved application name for the process group's base config. EssConfigManager
	 * compares against it so that base config is never cleaned up.
	 */
	protected static final String BASE_CONFIG_APP = "ESSAPP";

    /**
     * Create a EssConfigFacade for specified application name and processGroup.
     *
     * @param runtimeStore store in which config is contained
     * @param rsContext context to use for obtaining the ESSConfig.
     * @param appName
     * @param processGroup
     * @return
     * @throws EssCoreException
     */
    static EssConfigFacade getEssConfigFacade(RuntimeStore runtimeStore,
                                        RuntimeServiceContext rsContext,
                                        String appName, String processGroup)
        throws EssCoreException
    {
        // All four arguments are checked before any config object is built. A null fails with a
        // message-less NullPointerException.
        if( null == appName || null == processGroup || null == runtimeStore || null == rsContext )
            throw new NullPointerException();

        // create AppEssConfig at baseline, this is base-level config
        // specified by processGroup
        AppEssConfig baseEssConfig =
            new AppEssConfigImpl(runtimeStore, rsContext,
                                BASE_CONFIG_APP, processGroup);

        // let's figure out which AppEssConfig to use
        EssConfigFacadeImpl facade = null;
        // appName is known to be non-null here. An application named exactly BASE_CONFIG_APP gets
        // the base config alone, with nothing linked on top.
        if( BASE_CONFIG_APP.equals(appName))
        {   // deployment doesn't have it own config so we'll just link to the baseEssConfig
            facade= new EssConfigFacadeImpl(baseEssConfig);
        }
        else
        {   // deployment specificed its own config
            AppEssConfig appEssConfig =
            new AppEssConfigImpl(runtimeStore, rsContext,
                                appName, processGroup);
            // The linked result replaces appEssConfig, so the facade wraps the chain of app and
            // base config. Precedence across the two sources is applied inside that chain.
            appEssConfig = AppEssConfigImpl.linkTogether( baseEssConfig, appEssConfig);
            facade= new EssConfigFacadeImpl(appEssConfig);
        }

        // check for ESS config
        // If no config exists, then we will throw exception
        facade.checkConfigExists(true);

        return facade;
    }

	/**
	 * Package-private. Callers outside the package obtain instances through getEssConfigFacade,
	 * which also checks that config exists.
	 */
	EssConfigFacadeImpl (AppEssConfig appEssConfig)
	{
    	mAppEssConfig= appEssConfig;
    }

    protected AppEssConfig getAppEssConfig()  {  return mAppEssConfig;  }
    private AppEssConfig mAppEssConfig;
    protected EssMessages essMessages() { return EssMessages.getInstance(); }
    protected String getAppName() { return getAppEssConfig().getAppName(); }
    protected String getProcessGroup()  { return getAppEssConfig().getProcessGroup(); }
    protected boolean checkConfigExists(boolean failNotExist) throws EssCoreException
    { return getAppEssConfig().checkConfigExists(failNotExist); }

    /**
     * Return a list of property names of specified type (including user and runtime level
     * defined attributes).
     */
	@Override
	public List<String> getPropertyNames(PropertyType propertyType)
    {
        // Uses PROPOPTION_DEFAULT. Pass an explicit option to the overload to narrow or widen the
        // selection.
        return getPropertyNames( propertyType, PROPOPTION_DEFAULT );
    }
	@Override
	public List<String> getPropertyNames(PropertyType propertyType, long option)
    {
        Map<String, AppEssConfigProperty> props = null;
    	try
        {
            List<AppEssConfigProperty> propList = getAppEssConfig().getProperties( propertyType, option );
            props = AppEssConfigProperty.toMap(propList);
        }
        catch(SubstitutionException e)	{ throw new IllegalStateException(e); }
        List<String> result = new ArrayList<String>();
        result.addAll(props.keySet());
        return result;
    }

    /**
     * Return a map of key properties of specified type (including user and runtime level
     * defined attributes).
     */
	@Override
	public Map<String,String> getProperties(PropertyType propertyType) throws EssCoreException
    {
        return getProperties(propertyType, PROPOPTION_DEFAULT);
    }
	@Override
	public Map<String,String> getProperties(PropertyType propertyType, long option) throws EssCoreException
    {
    	Map<String,String> propNameValMap = new HashMap<String,String>();
    	try
        {
            List<AppEssConfigProperty> propList = getAppEssConfig().getProperties( propertyType, option );
        	Map<String,AppEssConfigProperty> propMap = AppEssConfigProperty.toMap(propList);

	    	// The result is keyed by each property's own name, not by the key toMap produced.
	    	for( AppEssConfigProperty prop : propMap.values())
	    	{
	    		propNameValMap.put( prop.getName(), prop.getValue() );
	    	}
    		// Unlike getFullProperties, a substitution failure here is raised to the caller as
    		// EssCoreException.
    		return propNameValMap;
        }
        catch(SubstitutionException e)
        {	throw new EssCoreException(e);	}
    }

    /**
     * Get full properties with details information.
     */
	@Override
	public Map<String, AppEssConfigProperty> getFullProperties(PropertyType propertyType)
	{
		// spawned and non-spawned job environment properties,
		// restricted to immutable and mutable ones
		long options= PROPOPTION_SPAWN_JOB_ENV |
		              PROPOPTION_NON_SPAWN_JOB_ENV;
		// Keeps only the bits common to both option sets. Any job-environment bit not also in the
		// immutable and mutable bits is dropped before the store is queried.
		options &= PROPOPTION_IMMUTABLE |
		           PROPOPTION_MUTABLE;

    	Map<String,AppEssConfigProperty> propMap = null;
    	try
        {
            List<AppEssConfigProperty> propList = getAppEssConfig().getProperties( propertyType, options );
            propMap = AppEssConfigProperty.toMap(propList);
    	}
        catch(SubstitutionException e) { }

    	// This is null when substitution fails, because the SubstitutionException above is
    	// swallowed. getPropertiesForExternalUse passes that null through.
    	return propMap;
    }

    /**
     * Get full properties for external use.
     */
	@Override
	public Map<String, ConfigProperty> getPropertiesForExternalUse(PropertyType propertyType)
	{
		Map<String, AppEssConfigProperty> propmap= getFullProperties( propertyType );
		Map<String, ConfigProperty> resultMap= convertToExternalFormat( propmap );
		return resultMap;
	}
	/**
     * Convert maps from map of internal format to map of external format.
     */
	private Map<String, ConfigProperty> convertToExternalFormat( Map<String, AppEssConfigProperty> inProps )
	{
		Map<String, ConfigProperty> outProps = null;

		// A null input map gives a null result rather than an empty map.
		if(null != inProps)
		{
			// Presized to the input size, since each input property yields exactly one output
			// entry.
			outProps = new HashMap<String, ConfigProperty>(inProps.size());
			for (AppEssConfigProperty inProp : inProps.values())
			{
				outProps.put(inProp.getName(), inProp.convertToExternalFormat());
			}
		}
		return outProps;
    }
	
    @Override
    public String getAppProperty( String propertyName ) throws EssCoreException
    {
    	Map<String,String> envProp = getProperties(PropertyType.APP);
    	// A null return does not tell a missing property from one whose value is null, since
    	// HashMap allows null values. Use isAppPropertySet to tell them apart.
    	return envProp.get( propertyName );
    }
    
    @Override
    public boolean isAppPropertySet( String propertyName ) throws EssCoreException
    {
        Map<String,String> envProp = getProperties(PropertyType.APP);
        // containsKey is true even when the stored value is null.
        return envProp.containsKey( propertyName );
    }
    
    /**
     * Get a specific optional ESS property.  Use the override mechanism
     * specified with AppEssConfig.
     * 
     * @param propertyName, name of property requested
     * @return String containing property value, null if does not exist.
     * @throws EssCoreException on underlying failures
     */
	private String _getEssPropertyValue (EssPropertyEnum propertyName, boolean doSubstitution)
        throws EssCoreException
    {
    	// The ESS map is keyed by the enum constant's name(). A stored property is found only when
    	// its name matches that exactly.
    	long options= doSubstitution ? PROPOPTION_SUBSTITUTE_ESSPROP : PROPOPTION_NOT_SUBSTITUTE_ESSPROP;
    	Map<String,String> essProp = getProperties( PropertyType.ESS, options );
    	return essProp.get(propertyName.name());
    }
    
    /**
     * Get the name of the configured request file directory.  Unless
     * substitution is requested, the name may contain macro substitution
     * variables such as "${NODENUM}".
     * 
     * @return request file directory name set in the ESS configuration
     * @throws EssCoreException
     */

    @Override
    public String getRequestFileDirectory(boolean doSubstitution) throws EssCoreException
    {
        return _getEssPropertyValue(EssPropertyEnum.RequestFileDirectory, doSubstitution);
    }


    /**
     * Get the ESS Request File directory mode.  The request file directory
     * may be configured as shareable amonst cluster nodes, or as cluster-private.
     * 
     * @return boolean TRUE if the request file directory is shareable
     * @throws EssCoreException
     */
    @Override
    public boolean isRequestFileDirShareable() throws EssCoreException
    {
        String sval = _getEssPropertyValue(EssPropertyEnum.RequestFileDirectoryShared,true);
        // Substitution is always applied here. An absent value, or any text other than "true"
        // (ignoring case), gives false.
        return Boolean.parseBoolean(sval);
    }


    @Override
    public ClusterMode getClusterMode() throws EssCoreException
    {
        // Substitution is always applied here, so macro variables are resolved before the mode is
        // parsed.
        String clusterModeStr = _getEssPropertyValue(EssPropertyEnum.ClusterMode,true);
        return ClusterMode.valueOfIgnoreCase(clusterModeStr);
    }


    @Override
    public String getPerlCommand(boolean doSubstitution) throws EssCoreException
    {
        return _getEssPropertyValue(EssPropertyEnum.PerlCommand, doSubstitution);
    }


    @Override
    public String getEssCallbackClientSecurityPolicyURI(boolean doSubstitution) throws EssCoreException
    {
        return _getEssPropertyValue(EssPropertyEnum.EssCallbackClientSecurityPolicyURI, doSubstitution);
    }


    @Override
    public String getHostingAppPolicyStripe(boolean doSubstitution) throws EssCoreException
    {
        return _getEssPropertyValue(EssPropertyEnum.HostingAppPolicyStripe, doSubstitution);
    }


    @Override
    public String getFADataSecurityPolicyOverrides(boolean doSubstitution) throws EssCoreException
    {
        return _getEssPropertyValue(EssPropertyEnum.FADataSecurityPolicyOverrides, doSubstitution);
    }


    @Override
    public ClusterMode getAppMode() {
        return null;
    }


    @Override
    public String getCallbackServerURL(boolean doSubstitution) throws EssCoreException
    {
        return _getEssPropertyValue(EssPropertyEnum.CallbackServerURL, doSubstitution);
    }


    @Override
    public String getServerURL(boolean doSubstitution) throws EssCoreException
    {
        return _getEssPropertyValue(EssPropertyEnum.ServerURL, doSubstitution);
    }
}
