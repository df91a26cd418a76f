package oracle.as.scheduler.runtime;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.EnumSet;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import oracle.as.scheduler.AlreadyExistsException;
import oracle.as.scheduler.Diagnosis;
import oracle.as.scheduler.MetadataNotFoundException;
import oracle.as.scheduler.MetadataObjectId;
import oracle.as.scheduler.MetadataServiceException;
import oracle.as.scheduler.MetadataServiceHandle;
import oracle.as.scheduler.NotAllowedException;
import oracle.as.scheduler.NotFoundException;
import oracle.as.scheduler.RequestDetail;
import oracle.as.scheduler.RequestNotFoundException;
import oracle.as.scheduler.RuntimeService;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.Schedule;
import oracle.as.scheduler.ValidationException;
import oracle.as.scheduler.WorkAssignment;
import oracle.as.scheduler.Workshift;
import oracle.as.scheduler.core.EssCoreException;
import oracle.as.scheduler.core.SpecializationHelper;
import oracle.as.scheduler.core.SpecializationInfo;
import oracle.as.scheduler.core.WAHelper;
import oracle.as.scheduler.management.Binding;
import oracle.as.scheduler.metadata.MetadataServiceCore;
import oracle.as.scheduler.metadata.MetadataServiceFactory;
import oracle.as.scheduler.metadata.mds.helper.MetadataServiceContext;
import oracle.as.scheduler.metadata.mds.helper.MetadataServiceContextFactory;
import oracle.as.scheduler.request.ContentCategory;
import oracle.as.scheduler.request.ContentDetail;
import oracle.as.scheduler.request.ContentHandle;
import oracle.as.scheduler.request.internal.ContentHelper;
import oracle.as.scheduler.util.Utils;
import oracle.as.scheduler.xml.XMLUtil;

import org.w3c.dom.Document;

public class RuntimeImpl extends RuntimeCoreImpl implements RuntimeCore {
    private static final String TRC_CLASS_NAME = RuntimeImpl.class.getName();
    
/**
 * Returns true only when a global binding for the tenant's work assignment was found and removed.
 * A server-scoped binding is left in place, and the call returns false.
 */
@Override    
public boolean tenantLeave(RuntimeServiceHandle handle, long tenantId 
                          )throws RuntimeServiceException {   
    final String methodName = "tenantLeave";
    final boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
        tracer().entering(TRC_CLASS_NAME, methodName, tenantId);

    // Step1. If the tenant's global binding is configured,
    // remove the binding.
    boolean leftPod = false;
    MetadataObjectId tenantWAMid = WAHelper.getTenantWorkAssignmentId(tenantId);
    final WorkAssignmentManager waMgr = getWorkAssignmentManager();
    RuntimeServiceHandle myrsh = null;
    Binding.BindingScope currScope = null;;
    try{
        myrsh = open();
        // The exclusive lock belongs to myrsh and is released only when that handle is closed in
        // the finally block. Step 2 therefore runs without the lock.
        waMgr.lockConfiguredBindings(myrsh);    // take exclusive lock
        try{
           currScope = waMgr.getScopeIfBound(myrsh, tenantWAMid); 
           if (Binding.BindingScope.Global == currScope){
              waMgr.removeConfiguredBinding(myrsh, tenantWAMid);
              leftPod = true;
           }
        } catch (NotFoundException ex){
            if (tracer().isLoggable(Level.FINE))
               tracer().logp(Level.FINE, TRC_CLASS_NAME, methodName,
                          "Tenant global binding not found {0}", tenantWAMid.toString());
            
        }
    }finally{
        if (myrsh != null)
           close(myrsh);    // release lock taken above.
    }
    
    // Step2. If the tenant's work assignment exists and does not have 
    // a local binding (specific to this runtime instance),
    // delete the tenant's work assignment
    WorkMetadataHelper workHelper = new WorkMetadataHelper(rtHelper());
    try{
        // A null scope (never bound) or a global scope (just unbound above) allows deletion. A
        // server-scoped binding keeps the work assignment, because this instance still uses it.
        if (null == currScope || 
            (Binding.BindingScope.Global == currScope)){
            if (tracer().isLoggable(Level.FINER))
                tracer().logp(Level.FINE, TRC_CLASS_NAME, methodName, 
                        "Deleting work assignment {0}", tenantWAMid.toString());
            workHelper.removeTenantWorkAssignment(tenantId);
        }
    }catch(MetadataServiceException ex){
        if (tracer().isLoggable(Level.FINE))
           tracer().logp(Level.FINE, TRC_CLASS_NAME, methodName, ex.getMessage());
        essMessages().log(Level.WARNING, ex.toString());
    }

    if (logEnterExit)
      tracer().exiting(TRC_CLASS_NAME, methodName, leftPod);
    return leftPod;
}

    
/**
 * Both checks run before anything is written, so a conflicting binding is never stored. The scope
 * must match any existing binding for the work assignment. For server scope, the mode must also
 * match an existing binding in this process group.
 */
private void addConfiguredBinding(RuntimeServiceHandle rsh, 
                                  RtBinding binding)
    throws MetadataNotFoundException, ValidationException, 
           AlreadyExistsException, RuntimeServiceException{
  final String methodName = "addConfiguredBinding";
  final boolean logEnterExit = tracer().isLoggable(Level.FINER);
  if (logEnterExit)
      tracer().entering(TRC_CLASS_NAME, methodName, binding.toString()); 

  // Make sure that there are no conflicting scope/mode issues
  final WorkAssignmentManager waMgr = getWorkAssignmentManager();
  MetadataObjectId waMid = binding.getWaMid();
  Binding.BindingScope currScope = waMgr.getScopeIfBound(rsh, waMid);
  if (currScope != null && binding.getBindingScope() != currScope){
     final String exm = essMessages().exmRtjiBindingAlreadyExists(waMid.toString());
     throw new ValidationException(exm); 
  }
  if (Binding.BindingScope.Server == binding.getBindingScope()){
     RtBinding.BindingMode currBindingMode = waMgr.getModeIfBound(rsh, getProcessGroup(), waMid);
     if (currBindingMode != null && binding.getBindingMode() != currBindingMode){
        final String exm = essMessages().exmRtsBindingModeConflict(waMid.toString());
        throw new ValidationException(exm);
     }
  }
     
  waMgr.addConfiguredBinding(rsh, binding);
  
  if (logEnterExit)
      tracer().exiting(TRC_CLASS_NAME, methodName); 
}


@Override
public void changeBindingMode(RuntimeServiceHandle rsh,
                              MetadataObjectId waMid,
                              boolean isExclusive)
        throws ValidationException, NotFoundException, RuntimeServiceException {
    getWorkAssignmentManager().changeBindingMode(rsh, waMid, isExclusive);
}

@Override
public void notifyBindingsChange(RuntimeServiceHandle handle, 
                                 Binding.BindingScope bindingScope,
                                 boolean doRead,
                                 boolean doRefreshSelectors,
                                 boolean excludeThisInstance)
         throws RuntimeServiceException{
  getWorkAssignmentManager().notifyWAMBindingsChange(handle, bindingScope, doRead,
                              doRefreshSelectors, excludeThisInstance);
}

@Override
public Binding.BindingScope getScopeIfBound(RuntimeServiceHandle handle,
                                    MetadataObjectId waMid)
        throws RuntimeServiceException {
    return getWorkAssignmentManager().getScopeIfBound(handle, waMid);
}

@Override
public void removeBinding(RuntimeServiceHandle handle,
                          MetadataObjectId bindingName)
        throws NotFoundException, RuntimeServiceException{
   ArrayList<MetadataObjectId> bindingNames = new ArrayList();
   bindingNames.add(bindingName);
   removeBindings(handle, bindingNames);
}

/**
  * Removes list of binding objects. Once the binding is deleted,
  * the corresponding async allocations are removed.
  * I do not plan to take in-memory lock during the entire request
  * removal process. ASYNC allocations are not strictly
  * required to exist if there is no server bound to the
  * corresponding WA (even if that server is paused). This also
  * implies that even if we happen to have missed any
  * active ASYNC allocation for which there isn't a
  * server binding, it is totally ok to ignore that
  * because that ASYNC allocation is not going to do
  * anything anyway.
  *
  * @param handle Runtime Service Handle
  * @param bindingNames List of unique binding names
  * @throws oracle.as.scheduler.NotFoundException
  *         if binding does not exist
  */
@Override
public void removeBindings(RuntimeServiceHandle handle, List<MetadataObjectId> bindingNames)
        throws NotFoundException, RuntimeServiceException{

    final String methodName = "removeBindings";
    //TODO: Add trace logging
    getWorkAssignmentManager().lockConfiguredBindings(handle);    // take exclusive lock
    for (MetadataObjectId bindingName : bindingNames){
          getWorkAssignmentManager().removeConfiguredBinding(handle, bindingName);
          // Async allocations are removed only after the last binding for the name is gone. While
          // any binding remains, they stay.
          int boundCount = getWorkAssignmentManager().getBoundCount(handle, bindingName);
          if (0 == boundCount){
             // Delete any async allocations for the bindingName
             try{
                getWorkAssignmentManager().removeAsyncAllocations(handle, bindingName);
             }catch(NotAllowedException ex){
               // This is ok ...
               if (tracer().isLoggable(Level.FINE))
                 tracer().logp(Level.FINE, TRC_CLASS_NAME, methodName, ex.getMessage());                
             }catch(EssCoreException ex){
                 throw new RuntimeServiceException(ex);
             }
          }
    }
}

/**
 * Validation stops at the first invalid binding, so the list is returned only when every binding
 * passes. It keeps input order. An empty input still opens and closes a metadata handle and
 * returns an empty list.
 */
private List<RtBinding> validateBindingMetadata(List<Binding> bindings)
        throws MetadataNotFoundException, ValidationException, RuntimeServiceException{
   final String methodName = "validateBindingMetadata";
   final boolean logEnterExit = tracer().isLoggable(Level.FINER);
   if (logEnterExit)
      tracer().entering(TRC_CLASS_NAME, methodName);

   MetadataServiceCore metadata = null;
   try{
     metadata = MetadataServiceFactory.createServiceInstance();
   }catch(Throwable t){
     throw new RuntimeServiceException (t);
   }

   ArrayList<RtBinding> validBindings = new ArrayList(bindings.size());
   MetadataServiceHandle mHandle = null;
   try{
      MetadataServiceContext context = MetadataServiceContextFactory.getWAMBeanContext();
      mHandle = metadata.open(context);
      // First validate all work assignments
      for (Binding binding : bindings)
          _validateBindingMetadata(metadata, mHandle, binding, validBindings);        
   }catch(MetadataServiceException ex){
      if (tracer().isLoggable(Level.FINE))
        tracer().logp(Level.FINE, TRC_CLASS_NAME, methodName, "Bindings validation failed: {0}",
                      ex.getMessage());
      throw new RuntimeServiceException(ex);
   }finally{
      if (mHandle != null){
         // Close failures are ignored so they cannot replace an exception already thrown from the
         // loop.
         try{metadata.close(mHandle);}catch(Throwable t){};
      }
   }

  if (logEnterExit)
    tracer().exiting(TRC_CLASS_NAME, methodName);
  return validBindings;
}

/**
 * Rules enforced on a binding: an exclusive binding needs specialization rules, and the work
 * assignment needs at least one workshift. Every workshift needs an allocation above zero. A
 * scheduled workshift must not be completed already and needs a duration above zero. On success,
 * exactly one RtBinding is appended to validBindings.
 */
private void _validateBindingMetadata(MetadataServiceCore metadata,
                                      MetadataServiceHandle mHandle,
                                      Binding binding,
                                      List<RtBinding> validBindings)
           throws MetadataNotFoundException, ValidationException, 
                  RuntimeServiceException {

  final String methodName = "_validateBindingMetadata";
  final boolean logEnterExit = tracer().isLoggable(Level.FINER);
  MetadataObjectId waId = binding.getWorkAssignment();
  if (logEnterExit)
    tracer().entering(TRC_CLASS_NAME, methodName, waId.toString());

  try{
    // Validate work assignment
    WorkAssignment wa = metadata.getWorkAssignment(mHandle, waId, false);
    // Check for exclusive references
    if (binding.isExclusive()){
       SpecializationHelper helper = new SpecializationHelper(waId, wa.getSpecializationRules());
       if (!helper.hasSpecialization()){
           String errMsg = essMessages().exmWaInvalidExclusiveBinding(waId.toString());    
           throw new ValidationException(errMsg);         
       }
    }
    Collection<MetadataObjectId> wshiftIds = wa.getWorkshifts();
    if (wshiftIds == null || wshiftIds.size() < 1){
        String errMsg = essMessages().exmWaInvalidWorkAssignment(waId.toString());    
        throw new ValidationException(errMsg);    
    }

    final Calendar now = getCalendarInstance();
    final long nowMillis = now.getTimeInMillis();
    for (MetadataObjectId wshiftId : wshiftIds){
      // loop through each workshift in work assignment .. validate
      // allocation. Also validate consistency with scheduleDefinnition
      // if the workshift has scheduleDef.      
      final Workshift wshift = metadata.getWorkshift(mHandle, wshiftId, false);
      if (wshift.getAllocation() <= 0){
        String errMsg = essMessages().exmWaInvalidWorkshift(waId.toString(), wshiftId.toString());    
        throw new ValidationException(errMsg);    
      }
      // For scheduled workshifts, check if workshift is maturing at the bound instance
      MetadataObjectId schedId = wshift.getSchedule();
      if (schedId != null){
         final Schedule schedule = metadata.getScheduleDefinition(mHandle, schedId, false);
         // check if workshift has already started AND completed in the past
         if (isCompleted(wshift, schedule)){
            String errMsg = essMessages().exmWaInvalidWorkshift(waId.toString(), wshiftId.toString());    
            throw new ValidationException(errMsg);    
         }          
        
        // workshift duration better be > 0 (non-zero)
        if (wshift.getDuration() <= 0){
            String errMsg = essMessages().exmWaInvalidWorkshift(waId.toString(), wshiftId.toString());    
            throw new ValidationException(errMsg);    
        }
      }
    } 
    
    RtBinding rtb = null;
    // The binding is tied to this runtime's process group and instance id. It copies the work
    // assignment's enabled flag at validation time.
    rtb = new RtBinding(getProcessGroup(), getInstanceId(), waId, binding.isExclusive(),
                        wa.isEnabled(), binding.getBindingScope());    
    // get the specialization from work assignment
    rtb.setSpecialization(wa.getSpecializationRules());    
    validBindings.add(rtb);
   
  }catch(ValidationException ex){
     if (tracer().isLoggable(Level.FINE))
        tracer().logp(Level.FINE, TRC_CLASS_NAME, methodName, 
                        "Validation error during binding {0}.", waId.toString());
      throw ex;
  }catch(Throwable t){
     throw new RuntimeServiceException("Unable to validate binding metadata for " + waId.toString() + ": " +
                                       t.getMessage());
  }
  
  if (logEnterExit)
    tracer().exiting(TRC_CLASS_NAME, methodName);
}


/**
 * A workshift counts as completed when its last start lies wholly in the past. Looking for the
 * next start after (now - duration) finds any run still in progress. Example: duration 30 gives
 * 1,800,000 ms; at 10:00 the search begins at 09:30. A start at 09:40 ends at 10:10, so it is not
 * completed. A start at 09:20 is never returned, since it falls before 09:30.
 */
private boolean isCompleted(Workshift wshift, Schedule schedule)
          throws RuntimeServiceException{
   
    final Calendar now = getCalendarInstance();
    final long nowMillis = now.getTimeInMillis();
    final long durationMillis = wshift.getDuration() * 60 * 1000L;
    // Compute the start time of the wshift. If the wshift start
    // time is < now and wshift_start_time + duration <= now, the 
    // workshift has completed.
    final Calendar pastDur = (Calendar)now.clone();
    pastDur.setTimeInMillis(nowMillis - durationMillis);
    Calendar startTime = schedule.getNext(pastDur); 
    boolean completed = false;
    // No occurrence after now - duration means the schedule has nothing left to run, so it is
    // treated as completed.
    if (null == startTime){
       completed = true;
    } else{ 
       long startMillis = startTime.getTimeInMillis();
       // A start at or after now has not begun yet and is never completed.
       if (startMillis < nowMillis){
             long endMillis = startMillis + durationMillis; 
             // this is the case we need to cleanup immediately !
             if (endMillis <= nowMillis){
                completed = true;
             }
       }  // if
    }
    return completed;
}

@Override
public Diagnosis getRequestDiagnosis(RuntimeServiceHandle handle, long requestId)
              throws RequestNotFoundException, RuntimeServiceException {
  final String methodName = "getRequestDiagnosis";
  final boolean logEnterExit = tracer().isLoggable(Level.FINER);
  if (logEnterExit){
    StringBuilder sbtr = new StringBuilder(100);
    sbtr.append("requestId=").append(Utils.reqIdStr(requestId));
    tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString());
  }
  
  checkHandle(handle, false);
  RequestDiagnosisHelper helper = new RequestDiagnosisHelper(rtHelper());
  Diagnosis diagnosis = helper.getRequestDiagnosis(handle, requestId);    
  
  if (logEnterExit)
      tracer().exiting(TRC_CLASS_NAME, methodName, diagnosis.toMinimalString());
  return diagnosis;
}

/**
 * A non-default work assignment with no configured binding returns zero count and zero wait times
 * rather than an error. queryWorkAssignmentReadyRequests throws in the same case. A null ra leaves
 * exclusiveInfo null for the query.
 */
@Override
public RtWAReadyInfo getWorkAssignmentReadyInfo(RuntimeServiceHandle handle,
                                                MetadataObjectId waMid,
                                                DiagnosticResource ra)
          throws ValidationException, RuntimeServiceException{
    
  final String methodName = "getWorkAssignmentReadyInfo";
  final boolean logEnterExit = tracer().isLoggable(Level.FINER);
  if (logEnterExit)
      tracer().entering(TRC_CLASS_NAME, methodName, waMid.toString()); 
  
  checkHandle(handle, false);
  Map<MetadataObjectId, SpecializationInfo> exclusiveInfo = null;
  if (null != ra){
    exclusiveInfo = ra.getExclusiveSpecializationMap(handle, getProcessGroup());
  }
  Document specialization = null;
  boolean doGetReadyInfo = true;
  // The default work assignment needs no configured binding; its specialization comes from the
  // runtime.
  if (WAHelper.isDefaultWA(waMid)){
    specialization = getDefaultSpecialization();
  }else {
    // get specialization from conf bindings
    RtBinding binding = getWorkAssignmentManager().getConfiguredBinding(handle, waMid, true);      
    if (null != binding){
       specialization = binding.getSpecialization();
       // A binding without a specialization cannot produce a query, so it is rejected instead of
       // counted.
       if (null == specialization){
           String msg = essMessages().exmNoSpecializationInConfBindings(waMid.toString());    
           throw new ValidationException(msg);
       }
   }else{
      // Binding is deleted/cleaned up, no more requests on this WA !
      doGetReadyInfo = false;
   }
  }
  
  RtWAReadyInfo readyInfo = null;
  if (doGetReadyInfo){
     readyInfo  = getReadyInfo(handle, waMid, specialization, exclusiveInfo);   
  } else{
     readyInfo = new RtWAReadyInfo(waMid, 0L, 0L, 0L);
  }
  
  if (logEnterExit)
      tracer().exiting(TRC_CLASS_NAME, methodName, readyInfo.toString());
  return readyInfo;
}

/**
 * The count and the wait times come from two separate store queries on the same where clause. The
 * values may therefore describe slightly different sets of requests.
 */
private RtWAReadyInfo getReadyInfo (RuntimeServiceHandle handle,
                                    MetadataObjectId waMid,
                                    Document specialization,
                                    Map<MetadataObjectId, SpecializationInfo> exclusiveInfo)
         throws ValidationException, RuntimeServiceException{
   final String methodName = "getReadyInfo";
   final boolean logEnterExit = tracer().isLoggable(Level.FINER);
   // The specialization is converted to a string only when FINER tracing is on.
   if (logEnterExit){
       StringBuilder sbtr = new StringBuilder();
       sbtr.append(waMid).append("\n");
       sbtr.append("specialization = ");
       sbtr.append(XMLUtil.convertDocumentToStringDebug(specialization));
       tracer().entering(TRC_CLASS_NAME, methodName, sbtr.toString()); 
   }

   long readyCount = 0;
   long maxReadyWaitTime = 0;
   long avgReadyWaitTime = 0;
   
  // Now we got the specialization to build the query.
   SpecializationHelper helper = new SpecializationHelper(waMid, specialization);      
   String whereClause = helper.getQueryWhereClause(exclusiveInfo);  
   if (tracer().isLoggable(Level.FINER))
       tracer().logp(Level.FINER, TRC_CLASS_NAME, methodName, 
                    "WhereClause for {0}\n{1}", waMid.toString(), whereClause);

   // Now execute the query and get the results
   readyCount = rtStore().getWAReadyRequestCount(handle,whereClause);
   RtWAReadyInfo partialReadyInfo = rtStore().getWAReadyWaitTimeInfo(handle, whereClause);
   maxReadyWaitTime = partialReadyInfo.getMaxReadyWaitTime();
   avgReadyWaitTime = partialReadyInfo.getAvgReadyWaitTime();
   
   RtWAReadyInfo readyInfo =
        new RtWAReadyInfo(waMid, readyCount, maxReadyWaitTime, avgReadyWaitTime);
   
   if (logEnterExit)
      tracer().exiting(TRC_CLASS_NAME, methodName, readyInfo.toString());
   return readyInfo;
}
  
@Override
public List<RequestDetail> queryWorkAssignmentReadyRequests(RuntimeServiceHandle handle,
                                                            MetadataObjectId waMid)
         throws ValidationException, RuntimeServiceException{
  
  final String methodName = "queryWorkAssignmentReadyRequests";
  final boolean logEnterExit = tracer().isLoggable(Level.FINER);
  if (logEnterExit)
      tracer().entering(TRC_CLASS_NAME, methodName, waMid.toString()); 

  checkHandle(handle, false);
  DiagnosticResource ra = rtCore().getDiagnosticResource();  
  Document specialization = null;
  if (WAHelper.isDefaultWA(waMid)){
    specialization = getDefaultSpecialization();
  }else {
     // get specialization from conf bindings
     RtBinding binding = getWorkAssignmentManager().getConfiguredBinding(handle, waMid, true);      
     if (binding == null) {
        String msg = essMessages().exmWANotBoundOnInstance(waMid.toString());    
        throw new ValidationException(msg);
     }
     specialization = binding.getSpecialization();
     if (null == specialization){
         String msg = essMessages().exmNoSpecializationInConfBindings(waMid.toString());    
         throw new ValidationException(msg);
     }
  }  

  // At this point, we have a valid WA and also, we have verified that
  // it is bound to this runtime instance ! Now we have to get all the READY
  // requests belonging to this WA, based on the specialization value
  // Let's fetch up to current instance, only those who have not been dispatched
  // yet.
  // Get the specializations values of all the in-memory requests
  Map<MetadataObjectId, SpecializationInfo> exclusiveInfo = 
       ra.getExclusiveSpecializationMap(handle, getProcessGroup());
  
  // Requests are ordered by priority, highest first.
  boolean ascending = false;
  QueryRequestsResult result =
        queryWorkAssignmentPotentialRequests(handle, waMid, specialization, 
                                             exclusiveInfo, RuntimeService.QueryField.PRIORITY,
                                             ascending);            
   
  // The capacity comes from the store's count, which is cast to int.
  ArrayList<RequestDetail> details = new ArrayList((int)result.getRequestCount());
  Enumeration<Long> requestIds = result.getRequestIdEnumeration();
  while (requestIds.hasMoreElements()){
     long reqId = requestIds.nextElement();
     try{
        RequestDetail requestDetail = getRequestDetailSparse(handle, reqId);       
        details.add(requestDetail);
     }catch(RequestNotFoundException ex){
         // request has gone away from store .. continue         
     }
  } // while
   
  if (logEnterExit){
     StringBuilder sbtr = new StringBuilder();
     sbtr.append("For ").append(waMid.toString());
     sbtr.append(", number of requests in READY state = ").append(result.getRequestCount());
     tracer().exiting(TRC_CLASS_NAME, methodName, sbtr.toString()); 
  }
  return details;
}

//
//  LOGCONTENT MANAGEMENT 
//
@Override
public ContentDetail getLogContentDetail(RuntimeServiceHandle handle, long requestId)
          throws RuntimeServiceException{
  checkHandle(handle, false);
  return getContentManager().getLogContentDetail (handle, requestId);
}

@Override
public ContentHandle openLogContent(RuntimeServiceHandle handle, long requestId)
         throws NotFoundException, RuntimeServiceException {
  checkHandle(handle, false);
  return getContentManager().openLogContent(handle, requestId);
}

@Override
public ContentHandle openLogContent(RuntimeServiceHandle handle,
                                     long requestId,
                                     EnumSet<ContentHandle.ContentOpenOptions> options)
         throws NotFoundException, RequestNotFoundException, RuntimeServiceException, 
                ValidationException{
   checkHandle(handle, false);
   // Options are checked against this request's log before they are mapped to runtime options.
   // Invalid options fail before any content is opened.
   getContentManager().validateUserContentOpenOptions
                   (options, requestId, ContentCategory.Log, 
                   ContentHelper.getRequestLogName(requestId));
   EnumSet<ContentManager.RtContentOpenOptions> rtoptions = getContentManager().mapContentOpenOptions(options);
   return getContentManager().openLogContent(handle, requestId, rtoptions);
}

@Override
public String [] getLogLines(RuntimeServiceHandle handle,
                             ContentHandle ch,
                             int maxLines)
              throws oracle.as.scheduler.IllegalArgumentException, RuntimeServiceException{
  checkHandle(handle, false);
  return getContentManager().getLogLines(handle, ch, maxLines);
}
  
  
  

}
