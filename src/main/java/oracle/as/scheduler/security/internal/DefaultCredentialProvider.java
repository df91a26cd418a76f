/*
 * Works out who the caller is and which tenant they belong to. The current Subject comes from
 * getSubject: it is returned only on WebLogic, and is taken from the access-control context first,
 * then from container security. The credential-type, GUID and enterprise-id methods all build on
 * that subject. User details come from the identity store, whose handle is cached lazily in
 * idStore. When the store lookup fails, a fallback switches a SecurityExecutor to the user and
 * reads the identifier from the resulting subject. Tenant ids and names come from the user or
 * instance tenant context and fall back to the identity store, and tenant names are memoized per
 * id in m_tenantIdNameMap.
 */
package oracle.as.scheduler.security.internal;

import java.security.AccessController;
import java.security.Principal;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

import javax.security.auth.Subject;

import oracle.adf.share.ADFContext;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.SchedulerUserAssertionException;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.platform.Platform;
import oracle.as.scheduler.platform.PlatformFactory;
import oracle.as.scheduler.security.RuntimeDataPermission;
import oracle.security.idm.IMException;
import oracle.security.idm.IdentityStore;
import oracle.security.idm.Property;
import oracle.security.idm.PropertySet;
import oracle.security.idm.User;
import oracle.security.idm.UserProfile;
import oracle.security.idm.util.IdentityHelper;
import oracle.security.jps.JpsContext;
import oracle.security.jps.JpsContextFactory;
import oracle.security.jps.JpsException;
import oracle.security.jps.runtime.ActionExecutor;
import oracle.security.jps.runtime.AppSecurityContext;
import oracle.security.jps.runtime.SubjectSecurity;
import oracle.security.jps.service.idstore.IdentityStoreService;
import oracle.security.jps.util.SubjectUtil;
import oracle.security.opss.runtime.TenantInfo;
import oracle.security.opss.runtime.UserSecurityContext;
import oracle.security.opss.service.ServiceContext;

/**
 * Keeps no per-caller state: each call re-reads the current Subject, and only the identity store
 * handle and the tenant-name cache persist between calls on an instance.
 */
class DefaultCredentialProvider implements CredentialProvider {

  @Override
  public CredentialType getCredentialType(String username) {
    CredentialType type = CredentialType.UNKNOWN;
    if(username==null) {
      type = CredentialType.NULL;
    }
    else if(username.length()==0) {
      type = CredentialType.UNKNOWN;
    }
    else if(username.equalsIgnoreCase(S_USER_KERNEL)) {
      type = CredentialType.KERNEL;
    }
    else if(username.equalsIgnoreCase("anonymous")) {
      type = CredentialType.ANONYMOUS;
    }
    else {
      type = CredentialType.AUTHENTICATED;
    }
    
    return type;
  }

  @Override
  public CredentialType getCredentialType() {
    Subject subject = getSubject();
    CredentialType type = null;

    if(subject==null) {
      type = CredentialType.NULL;
      if(s_tracer.isLoggable(Level.FINER)) {
        // The Throwable is never thrown; it is only handed to the log to record the stack of the
        // caller that ran without a subject.
        Throwable t = new Throwable();
        s_tracer.log(Level.FINER, "Subject is Null Pointer", t);
      }
    }
    else {
      String username = SubjectUtil.getUserName(subject);
      if(username==null) {
        type = CredentialType.NULL;
      }
      else if(username.equalsIgnoreCase(S_USER_KERNEL)){
        type = CredentialType.KERNEL;
      }
      else if(SubjectUtil.isUserAuthenticated(subject)){
        type = CredentialType.AUTHENTICATED;
        if(s_tracer.isLoggable(Level.FINER))
          s_tracer.log(Level.FINER, "Authenticated subject, username=" + username);
        if(username==null) {
          if(s_tracer.isLoggable(Level.FINER)) {
            Throwable t = new Throwable();
            s_tracer.log(Level.FINER, "Subject is " + subject, t);
          }
          Set<Principal> principals = subject.getPrincipals();
          for(Iterator<Principal> iter = principals.iterator(); iter.hasNext();) {
            Principal aPrincipal = iter.next();
            String principalName = aPrincipal.getName();
            if(s_tracer.isLoggable(Level.FINEST)) {
              s_tracer.log(Level.FINEST, "Principal = " + principalName);
            }
            if(principalName.equals(S_USER_KERNEL)) {
              type = CredentialType.KERNEL;
              if(s_tracer.isLoggable(Level.FINE)) {
                s_tracer.log(Level.FINE, "Subject is Kernel");
              }
              break;
            }
          }
        }
      }
      else if(SubjectUtil.isUserAnonymous(subject)) {
        type = CredentialType.ANONYMOUS;
      }
      else {
        // Reached for a subject whose user name is not the kernel user and that SubjectUtil
        // reports as neither authenticated nor anonymous.
        if(s_tracer.isLoggable(Level.WARNING)) {
          s_tracer.log(Level.WARNING, "Subject is unknown type " + subject);
        }
        type = CredentialType.UNKNOWN;
      }
    }
    
    return type;
  }

  @Override
  public Subject getSubject() {
    Subject subject;
    if(!PlatformFactory.getPlatform().isWebLogic()) {
      subject = null;
    }
    else {
      // A subject bound to the current access-control context takes precedence; the container's
      // current subject is consulted only when none is bound.
      subject = Subject.getSubject(AccessController.getContext());
      
      if(s_tracer.isLoggable(Level.FINEST)) {
        String policyContextID = SecurityHelper.getInstance().getApplicationStripeId();
        s_tracer.log(Level.FINEST, "current policyContextID= " + policyContextID + "\ncurrent thread subject\n" + subject);
      }
      
      if(subject == null) {
        Platform platform = PlatformFactory.getPlatform();
        subject = platform.getSecurityConfig().getCurrentSubject();
        if(s_tracer.isLoggable(Level.FINEST)) {
          s_tracer.log(Level.FINEST, "Fetch subject from container security\n" + subject);
        }
      }

      //
      // only logs an invalid subject
      //
      try {
        // The result is discarded. The call serves only to make SubjectUtil reject a malformed
        // subject with IllegalArgumentException, which is logged while the subject is still
        // returned.
        SubjectUtil.isUserAnonymous(subject);
      } catch (IllegalArgumentException e) {
        s_tracer.log(Level.SEVERE, "The subject is not valid: [" + subject + "]");
      }
    }
    return subject;
  }

  @Override
  public String getUserGuid(Long tenantId, final String username, String logicalAppName) throws SchedulerUserAssertionException {
    String guid = null;

    if (username==null)
      guid = "null";
    else if (username.equals(S_USER_KERNEL))
      guid = S_USER_GUID_KERNEL;
    else if (username.equals("anonymous"))
      guid = "ANONYMOUS_USER_GUID";
    else {
      try {
        User user = _getUser(username);
        guid = user.getGUID();
      }
      catch(SchedulerUserAssertionException e) {
        try {
          guid = _getUidFromSecurityExecutor(tenantId, username, logicalAppName);
        } catch (RuntimeServiceException f) {
          s_tracer.log(Level.SEVERE, "Failed to get uid for " + username + " from subject.");
          throw new SchedulerUserAssertionException(getTenantName(tenantId), username, f);
        }
        catch(Exception f) {
          s_tracer.log(Level.SEVERE, "Failed to get uid for " + username + " from subject.");
          throw new SchedulerUserAssertionException(getTenantName(tenantId), username);
        }
      }
      catch(Exception e) {
        s_tracer.log(Level.SEVERE, "Failed to find user " + username + " due to internal error", e);
        throw new SchedulerUserAssertionException(getTenantName(tenantId), username, e);
      }
    }

    return guid;
  }
  
  /**
   * Switches a SecurityExecutor to the named user in the given tenant and application. It then
   * runs an action that reads the unique identifier of the subject current inside that action. Any
   * failure, including a JpsException from the action, is wrapped in
   * SchedulerUserAssertionException with the tenant name.
   */
  private String _getUidFromSecurityExecutor(Long tenantId, final String username, String logicalAppName) throws SchedulerUserAssertionException, RuntimeServiceException {
     String result = null;
     try {
        SecurityExecutor se = SecurityExecutorFactory.getInstance().switchSecurityExecutor(tenantId, username, logicalAppName, false);
        result = se.execute(new PrivilegedExceptionAction<String>() { 
           public String run() throws JpsException { 
             Subject subject = SubjectUtil.getCurrentSubject();
             String guid = SubjectUtil.getUserUniqueIdentifier(subject);
             return guid;
           } 
           
        });
     } catch (RuntimeServiceException f) {
        throw new SchedulerUserAssertionException(getTenantName(tenantId), username, f);
     } catch (Exception e) {
        throw new SchedulerUserAssertionException(getTenantName(tenantId), username, e);
     }
     return result;
  }
  
  /**
   * Shared by all instances and computed on first use. It comes from the ADF context when one is
   * current, otherwise from the oracle.multitenant.enabled system property, which enables it only
   * when the value is exactly "true"; "TRUE" or an unset property give false.
   */
  private static Boolean s_isMultiTenantEnabled = null;
  private boolean isMultiTenantEnabled() {
    if (s_isMultiTenantEnabled==null) {
      if (ADFContext.hasCurrent())
        s_isMultiTenantEnabled = ADFContext.findCurrent().isMultiTenantEnabled();
      else {
        String val = System.getProperty("oracle.multitenant.enabled");
        s_isMultiTenantEnabled = val!=null && val.equals("true");
      }
    }
    return s_isMultiTenantEnabled;
  }
  
  /**
   * Reads the tenant id of the current subject's user from the identity-store attribute
   * orclMTTenantGUID, parsing its first value as a long. A null, kernel or anonymous name, a
   * missing attribute, or any error other than SchedulerUserAssertionException gives 1; for
   * example, a value of "abc" fails to parse and yields 1. The single return passes the result
   * through adjustEnterpriseId.
   */
  private long _lookupTenantIdFromIdStore() throws SchedulerUserAssertionException {
    Subject subject = getSubject();
    String username = SubjectUtil.getUserName(subject);
    Long result = null;
    if (username!=null && !username.equals("anonymous") && !username.equals(S_USER_KERNEL))
    {
      try {
          User user = _getUser(username);

          UserProfile userProfile = user.getUserProfile();
          
          if (s_tracer.isLoggable(Level.FINEST)) {
            PropertySet propSet = userProfile.getAllUserProperties();
            Iterator<Property> iter = propSet.getAll();
            while (iter.hasNext()) {
              Property prop = iter.next();
              s_tracer.log(Level.FINEST, "User " + username + " prop " + prop.getName() +" " + prop.getValues().get(0));
            }
          }
          
          Property value = userProfile.getProperty("orclMTTenantGUID");
          if (value!=null){
            List values = value.getValues();
            if (s_tracer.isLoggable(Level.FINE)) {
              s_tracer.log(Level.FINE,"User "+username+ " " +"orclMTTenantGUID"+"="+values.get(0));
            }
            result = Long.parseLong((String)values.get(0));
          }
          else
          {
            if (s_tracer.isLoggable(Level.FINE)) {
              s_tracer.log(Level.FINE,"User "+ username+ " didn't define "+"orclMTTenantGUID"+" use default value "+1L);
            }
            result = 1L;
          }

      } catch(SchedulerUserAssertionException e) {
        throw e;
      } catch(Exception e) {
        if (s_tracer.isLoggable(Level.SEVERE)) {
          s_tracer.log(Level.SEVERE, "Failed to get orclMTTenantGUID attribute value for user " + username + " use default value", e);
        }
        result = 1L;
      }
    }
    else
    {
      result = 1L;
    }
    return adjustEnterpriseId(username, result);
  }
  
  /**
   * Uses the same attribute lookup and defaults as _lookupTenantIdFromIdStore, but for the named
   * user instead of the current subject. The initial 0 is replaced on every path, so the value
   * handed to adjustEnterpriseId is either 1 or the parsed attribute.
   */
  public Long getEnterpriseId(String username) throws SchedulerUserAssertionException {
    long result = 0L;
    if (username!=null && !username.equals("anonymous") && !username.equals(S_USER_KERNEL))
    {
      try {
          User user = _getUser(username);

          UserProfile userProfile = user.getUserProfile();
          
          if (s_tracer.isLoggable(Level.FINEST)) {
            PropertySet propSet = userProfile.getAllUserProperties();
            Iterator<Property> iter = propSet.getAll();
            while (iter.hasNext()) {
              Property prop = iter.next();
              s_tracer.log(Level.FINEST, "User " + username + " prop " + prop.getName() +" " + prop.getValues().get(0));
            }
          }
          
          Property value = userProfile.getProperty("orclMTTenantGUID");
          if (value!=null){
            List values = value.getValues();
            if (s_tracer.isLoggable(Level.FINE)) {
              s_tracer.log(Level.FINE,"User "+username+ " " +"orclMTTenantGUID"+"="+values.get(0));
            }
            result = Long.parseLong((String)values.get(0));
          }
          else
          {
            if (s_tracer.isLoggable(Level.FINE)) {
              s_tracer.log(Level.FINE,"User "+ username+ " didn't define "+"orclMTTenantGUID"+" use default value "+1L);
            }
            result = 1L;
          }

      } catch(SchedulerUserAssertionException e) {
        throw e;
      } catch(Exception e) {
        if (s_tracer.isLoggable(Level.SEVERE)) {
          s_tracer.log(Level.SEVERE, "Failed to get orclMTTenantGUID attribute value for user " + username + " use default value", e);
        }
        result = 1L;
      }
    }
    else
    {
      result = 1L;
    }
    return adjustEnterpriseId(username, result);
  }
  

  /**
   * On first use, resolves the identity store from the JPS context's IdentityStoreService and
   * caches it in idStore. Later calls return the cached handle without touching the context.
   */
  private IdentityStore _getIdStore() throws JpsException {
    IdentityStore result;
    if(idStore == null) {
      JpsContextFactory contextFactory = JpsContextFactory.getContextFactory();
      JpsContext context = contextFactory.getContext();
      IdentityStoreService idStoreService = (IdentityStoreService)
        context.getServiceInstance(IdentityStoreService.class);
      idStore = idStoreService.getIdmStore();
    }
    result = idStore;
    return result;
  }
  
  /**
   * Wraps both store-resolution and search failures as SchedulerUserAssertionException named with
   * the instance tenant, which lets getUserGuid tell lookup failures apart from other errors.
   */
  private User _getUser(String username) throws SchedulerUserAssertionException {
    User user = null;
    try {
      idStore = _getIdStore();
      user = idStore.searchUser(username);
     }
    catch(JpsException e) {
      if(s_tracer.isLoggable(Level.FINE)) {
        s_tracer.log(Level.FINE, "Failed to get idStore", e);
      }
      throw new SchedulerUserAssertionException(getInstanceTenantName(), username, e);
    }
    catch(IMException e) {
      if(s_tracer.isLoggable(Level.FINE)) {
        s_tracer.log(Level.FINE, "Failed to get user " + username, e);
      }
      throw new SchedulerUserAssertionException(getInstanceTenantName(), username, e);
    }
    return user;
  }

  @Override
  public Long getEnterpriseId() throws SchedulerUserAssertionException {
    Long result = null;

    Subject subject = getSubject();
    if(SubjectUtil.isUserVirtual(subject)) {
      result = _getUserTenantId();
      
      if (s_tracer.isLoggable(Level.FINER))
        s_tracer.log(Level.FINER, "User " + SubjectUtil.getUserName(subject) + " is a virtual user, user tenantId=" + result);
      
      if (s_tracer.isLoggable(Level.FINER))
        s_tracer.log(Level.FINER, "User " + SubjectUtil.getUserName(subject) + " is a virtual user, using instance tenantId=" + result);
      if(s_tracer.isLoggable(Level.FINE)) {
        s_tracer.log(Level.FINE, "User " + SubjectUtil.getUserName(subject) + " is a virtual user, tenantId=" + result);
      }
    }

    if (result==null) {
      result = _lookupTenantIdFromIdStore();
      
      if(s_tracer.isLoggable(Level.FINE)) {
        s_tracer.log(Level.FINE, "User " + SubjectUtil.getUserName(subject) + 
            " could not get tenantid from tenantservice, lookup the IDM and got result " + result);
      }
    }
    
    return result;
  }
  
  /**
   * Parses the tenant id string from the user tenant context. A missing context, or a non-numeric
   * id such as "acme", gives null (the latter is also logged), and getEnterpriseId then falls back
   * to the identity store.
   */
  private Long _getUserTenantId() throws SchedulerUserAssertionException {
    Long result = null;
    TenantInfo tenantInfo =_getUserTenantInfo();
    if(tenantInfo != null) {
      String tenantId = tenantInfo.getTenantId();
      try {
        result = Long.parseLong(tenantId);
      }
      catch(NumberFormatException t) {
        s_tracer.log(Level.SEVERE, "Got tenantId " + tenantId +
                                   " from UserTenantInfo in wrong format, expect a number format string", t);
      } 
    }
    
    return result;
  }

  /**
   * Returns the name of the caller's tenant from the user security context, or null when no tenant
   * information is available.
   */
  public String getUserTenantName() {
    TenantInfo tenantInfo = _getUserTenantInfo();
    return (tenantInfo != null) ? tenantInfo.getTenantName() : null;
  }
  
  /**
   * Uses the subject bound to the access-control context directly, without the platform check or
   * container fallback of getSubject. The tenant information is read inside an action run through
   * the ActionExecutor obtained for that subject. Every failure is logged and turns into null.
   */
  private TenantInfo _getUserTenantInfo() {
    Subject subject = Subject.getSubject(AccessController.getContext());
    TenantInfo tenantInfo = null;
    try {
      ActionExecutor ae =  SubjectSecurity.getInstance().getActionExecutor(subject);
      tenantInfo = (TenantInfo)ae.execute(new PrivilegedExceptionAction<Object>() {
        public Object run() throws JpsException { 
            UserSecurityContext userCtx = AppSecurityContext.getUserSecurityContext();
            return  (userCtx!=null)?userCtx.getTenantInfo():null;
      } } );

    } catch (PrivilegedActionException e) {
      if (s_tracer.isLoggable(Level.SEVERE))
        s_tracer.log(Level.SEVERE,"Failed to get UserTenantInfo", e);
    }  catch (JpsException e) {
      if (s_tracer.isLoggable(Level.SEVERE))
        s_tracer.log(Level.SEVERE,"Failed to get UserTenantInfo", e);
     } catch (Exception e) {
       if (s_tracer.isLoggable(Level.SEVERE))
         s_tracer.log(Level.SEVERE,"Failed to get UserTenantInfo", e);
     }
    return tenantInfo;
  }
  
  /**
   * Returns the name of the tenant this instance runs in, taken from the tenant context. It gives
   * null, with a warning, when there is no context, and null after logging any exception.
   */
  public String getInstanceTenantName()  {
    String tenantName = null;
    try {
      ServiceContext serviceCtx = AppSecurityContext.getTenantContext();
      if (serviceCtx!=null) {
        tenantName = serviceCtx.getName();
      }
      else {
        if(s_tracer.isLoggable(Level.WARNING)) {
          s_tracer.log(Level.WARNING, "AppSecurityContext.getTenantContext() is null, fail to getInstanceTenantName");
        }
      }
    } catch (JpsException e) {
      if (s_tracer.isLoggable(Level.SEVERE))
        s_tracer.log(Level.SEVERE,"Failed to get UserTenantName", e);
    } catch (Exception e) {
      if (s_tracer.isLoggable(Level.SEVERE))
        s_tracer.log(Level.SEVERE,"Failed to get UserTenantName", e);
    } 
    return tenantName;
  }

  @Override
  public Long getInstanceTenantId() {
    Long result = null;
    String tenantIdStr = null;
    try {
      ServiceContext serviceCtx = AppSecurityContext.getTenantContext();
      if (serviceCtx!=null) {
        tenantIdStr = serviceCtx.getId();
        if (tenantIdStr!=null){
          try{
            result = Long.parseLong(tenantIdStr);
          }
          catch(NumberFormatException e) {
            if(s_tracer.isLoggable(Level.FINER)) {
              s_tracer.log(Level.FINER, "Failed to get UserTenantName", e);
            }
          }
        }
        else
        {
          if(s_tracer.isLoggable(Level.FINER)) {
            s_tracer.log(Level.FINER, "AppSecurityContext.getTenantContext().getId() is null.");
          }
        }
      }
      else {
        if(s_tracer.isLoggable(Level.FINER)) {
          s_tracer.log(Level.FINER, "AppSecurityContext.getTenantContext() is null.");
        }
      }
    } catch (JpsException e) {
      if (s_tracer.isLoggable(Level.SEVERE))
        s_tracer.log(Level.SEVERE,"Failed to get UserTenantName", e);
    }
    return result;
  }


  @Override
  public String getUsername() {
    Subject subject = SubjectUtil.getCurrentSubject();
    String result;
    if(SubjectUtil.isUserVirtual(subject)) {
      result = SubjectUtil.getVirtualUserName(subject);
    }
    else {
      result = SubjectUtil.getUserName(subject);
    }
    
    return result;
  }

  @Override
  public String getUserGuid() throws SchedulerUserAssertionException {
    Subject subject = getSubject();
    String result;
    try {
      result = SubjectUtil.getUserUniqueIdentifier(subject);
    } catch (JpsException e) {
      (s_tracer).log(Level.SEVERE, "Failed to get userguid for current subject " + subject);
      throw new SchedulerUserAssertionException(e);
    }
    return result;
  }

  @Override
  public boolean exemptMultiTenancyRestriction() throws RuntimeServiceException {
        RuntimeDataPermission permission = new RuntimeDataPermission("*", RuntimeDataPermission.Action.EXEMPT_SAAS_POLICY.toString());
        SecurityExecutor securityExecutor = SecurityExecutorFactory.getInstance().switchSecurityExecutor("ESSAPP", false);
        boolean result = securityExecutor.hasPermission(permission);
        return result;
  }

  /**
   * Only the default tenant id 1 is changed, and only for a non-null name when the condition
   * reports true; the id then becomes the hashCode of the text before the first "___". For
   * example, "acme___bob" gives "acme".hashCode() widened to long, while "bob" or "___bob" (index
   * 0) keep 1. Any other id, such as 42, passes through unchanged.
   */
  protected long adjustEnterpriseId(String username, long enterpriseId) {
    long result = enterpriseId;
    if (username != null) {
      AdjustmentCondition condition = new AdjustmentConditionByProductionMode();
      if (condition.isTrue()) {
        // for the default tenant, derive the id from the username prefix before "___"
        if (enterpriseId == 1L) {
          int idx = username.indexOf("___");
          if (idx > 0)
            result = username.substring(0, idx).hashCode();
        }
        // Logs only when the value actually changed, so a name without a prefix stays silent.
        if (result != enterpriseId && s_tracer.isLoggable(Level.INFO))
          s_tracer.log(Level.INFO, "the server is in development mode, adjust the user " + username + " enterprise id to " + result);
      }
    }
    return result;
  }

  @Override
  public String getTenantName(Long tenantId) {
    String result = null;
    if (tenantId==null) {
      if(s_tracer.isLoggable(Level.FINER)) {
        s_tracer.log(Level.FINER, "getTenantName tenantId is null, the tenant name returned is null");
      }
      result = null;
    }  else {
      result = m_tenantIdNameMap.get(tenantId);
      if (result==null) {
        result = _getTenantNameFromService(tenantId);
        m_tenantIdNameMap.put(tenantId, result);
      }
    }
    
    return result;
  }

  /**
   * Compares the id's decimal string with the instance tenant id, ignoring case; for example, 42
   * matches "42" and is answered with the instance tenant name. Any other id, or a missing tenant
   * context, is resolved through the identity store. Every Throwable is logged and gives null.
   */
  private String _getTenantNameFromService(Long tenantId) {
    String result = null;
    try {
      String tenantIdStr = Long.toString(tenantId.longValue());
      ServiceContext serviceCtx = AppSecurityContext.getTenantContext();
      if (serviceCtx!=null) {
        String instanceTenantId = serviceCtx.getId();
        if (tenantIdStr.equalsIgnoreCase(instanceTenantId)) {
          result = serviceCtx.getName();
        }
        else
        {
          result = _getTenantNameFromIdStore(tenantIdStr);
        }
      }
      else {
        if(s_tracer.isLoggable(Level.FINE)) {
          s_tracer.log(Level.FINE, "AppSecurityContext.getTenantContext() returns null");
        }
        result = _getTenantNameFromIdStore(tenantIdStr);
      }
    } catch (JpsException e) {
      if (s_tracer.isLoggable(Level.SEVERE))
        s_tracer.log(Level.SEVERE,"Failed to get tenantName for tenatnId " + tenantId, e);
    } catch (IMException e) {
      if (s_tracer.isLoggable(Level.SEVERE))
        s_tracer.log(Level.SEVERE,"Failed to get tenantName for tenatnId " + tenantId, e);
    }   catch (Throwable e) {
      if (s_tracer.isLoggable(Level.SEVERE))
        s_tracer.log(Level.SEVERE,"Failed to get tenantName for tenatnId " + tenantId, e);
    } 
    
    return result;
  }

  /**
   * Fetches the identity store afresh from the JPS context instead of using the cached idStore,
   * then asks IdentityHelper for the tenant name of the id.
   */
  private String _getTenantNameFromIdStore(String tenantId) throws JpsException, IMException {
    IdentityStoreService idstore = (IdentityStoreService)JpsContextFactory.getContextFactory().getContext()
        .getServiceInstance(IdentityStoreService.class);
    String result = IdentityHelper.getTenantName(idstore.getIdmStore(), tenantId);
    return result;
  }

  @Override
  public boolean isVirtualUser(Long tenantId, String username) {
    Long instanceTenantId = getInstanceTenantId();
    boolean result;
    if (instanceTenantId==null) {
      if (s_tracer.isLoggable(Level.FINER)) {
        s_tracer.log(Level.FINER, "InstanceTenantId is null, user " + username + " tenantId " + tenantId + " is treated as normal user.");
      }
      result = false;
    }
    else {
      result = !instanceTenantId.equals(tenantId);
      if (s_tracer.isLoggable(Level.FINE)) {
        s_tracer.log(Level.FINE, "InstanceTenantId is " + instanceTenantId 
            + ", username " + username + " tenantId " + tenantId + " isVirtual=" + result);
      }  
    }
    
    return result;
  }

  /**
   * Shared tracer; most log calls check isLoggable first so that message strings are built only
   * when the level is enabled.
   */
  private static EssTracer s_tracer = EssTracer.getTracer(DefaultCredentialProvider.class.getName());

  /**
   * Set lazily by _getIdStore and reused for later user searches.
   */
  private IdentityStore idStore; 
  /**
   * Per-instance cache mapping tenant id to tenant name, filled by getTenantName.
   */
  private Map<Long, String> m_tenantIdNameMap = new HashMap<Long, String>(2);
}
