package oracle.as.scheduler.webservice.wsprovider.common;

import com.oracle.webservices.api.message.MessageContext;
import com.sun.xml.ws.api.SOAPVersion;

import java.io.ByteArrayOutputStream;
import java.util.logging.Level;

import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPException;

import oracle.as.scheduler.AlreadyExistsException;
import oracle.as.scheduler.ExecutionErrorException;
import oracle.as.scheduler.MetadataNotFoundException;
import oracle.as.scheduler.MetadataObjectId;
import oracle.as.scheduler.RequestDetail;
import oracle.as.scheduler.core.WsmPolicyUpdateEvent;
import oracle.as.scheduler.localization.EssMessages;
import oracle.as.scheduler.security.internal.owsm.EssPolicyManager;
import oracle.as.scheduler.security.internal.owsm.IJobPolicyAssembly;
import oracle.as.scheduler.security.internal.owsm.JobPolicyAssembly;
import oracle.as.scheduler.security.internal.owsm.JobPolicyAssemblyMetadata;
import oracle.as.scheduler.webservice.WsUtil;
import oracle.as.scheduler.xml.XMLUtil;
import oracle.wsm.metadata.model.PolicySubject;
import oracle.wsm.policy.util.ResourcePattern;
import oracle.wsm.policyaccess.PolicyAccessPoint;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Shared helpers for scheduler web service jobs: OWSM policy subject registration, XML element
 * checks, SAAJ factory selection and SOAP message logging.
 */
public class DisiWsUtil
{
  public static final String CALLBACK_ENDPOINT = "callback";
  public static final String ASYNC_WSJOB_CALLBACK_URL_PATH = "ess-wsjob/async/callback";

  static EssMessages m_messages = null;

  /**
   * Fetched on first use and cached in the static field.
   */
  static EssMessages essMessages()
  {
    if (m_messages == null)
    {
      m_messages = EssMessages.getInstance();
    }
    return m_messages;
  }

  public static void logMessage(Level level, String message)
  {
    essMessages().log(level, message);
  }

  /**
   * Register the Job Policy Subject for the provided Job and Subject Type
   * @param requestId of Job for which the job policy subject needs to be 
   *                  registered
   * @param subjectType Denotes the subject type for the ResourcePattern to be
   *                    returned. It can be Job-Assembly, Job-Invoke or 
   *                    Job-Callback
   * @param asyncWSJob
   * @return ResourcePattern with SubjectType = SubjectType
   * @throws ExecutionErrorException
   */
  public static ResourcePattern registerJobPolicySubject (long requestId,
                                                          IJobPolicyAssembly.JobSubjectType subjectType,
                                                          boolean asyncWSJob)
                                                          throws ExecutionErrorException
  {
    String cause = null;
    ResourcePattern rp = null;
    MetadataObjectId jobDefId = null;
    String logicalAppName = null;
    String deployedAppName = null;

    /** 
     * Get the JobDefinitionId and the application names from the request
     * detail of the request ID.
     */
    try
    {
      RequestDetail rd = WsUtil.getJobRequestDetail(requestId);
      jobDefId = rd.getJobDefn();
      logicalAppName = rd.getApplication();
      deployedAppName = rd.getDeployedApplication();
    }
    catch (Exception ex)
    {
      cause = essMessages().exmWSJobDefinitionRetrieveError(requestId, ex);
      logMessage(Level.SEVERE, cause);
      throw new ExecutionErrorException(cause);
    }

    // A request detail without a job definition is reported with a null cause, like a failed
    // lookup.
    if (jobDefId == null)
    {
      cause = essMessages().exmWSJobDefinitionRetrieveError(requestId, null);
      logMessage(Level.SEVERE, cause);
      throw new ExecutionErrorException(cause);
    }

    String jobName = jobDefId.getNamePart();
    String jobPackage = jobDefId.getPackagePart();

    /**
     * Get Policy Manager instance for the app associated with this request.
     */
    EssPolicyManager manager = EssPolicyManager.getInstance(deployedAppName, 
                                                            logicalAppName);

    /**
     * Get or Create the policy assembly only for Invoke operation
     * All resource patterns are specific to assembly.
     */
    JobPolicyAssembly assembly = null;
    try
    {
      // Only INVOKE builds an assembly; every other subject type, including Job-Assembly, skips
      // this and takes the callback branch below.
      if (subjectType == IJobPolicyAssembly.JobSubjectType.INVOKE)
      {
        try
        {
          assembly = manager.getJobPolicyAssembly(jobPackage, jobName);
        }
        catch (MetadataNotFoundException mnfe)
        {
          // A missing assembly is not an error; it falls through to creation just below.
          assembly = null;
          cause = "DisiWsUtil:registerJobPolicySubject " +
            "JobAssembly does not exist for job " + jobName + 
            ", Creating new JobPolicyAssembly.";
          logMessage(Level.FINE, cause);
          System.out.println(cause);
        }
        if (assembly == null)
        {
          assembly = manager.createJobPolicyAssembly(jobPackage, jobName, asyncWSJob);
        }
      }
    }
    catch (AlreadyExistsException aeException)
    {
      // Another request created the assembly first, so it is fetched again below.
      assembly = null;
      cause = "DisiWsUtil:registerJobPolicySubject " +
        "JobAssembly already exists for job " + jobName;
      logMessage(Level.FINE, cause);
      System.out.println(cause);
      try
      {
        assembly = manager.getJobPolicyAssembly(jobPackage, jobName);
      }
      catch (Exception ex)
      {
        cause = essMessages().exmWSJobPolicyAssemblyCreationError(requestId, ex);
        logMessage(Level.SEVERE, cause);
        throw new ExecutionErrorException(cause);
      }
    }
    catch(Exception ex)
    {
      cause = essMessages().exmWSJobPolicyAssemblyCreationError(requestId, ex);
      logMessage(Level.SEVERE, cause);
      throw new ExecutionErrorException(cause);
    }

    try 
    {
      if (subjectType == IJobPolicyAssembly.JobSubjectType.INVOKE)
      {
        if (assembly == null)
        {
          cause = essMessages().exmWSJobPolicyAssemblyCreationError(requestId, null);
          logMessage(Level.SEVERE, cause);
          // This exception is thrown inside the enclosing try, so the outer catch replaces it with
          // a Job-Invoke verification error.
          throw new ExecutionErrorException(cause);
        }

        /**
         * Get Job Invoke Resource Pattern for the assembly
         * Register the Job Policy Subject for the invoke operation
         */
        rp = assembly.getJobInvokeResourcePattern();

        // call utility method to check for job specific invoke Resource Pattern.
        ResourcePattern jobInvokeSpecificResourcePattern = verifyPolicySubjectByPAPinRuntime(rp);

        // A callback subject that is still missing only logs a warning; the invoke-specific
        // pattern is returned either way.
        if (jobInvokeSpecificResourcePattern != null)
        {
          // check to see if asyncWs and then callback is also present
          if (asyncWSJob)
          {
            ResourcePattern jobCallbackSpecificResourcePattern = verifyPolicySubjectByPAPinRuntime(assembly.getJobCallbackResourcePattern());
            if (jobCallbackSpecificResourcePattern == null)
            {
              cause = essMessages().exmWSJobPolicySubjectVerificationError("Job-Callback", requestId);
              logMessage(Level.WARNING, cause);
              System.out.println(cause);
              // return invoke specific RP
              return jobInvokeSpecificResourcePattern;
            }
          }
          return jobInvokeSpecificResourcePattern;
        }
        else
        { // invoke Specific RP is null

          cause = "registerJobPolicySubject: Invoking registerAssembly for Job-Invoke subject for Request ID: " +
                    requestId;
          logMessage(Level.FINE, cause);
          System.out.println(cause);
          // Registration happens only when the invoke subject is absent; both lookups are then
          // repeated.
          manager.registerAssembly(assembly);
          
          
          // check again for the invoke RP and, if asyncWS, for the callback RP in PAP.
          jobInvokeSpecificResourcePattern = verifyPolicySubjectByPAPinRuntime(rp);
         

          if (asyncWSJob)
          {
            ResourcePattern jobCallbackSpecificResourcePattern = verifyPolicySubjectByPAPinRuntime(assembly.getJobCallbackResourcePattern());
            if (jobInvokeSpecificResourcePattern != null &&
                jobCallbackSpecificResourcePattern == null)
            {
              cause = essMessages().exmWSJobPolicySubjectVerificationError("Job-Callback", requestId);
              logMessage(Level.WARNING, cause);
              System.out.println(cause);
            }
          }

          if (jobInvokeSpecificResourcePattern != null)
          {
            return jobInvokeSpecificResourcePattern;
          }

          // if still not found, log warning and return non-qualified RP
          cause = essMessages().exmWSJobPolicySubjectVerificationError("Job-Invoke", requestId);
          logMessage(Level.WARNING, cause);
          System.out.println(cause);
          // Falls back to the unqualified assembly pattern, so callers can get a pattern with no
          // PAP subject behind it.
          return rp;
       }
      }
      else
      { // CALLBACK

        /**
         * Get the specific job callback pattern. 
         * Verify the policy subject is available
         * If not available, register the policy subject
         */
        rp = JobPolicyAssemblyMetadata.getResourcePatternForJobDef(IJobPolicyAssembly.JobSubjectType.CALLBACK, 
                                                                   jobDefId,
                                                                   deployedAppName);

        ResourcePattern specificResourcePattern = JobPolicyAssemblyMetadata.getQualifiedResourcePatternFromPAP(rp);

        if (specificResourcePattern != null) 
        { // explicit callback policy subject exists !
          return specificResourcePattern;
        }

        // request creation of the callback policy subject through an update event
        cause = "registerJobPolicySubject: Invoking publishUpdateEvent to register assembly for Job-Callback subject for Request ID: " +
                  requestId; 
        logMessage(Level.FINE, cause);
        System.out.println(cause);
        // The callback subject is not registered directly here; the update event asks for it to be
        // created, and the loop below polls the PAP until it appears.
        manager.publishUpdateEvent(logicalAppName, WsmPolicyUpdateEvent.UpdateType.CREATE, jobDefId);

        // check again to see if explicit is now created.... after waiting for some time...
        final int NUM_ITERATIONS = 6;
        final long MILLIS_TO_WAIT = 2000;
        for (int j = 0; j < NUM_ITERATIONS; j++)
        {
            // An interruption during this sleep reaches the outer catch and ends as an
            // ExecutionErrorException.
            Thread.sleep(MILLIS_TO_WAIT);
            specificResourcePattern = JobPolicyAssemblyMetadata.getQualifiedResourcePatternFromPAP(rp);
            if (specificResourcePattern != null)
            {
              break; // explicit callback policy subject exists !
            }
        }
        
        if (specificResourcePattern != null)
        {
          return specificResourcePattern;
        }
        cause = essMessages().exmWSJobPolicySubjectVerificationError("Job-Callback", requestId); 
        logMessage(Level.WARNING, cause);
        System.out.println(cause);
        return rp;
      }
    }
    catch (Exception ex) 
    {
      cause = essMessages().exmWSJobPolicySubjectVerificationError(
                                getPolicySubjectString(subjectType), requestId);
      logMessage(Level.SEVERE, cause);
      throw new ExecutionErrorException(cause);
    }
    
  }

  /**
   * Looks up the policy subjects registered in the PAP for the given pattern
   * and returns the resource pattern of the first one found, or null.
   */
  private static ResourcePattern verifyPolicySubjectByPAPinRuntime(ResourcePattern resourcePattern)
  {
    String msg = "DisiWsUtil:verifyPolicySubjectByPAPInRuntime: Input ResourcePattern=" +
                 ((resourcePattern != null) ? resourcePattern.getAbsolutePortableExpression() : "null");
    logMessage(Level.FINE, msg);
    if (resourcePattern != null) 
    {
      PolicyAccessPoint pap = PolicyAccessPoint.getInstance();
      PolicySubject[] ps = pap.getPolicySubjects(resourcePattern, 0, 0);
      // Returns the first subject in the order the PAP returns them; later matches are ignored.
      for (PolicySubject aSubject : ps) 
      {
        // For now return first instance.
        // Could add other options on how to handle when more than one instance.
        ResourcePattern psrp = aSubject.getResourcePattern();
        msg = "DisiWsUtil:verifyPolicySubjectByPAPinRuntime: Found PolicySubject=" + 
              psrp.getAbsolutePortableExpression();
        logMessage(Level.FINE, msg);
        System.out.println(msg);
        return psrp;
      }
    }
    // Null input or no registered subject both give null.
    return null;
  }
  

  public static String getPolicySubjectString(IJobPolicyAssembly.JobSubjectType type)
  {
    // A null type throws NullPointerException; any type other than INVOKE and CALLBACK maps to
    // "Job-Assembly".
    if (type.equals(IJobPolicyAssembly.JobSubjectType.INVOKE))
    {
      return "Job-Invoke";
    }
    else if (type.equals(IJobPolicyAssembly.JobSubjectType.CALLBACK))
    {  
      return "Job-Callback";
    }  
    else 
    {
      return "Job-Assembly";
    }  
  }


  /**
   * CONVENIENCE METHOD -  checks to see if a specific portion of XML is present or not.
   * It is unlikely that the caller will actually be interested in the value since in
   * OWSM the callback attach and invoke attach may or may not contain identical values.
   *
   * static method takes xmlString and name of element..
   * Parse xml String into XML doc model
   * Uses utility in Search
   *
   * @param payload
   * @param elementName
   * @return
   */
  public static boolean checkXmlElementExists(String payload, String elementName)
  {
    try
    {
      // Null or whitespace-only payloads return false without parsing.
      if (payload == null || payload.trim().length() < 1)
      {
        return false;
      }

      // Use XMLUtil to parse the input string and look for the element.
      Document doc = XMLUtil.convertStringToDocument(payload);
      if (doc == null)
      {
        String msg = "checkXmlElementExists: doc input arg is null";
        System.out.println(msg);
        logMessage(Level.FINE, msg);
        return false;
      }

      // Index 0 takes the first matching element; only presence matters.
      Element element = XMLUtil.getElement(doc, elementName, 0);
      if (element != null) // look no further.. the value is in this invoke XML
        return true;
      else {
        String msg = "checkXmlElementExists: lookup of '" + elementName + "' element returned null";
        logMessage(Level.FINE, msg);
        return false;
    }
  }
    catch (Exception ex)
    {
      String msg = "checkXmlElementExists: Exception using XMLUtil to retrieve element '" + elementName + "' value. Cause:" + ex.toString();
      System.out.println(msg);
      logMessage(Level.WARNING, msg);
    }
    // Parse or lookup failures are logged and reported as absent, never thrown.
    return false;
  }


  /**
   * Creates a SAAJ MessageFactory based on the input version parameter e.g.
   * "SOAP 1.1 Protocol" passed in the DISI version  or "SOAP_11" if passed 
   * in Metro version
   * 
   * @param soapVersion
   * @return
   * @throws javax.xml.soap.SOAPException
   */
  public static MessageFactory getMessageFactory(String soapVersion) throws SOAPException
  {
    String saajFactoryString = null;
    // A null version throws NullPointerException. SAAJ protocol names pass through unchanged.
    if (soapVersion.equals("SOAP 1.1 Protocol") ||
        soapVersion.equals("SOAP 1.2 Protocol"))
    {
      saajFactoryString = soapVersion;
    }
    else
    {
      // has to be the Metro version or the saajFactoryString will  need
      // to be set to a different value.
      saajFactoryString = ((SOAPVersion.SOAP_11.toString().equals(soapVersion)) ?
                           "SOAP 1.1 Protocol" :
                           "SOAP 1.2 Protocol");
    }
    
    javax.xml.soap.MessageFactory result;
    result = javax.xml.soap.MessageFactory.newInstance(saajFactoryString);
    
    return result;
  }
  
  /**
   * Utility to simplify logging of the web service SOAP message as String.
   * 
   * @param messageContext
   * @return as string
   */
  public static String getSOAPMessageAsString(MessageContext messageContext)
  {
    if (messageContext == null)
    {
      // A null context and a failed write both produce an empty string.
      return "";
    }
    String str = "";

    ByteArrayOutputStream baos = null;
    try
    {
      baos = new ByteArrayOutputStream();
      messageContext.writeTo(baos);
      // Decodes with the platform default charset.
      str = baos.toString();
    }
    catch (Exception e)
    {
      logMessage(Level.FINE, "getSOAPMessageAsString(msgCtx) throws Exception: " + e.getMessage());
    }
    return str;
  }
}
