package oracle.as.scheduler.runtime;

import java.util.List;

import oracle.as.scheduler.ConstraintException;
import oracle.as.scheduler.core.EssCoreException;

/**
 * Interface to manage ess configurations.
 */
public interface EssConfigReadWriteFacade extends EssConfigFacade
{
// -----------------------------------------------------------------------------
// General APIs
// -----------------------------------------------------------------------------
    /**
     * Update an application specific ess property with new value.
     * 
     * @param propertyName
     * @param propertyValue
     * @param valueList - list of values to be expanded
     * @throws EssCoreException on failure
     */
    void updateAppProperty(String propertyName, String propertyValue)  throws EssCoreException;
    /**
     * The javadoc above covers both overloads. This one also takes valueList, the list of values
     * to be expanded.
     */
    void updateAppProperty(String propertyName, String propertyValue, List<String> valueList)  throws EssCoreException;

    /**
     * Add an application specific ess property with new value.  Property must not already exist within
     * the ess application properties.
     * 
     * <ul>
     * <li><b>AlreadyExists</b> - property already exists within the ess properties
     * </ul>
     * 
     * @param propertyName
     * @param propertyValue
     * @param valueList - list of values to be expanded
     * @throws EssCoreException on failure
     */
    void addAppProperty( String propertyName, String propertyValue)  throws EssCoreException;
    /**
     * The javadoc above covers both overloads. This one also takes valueList. The property must
     * not already exist, as for the two-argument form.
     */
    void addAppProperty( String propertyName, String propertyValue, List<String> valueList)  throws EssCoreException;

    /**
     * Delete an application specific ess property.
     * 
     * <ul>
     * <li><b>NotFound</b> - property does not already exist within the ess properties
     * </ul>
     * 
     * @param propertyName
     * @throws EssCoreException on failure
     */
    void deleteAppProperty( String propertyName)  throws EssCoreException;

    /**
     * Uncustomize an application specific ess property.
     * 
     * @param propertyName 
     * @throws EssCoreException on failure
     */
    void uncustomizeAppProperty( String propertyName)  throws EssCoreException;
    
    /**
     * Set the name of the ESS request file directory.  Note that the provided
     * directory name may contain macro substitution variables such as
     * ${NODENUM}.
     * 
     * @param directory
     * @throws EssCoreException
     */
    void setRequestFileDirectory( String directory) throws EssCoreException;

    /**
     * Set the request file directory state, that is whether the directory
     * is shared amongst the members of an ESS cluster, or private to
     * the cluster member.
     * 
     * @param shared
     * @throws EssCoreException
     */
    void setIsRequestFileDirShareable (boolean shared) throws EssCoreException;

    /**
     * Set the PERL command to be used for ESS.
     * 
     * @param command
     * @throws EssCoreException
     */
    void setPerlCommand( String command) throws EssCoreException;

    /**
     * Set ESS callback client security policy URI runtime property value.
     * 
     * @param uri
     * @throws EssCoreException
     */
	public void setEssCallbackClientSecurityPolicyURI (String uri) throws EssCoreException;


	/**
     * Set hosting application policy stripe runtime property value.
     * 
     * @param stripe
     * @throws EssCoreException
     */
	public void setHostingAppPolicyStripe (String stripe) throws EssCoreException;


	/**
     * Set FA data security policy overrides runtime property value.
     * 
     * @param overrides
     * @throws EssCoreException
     */
	public void setFADataSecurityPolicyOverrides (String overrides) throws EssCoreException;

	/**
     * Set callback server URL runtime property value.
     * 
     * @param url
     * @throws EssCoreException
     */
	public void setCallbackServerURL (String url) throws EssCoreException;


	/**
     * Set server URL runtime property value.
     * 
     * @param url
     * @throws EssCoreException
     */
	public void setServerURL (String url) throws EssCoreException;

	/**
     * Add an ESS request file directory configuration property.
     * 
     * @param directory
     * @throws EssCoreException
     */
    void addRequestFileDirectory( String directory) throws EssCoreException;

    /**
     * Add an ESS request file directory state (shared vs. private) configuration property.
     * 
     * @param shared
     * @throws EssCoreException
     */
    void addIsRequestFileDirShareable(boolean shared) throws EssCoreException;

    /**
     * Add an ESS configuration property for the PERL command to run for ESS.
     * 
     * @param command
     * @throws EssCoreException
     */
    void addPerlCommand( String command) throws EssCoreException;


    /**
     * Add ESS callback client security policy URI runtime property.
     * 
     * @param uri
     * @throws EssCoreException
     */
	public void addEssCallbackClientSecurityPolicyURI (String uri) throws EssCoreException;


	/**
     * Add hosting application policy stripe runtime property.
     * 
     * @param stripe
     * @throws EssCoreException
     */
	public void addHostingAppPolicyStripe (String stripe) throws EssCoreException;


	/**
     * Add FA data security policy overrides runtime property.
     * 
     * @param overrides
     * @throws EssCoreException
     */
	public void addFADataSecurityPolicyOverrides (String overrides) throws EssCoreException;


	/**
     * Add callback server URL runtime property.
     * 
     * @param url
     * @throws EssCoreException
     */
	public void addCallbackServerURL (String url) throws EssCoreException;


	/**
     * Add server URL runtime property.
     * 
     * @param url
     * @throws EssCoreException
     */
	public void addServerURL (String url) throws EssCoreException;

	/**
     * Delete a transient ess property.
     * 
     * <ul>
     * <li><b>NotFound</b> - property does not already exist within the ess properties
     * </ul>
     * 
     * @param propertyName
     * @throws EssCoreException on failure
     */
    void deleteEssProperty( EssPropertyEnum propertyName )  throws EssCoreException;

    /**
     * Uncustomize a runtime created ESS property.
     * 
     * @param propertyName 
     * @throws EssCoreException on failure
     */
    void uncustomizeEssProperty( EssPropertyEnum propertyName)  throws EssCoreException;
    
    /**
     * Begin a customization session.  Before invoking any of the methods
     * that manipulate system configuration and are expected to persist,
     * this method must be called first.  When the customization session for this
     * application in this process group is complete, the endCustomization()
     * method must be invoked to complete and persist operations.
     * 
     * @throws EssCoreException on underlying failures
     */
	public void beginCustomization() throws EssCoreException, ConstraintException;

	/**
     * Complete current customization session.  This method must be invoked
     * after configuration has completed for a given application in a given
     * process group.  If configuration is not persisted, the client should
     * invoke {@link #wipeOffCustomization() wipe off} to discard the changes.
     * 
     * @throws EssCoreException on underlying failures
     */
	public void endCustomization() throws EssCoreException, ConstraintException;

	/**
     * Abort and discard customization.  This method should be invoked
     * if configuration changes should not be persisted.  Upon completion of
     * current operation, {@link #endCustomization() endCustomization()} must be invoked.
     * 
     * @throws EssCoreException on underlying failures
     */
	public void wipeOffCustomization() throws EssCoreException, ConstraintException;
	
	/**
     * Attempt to persist information in customization.
     * 
     * @throws EssCoreException on underlying failures
     */
	public void persistCustomization() throws EssCoreException;

	/**
     * Invalidate data that has been previously cached.
     * 
     * @throws EssCoreException on underlying failures 
     */
	public void invalidateCache() throws EssCoreException;
}
