/*
 * Creates, replaces and deletes the work assignment kept in metadata for one tenant, and tests
 * whether a work assignment, workshift or schedule definition exists. Each public write opens a
 * metadata handle from the work-assignment context, does its work through mdsCore(), and closes
 * the handle in a finally block through close, which logs a close failure as a warning and, when
 * asked, rethrows it wrapped. existsWorkMetadata runs on a handle the caller has already opened,
 * so opening and closing it stay with the caller.
 */
package oracle.as.scheduler.runtime;

import java.util.Enumeration;
import java.util.logging.Level;

import oracle.as.scheduler.AlreadyExistsException;
import oracle.as.scheduler.Filter;
import oracle.as.scheduler.MetadataIllegalOperationException;
import oracle.as.scheduler.MetadataNotFoundException;
import oracle.as.scheduler.MetadataObjectId;
import oracle.as.scheduler.MetadataService;
import oracle.as.scheduler.MetadataServiceException;
import oracle.as.scheduler.MetadataServiceHandle;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.SchedulerException;
import oracle.as.scheduler.ValidationException;
import oracle.as.scheduler.WorkAssignment;
import oracle.as.scheduler.core.WAHelper;
import oracle.as.scheduler.localization.EssMessages;
import oracle.as.scheduler.metadata.mds.helper.MetadataServiceContext;
import oracle.as.scheduler.metadata.mds.helper.MetadataServiceContextFactory;
import oracle.as.scheduler.util.Utils;

public class WorkMetadataHelper extends RtImplBase
{
  private static final String TRC_CLASS_NAME = WorkMetadataHelper.class.getName();

  /**
   * Reuses the tracer of the given helper, so this class logs through the same logger as that
   * helper.
   */
  public WorkMetadataHelper(RtHelper rtHelper)
  {
    super(rtHelper);
    useTracer(rtHelper.tracer());
  }

  /**
   * Update (insert or modify) a work assignment
   */
  public WorkAssignment addTenantWorkAssignment(long tenantId, MetadataObjectId tenantWshiftMid)
      throws AlreadyExistsException,
             ValidationException,
             MetadataNotFoundException,
             MetadataServiceException,
             RuntimeServiceException
  {
    String methodName = "addTenantWorkAssignment";

    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(400);
      sbtr.append(" tenantId=").append(Utils.reqIdStr(tenantId));
      sbtr.append(" workshift=").append(midToStr(tenantWshiftMid));

      tracer().entering(TRC_CLASS_NAME,
                 methodName,
                 sbtr.toString());
    }

    MetadataServiceHandle mHandle = null;

    WorkAssignment tenantWA = null;
    
    try
    {
      MetadataServiceContext context = MetadataServiceContextFactory.getWAMBeanContext();

      mHandle = mdsCore().open(context);
      
      // A null workshift id skips this check, and the tenant assignment is then built with a null
      // workshift.
      if (tenantWshiftMid != null)
      {
        if (!existsWorkMetadata(mHandle, tenantWshiftMid))
        {
          String exm = essMessages().exmWorkshiftNotExist(tenantWshiftMid.toString());
          throw new ValidationException(exm);
        }
      }
      
      boolean updateWA = false;
      
      // The choice between update and add is made before the new assignment object is built, by
      // querying for the tenant's fixed assignment id.
      if (existsWorkMetadata(mHandle, WAHelper.getTenantWorkAssignmentId(tenantId)))
      {
        updateWA = true;
      }
      
      tenantWA = WAHelper.getTenantWorkAssignment(tenantId, tenantWshiftMid);      
      
      MetadataObjectId tenantWAMid = WAHelper.getTenantWorkAssignmentId(tenantId);
            
      if (updateWA)
      {
        mdsCore().updateWorkAssignment(mHandle, tenantWAMid, tenantWA);      
      }
      else
      {
        // New tenant assignments are always stored under this fixed package path; an existing one
        // is updated where it already is.
        mdsCore().addWorkAssignment(mHandle, tenantWA, "/oracle/as/ess/essapp/custom/tenant");
      }
    }
    finally
    {
      // doThrow is true, so a failed close throws; if the try body had already thrown, Java lets
      // the close exception replace the earlier one.
      close(mHandle, true, methodName);
    }

    // The exit trace is reached only when no exception was thrown.
    if (logEnterExit)
    {
      tracer().exiting(TRC_CLASS_NAME, methodName);
    }
    
    return tenantWA;
  }

  public void removeTenantWorkAssignment(long tenantId)
      throws MetadataIllegalOperationException,
             MetadataServiceException
  {
    String methodName = "removeTenantWorkAssignment";

    boolean logEnterExit = tracer().isLoggable(Level.FINER);

    if (logEnterExit)
    {
      StringBuilder sbtr = new StringBuilder(400);
      sbtr.append(" tenantId=").append(Utils.reqIdStr(tenantId));
      tracer().entering(TRC_CLASS_NAME,
                 methodName,
                 sbtr.toString());
    }

    MetadataObjectId tenantWAMid = WAHelper.getTenantWorkAssignmentId(tenantId);
    
    MetadataServiceHandle mHandle = null;

    try
    {
      MetadataServiceContext context = MetadataServiceContextFactory.getWAMBeanContext();

      mHandle = mdsCore().open(context);
      
      if (tracer().isLoggable(Level.FINER))
      {
        tracer().logp(Level.FINE, TRC_CLASS_NAME, methodName,
                 "Deleting work assignment {0}", tenantWAMid.toString()); 
      }

      // No existence check runs first, so what happens for a tenant with no assignment is left to
      // deleteWorkAssignment.
      mdsCore().deleteWorkAssignment(mHandle, tenantWAMid);
    }
    finally
    {
      close(mHandle, true, methodName);
    }
  }

  /**
   * Check whether a work metadata object exists in MDS
   */
  public boolean existsWorkMetadata(MetadataServiceHandle mHandle, MetadataObjectId metaId) 
      throws MetadataServiceException
  {
    String methodName = "existsWorkMetadata";

    boolean logEnterExit = tracer().isLoggable(Level.FINER);
    
    if (logEnterExit)
    {
      tracer().entering(TRC_CLASS_NAME, methodName, metaId.toString());
    }
    
    boolean exists = false;
    
    Enumeration<MetadataObjectId> metaEnum = null;
    
    // The lookup matches the exact name and exact package together; the object type only chooses
    // which query runs.
    String metaName = metaId.getNamePart();
    String metaPackage = metaId.getPackagePart();
    MetadataObjectId.MetadataObjectType metaType = metaId.getType();
    
    Filter filter = new Filter(MetadataService.QueryField.NAME.fieldName(),
                               Filter.Comparator.EQUALS,
                               metaName).
                                 and(MetadataService.QueryField.PACKAGE.fieldName(),
                               Filter.Comparator.EQUALS,
                               metaPackage);
    
    if (metaType == MetadataObjectId.MetadataObjectType.WORK_ASSIGNMENT)
    {
      metaEnum = mdsCore().queryWorkAssignments(mHandle, filter, null, true);
    }
    else if (metaType == MetadataObjectId.MetadataObjectType.WORKSHIFT)
    {
      metaEnum = mdsCore().queryWorkshifts(mHandle, filter, null, true);
    }
    else if (metaType == MetadataObjectId.MetadataObjectType.SCHEDULE_DEFINITION)
    {
      metaEnum = mdsCore().querySchedules(mHandle, filter, null, true);
    }
    else
    {
      // Any type other than these three throws this unchecked exception, which the throws clause
      // does not list.
      IllegalArgumentException exc = new IllegalArgumentException("Unsupported metadata type: " + metaType);
      
      throw exc;
    }
 
    // Only the first result is tested, so a single match is enough for true; the enumeration is
    // not read any further.
    if (metaEnum.hasMoreElements())
    {
      exists = true;
    }
    
    if (logEnterExit)
    {
      tracer().exiting(TRC_CLASS_NAME, methodName, exists);
    }

    return exists;
  }
  
  /**
   * Gives the text "null" for a missing id, so the entry trace in addTenantWorkAssignment can be
   * built without a null check.
   */
  private String midToStr(MetadataObjectId mid)
  {
    String str = "null";

    if (mid != null)
    {
      str = mid.toString();
    }

    return str;
  }

  /**
   * Closes the handle if one was opened; a null handle is allowed, because open may fail before
   * the handle is assigned.
   */
  private void close(MetadataServiceHandle handle, boolean doThrow, String methodName)
    throws MetadataServiceException
  {
    try
    {
      if (null != handle)
      {
        mdsCore().close(handle);
      }

      // This trace is written even when the handle was null and nothing was closed.
      if (tracer().isLoggable(Level.FINEST))
      {
        tracer().logp(Level.FINEST, TRC_CLASS_NAME, methodName, 

                   "Closed metadata handle " + handle);
      }
    }
    catch (SchedulerException e)
    {
      EssMessages messages = essMessages();

      String msg = messages.exmMdsClose();
      messages.log( Level.WARNING, msg + " (" + e.toString() + ")", e);

      // With doThrow false the failure is only logged and the method returns normally; both
      // callers here pass true.
      if (doThrow)
      {
        throw new MetadataServiceException(e);
      }
    }
  }
}
