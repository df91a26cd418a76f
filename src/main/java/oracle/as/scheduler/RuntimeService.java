package oracle.as.scheduler;

import java.util.Calendar;
import java.util.EnumSet;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;

import oracle.as.scheduler.request.ContentDetail;
import oracle.as.scheduler.request.ContentHandle;
import oracle.as.scheduler.request.ContentType;
import oracle.as.scheduler.security.RuntimeDataPermission;

/**
 * The runtime service: submits job requests and lets clients follow and control them.
 * A client opens a {@link RuntimeServiceHandle}, passes it to each operation and closes it
 * at the end; the operations made through one handle form one unit of work.
 */
public interface RuntimeService
{
  /**
   * The request fields a {@link Filter} of {@link #queryRequests} can name, and the fields a
   * query can be ordered by. A filter names a field through {@link #fieldName()}.
   * <p>
   * Most fields are columns of the request; ELAPSEDTIME, WAITTIME and READYWAIT_TIME are
   * derived times (in milliseconds) and RESULTINDEX restricts the window of results by index.
   */
  public enum QueryField
  {
    /** The request id. */
    REQUESTID,
    /** The id of the parent request. */
    PARENTREQUESTID,
    /** The id of the instance parent request (the root of a job set tree). */
    INSTANCEPARENTID,
    /** The id of the absolute parent request (the root of the request tree). */
    ABSPARENTID,
    /** The request description. */
    NAME,
    /** The job definition (metadata id string). */
    DEFINITION,
    /** The job execution type. */
    TYPE,
    /** The request type ({@link RequestType}). */
    REQUESTTYPE,
    /** The request state ({@link State}). */
    STATE,
    /** The cause of the state ({@link Cause}). */
    CAUSE,
    /** The process phase ({@link ProcessPhase}). */
    PROCESSPHASE,
    /** The request priority. */
    PRIORITY,
    /** The schedule (metadata id string). */
    SCHEDULE,
    /** The application the request belongs to. */
    APPLICATION,
    /** The product the request belongs to. */
    PRODUCT,
    /** The request category. */
    REQUESTCATEGORY,
    /** The user the request runs as. */
    USERNAME,
    /** The submitter of the request. */
    SUBMITTER,
    /** The isolation group. */
    GROUPNAME,
    /** The process group. */
    PROCESSGROUP,
    /** The server that processes the request. */
    PROCESSOR,
    /** The work assignment the request runs under. */
    WORKASSIGNMENT,
    /** The workshift the request runs under. */
    WORKSHIFT,
    /** The submission time. */
    SUBMISSION,
    /** The requested start time. */
    REQUESTEDSTART,
    /** The scheduled execution time. */
    SCHEDULED,
    /** The time the request became ready. */
    READYTIME,
    /** The time processing started. */
    PROCESSSTART,
    /** The time processing ended. */
    PROCESSEND,
    /** The time the request completed. */
    COMPLETEDTIME,
    /** The error type ({@link ErrorType}). */
    ERRORTYPE,
    /** The enterprise id. */
    ENTERPRISE_ID,
    /** The elapsed processing time, derived, in milliseconds. */
    ELAPSEDTIME,
    /** The time waited from submission until processing, derived, in milliseconds. */
    WAITTIME,
    /** The time waited from ready until processing, derived, in milliseconds. */
    READYWAIT_TIME,
    /** The index of a result in the ordered results (an int); selects a window of results. */
    RESULTINDEX;

    /**
     * Returns the name a filter uses for this field.
     */
    public String fieldName()
    {
      return name();
    }
  }

  /**
   * Opens a handle on the runtime service in the default locale.
   */
  RuntimeServiceHandle open()
    throws RuntimeServiceException;

  /**
   * Opens a handle on the runtime service; messages are given in the locale.
   */
  RuntimeServiceHandle open(Locale locale)
    throws RuntimeServiceException;

  /**
   * Closes a handle, committing the work done through it.
   */
  void close(RuntimeServiceHandle handle)
    throws RuntimeServiceException;

  /**
   * Submits a request for a job definition, to start at the given time.
   */
  long submitRequest(RuntimeServiceHandle handle, String description,
                     MetadataObjectId definition, Calendar start,
                     RequestParameters parameters)
    throws MetadataNotFoundException, ValidationException, RuntimeServiceException;

  /**
   * Submits a request for a job definition fired by a trigger.
   */
  long submitRequest(RuntimeServiceHandle handle, String description,
                     MetadataObjectId definition, MetadataObjectId trigger,
                     Calendar start, Calendar end, RequestParameters parameters)
    throws MetadataNotFoundException, ValidationException, RuntimeServiceException;

  /**
   * Submits a request for a job definition that recurs on a schedule and/or is fired by a
   * trigger.
   */
  long submitRequest(RuntimeServiceHandle handle, String description,
                     MetadataObjectId definition, MetadataObjectId schedule,
                     MetadataObjectId trigger, Calendar start, Calendar end,
                     RequestParameters parameters)
    throws MetadataNotFoundException, ValidationException, RuntimeServiceException;

  /**
   * Submits an ad hoc request of an execution type, with no job definition.
   */
  long submitRequest(RuntimeServiceHandle handle, String description,
                     JobType.ExecutionType type, Schedule schedule,
                     Trigger adhocTrigger, Calendar start, Calendar end,
                     RequestParameters parameters)
    throws ValidationException, RuntimeServiceException;

  /**
   * Submits a request for a job definition with an ad hoc schedule and/or trigger.
   */
  long submitRequest(RuntimeServiceHandle handle, String description,
                     MetadataObjectId definition, Schedule schedule,
                     Trigger adhocTrigger, Calendar start, Calendar end,
                     RequestParameters parameters)
    throws MetadataNotFoundException, ValidationException, RuntimeServiceException;

  /**
   * Submits a sub-request of the running request whose context is given.
   */
  long submitRequest(RuntimeServiceHandle handle, RequestExecutionContext context,
                     String description, MetadataObjectId definition,
                     RequestParameters parameters)
    throws MetadataNotFoundException, ValidationException, RuntimeServiceException;

  RequestDetail getRequestDetail(RuntimeServiceHandle handle, long requestId)
    throws RequestNotFoundException, MetadataNotFoundException, RuntimeServiceException;

  RequestDetail getRequestDetail(RuntimeServiceHandle handle, long requestId,
                                 boolean includeTranslation)
    throws RequestNotFoundException, MetadataNotFoundException, RuntimeServiceException;

  RequestDetail getRequestDetailBasic(RuntimeServiceHandle handle, long requestId)
    throws RequestNotFoundException, RuntimeServiceException;

  RequestDetail[] getRequestDetails(RuntimeServiceHandle handle, long[] requestIds)
    throws RequestNotFoundException, RuntimeServiceException;

  RequestDetail[] getRequestDetails(RuntimeServiceHandle handle, long[] requestIds,
                                    boolean includeTranslation)
    throws RequestNotFoundException, RuntimeServiceException;

  State getRequestState(RuntimeServiceHandle handle, long requestId)
    throws RequestNotFoundException, RuntimeServiceException;

  FailedExecutionResult getFailedExecutionResult(RuntimeServiceHandle handle, long requestId)
    throws RequestNotFoundException, RuntimeServiceException;

  /**
   * Returns the ids of the requests of the request tree under the given request.
   */
  Enumeration<Long> getRequests(RuntimeServiceHandle handle, long requestId)
    throws RequestNotFoundException, RuntimeServiceException;

  /**
   * Returns the ids of the requests that match the filter, ordered by a field.
   */
  Enumeration<Long> queryRequests(RuntimeServiceHandle handle, Filter filter,
                                  QueryField orderBy, boolean ascending)
    throws RuntimeServiceException, ValidationException;

  Map<Long, Boolean> checkRequestPrivilege(RuntimeServiceHandle handle, long[] requestIds,
                                           RuntimeDataPermission.Action... privileges)
    throws RuntimeServiceException, ValidationException;

  Map<Long, Map<String, Boolean>> checkDetailedPermissions(RuntimeServiceHandle handle,
                                                           long[] requestIds,
                                                           RuntimeDataPermission.Action... privileges)
    throws RuntimeServiceException, ValidationException;

  /**
   * Locks the request for the rest of the unit of work of the handle.
   */
  void lockRequest(RuntimeServiceHandle handle, long requestId)
    throws RequestNotFoundException, RuntimeServiceException;

  Object getRequestParameter(RuntimeServiceHandle handle, long requestId, String name)
    throws RequestNotFoundException, ValidationException, RuntimeServiceException;

  void updateRequestParameter(RuntimeServiceHandle handle, long requestId, String name,
                              Object value)
    throws RequestNotFoundException, ValidationException, RuntimeServiceException;

  void setRequestParameter(RuntimeServiceHandle handle, long requestId, String name,
                           Object value)
    throws RequestNotFoundException, ValidationException, RuntimeServiceException;

  void holdRequest(RuntimeServiceHandle handle, long requestId)
    throws RequestNotFoundException, oracle.as.scheduler.IllegalStateException,
           NotAllowedException, RuntimeServiceException;

  void releaseRequest(RuntimeServiceHandle handle, long requestId)
    throws RequestNotFoundException, oracle.as.scheduler.IllegalStateException,
           NotAllowedException, RuntimeServiceException;

  void cancelRequest(RuntimeServiceHandle handle, long requestId)
    throws oracle.as.scheduler.IllegalStateException, RequestNotFoundException,
           RuntimeServiceException;

  void deleteRequest(RuntimeServiceHandle handle, long requestId)
    throws RequestNotFoundException, oracle.as.scheduler.IllegalStateException,
           NotAllowedException, RuntimeServiceException;

  void purgeRequest(RuntimeServiceHandle handle, long requestId)
    throws RequestNotFoundException, oracle.as.scheduler.IllegalStateException,
           NotAllowedException, RuntimeServiceException;

  /**
   * Publishes an application event to the triggers of the target application.
   */
  void publishEvent(RuntimeServiceHandle handle, String targetApplication,
                    ApplicationEvent event)
    throws ValidationException, RuntimeServiceException;

  void replaceSchedule(RuntimeServiceHandle handle, long requestId, Schedule schedule)
    throws RequestNotFoundException, ValidationException, RuntimeServiceException;

  void replaceSchedule(RuntimeServiceHandle handle, long requestId,
                       MetadataObjectId scheduleId)
    throws RequestNotFoundException, MetadataNotFoundException, ValidationException,
           RuntimeServiceException;

  void replaceSchedule(RuntimeServiceHandle handle, long requestId,
                       MetadataObjectId scheduleId, Schedule schedule,
                       Calendar newStart, Calendar newEnd)
    throws RequestNotFoundException, MetadataNotFoundException, ValidationException,
           RuntimeServiceException;

  void updateRequestStartEnd(RuntimeServiceHandle handle, long requestId,
                             Calendar start, Calendar end)
    throws RequestNotFoundException, RuntimeServiceException, ValidationException;

  ApplicationConfig getApplicationConfig(RuntimeServiceHandle handle)
    throws RuntimeServiceException;

  ExternalJobStatus getExternalJobStatus(RuntimeServiceHandle handle, long requestId)
    throws RequestNotFoundException, RuntimeServiceException;

  /**
   * Returns whether the runtime runs stand-alone (no other server of the group).
   */
  boolean isStandaloneEnv(RuntimeServiceHandle handle)
    throws RuntimeServiceException;

  // ----------------------------------------------------------------- log and output content

  /** Returns the details of the log of a request. */
  ContentDetail getLogContentDetail(RuntimeServiceHandle handle, long requestId)
    throws RuntimeServiceException;

  /** Opens the log of a request for reading. */
  ContentHandle openLogContent(RuntimeServiceHandle handle, long requestId)
    throws NotFoundException, RuntimeServiceException;

  /** Returns up to numLines lines of an open log. */
  String[] getLogLines(RuntimeServiceHandle handle, ContentHandle contentHandle, int numLines)
    throws oracle.as.scheduler.IllegalArgumentException, RuntimeServiceException;

  /** Reads up to length characters of open text content. */
  char[] getTextContent(RuntimeServiceHandle handle, ContentHandle contentHandle, int length)
    throws oracle.as.scheduler.IllegalArgumentException, RuntimeServiceException;

  /** Reads up to length bytes of open binary content. */
  byte[] getBinaryContent(RuntimeServiceHandle handle, ContentHandle contentHandle, int length)
    throws oracle.as.scheduler.IllegalArgumentException, RuntimeServiceException;

  /** Closes open content. */
  void closeContent(RuntimeServiceHandle handle, ContentHandle contentHandle)
    throws oracle.as.scheduler.IllegalArgumentException, RuntimeServiceException;

  /** Returns the details of every output of a request. */
  List<ContentDetail> getOutputContentDetail(RuntimeServiceHandle handle, long requestId)
    throws RuntimeServiceException;

  /** Returns the details of one output of a request. */
  ContentDetail getOutputContentDetail(RuntimeServiceHandle handle, long requestId,
                                       String contentName)
    throws RuntimeServiceException;

  /** Opens an output of a request for reading. */
  ContentHandle openOutputContent(RuntimeServiceHandle handle, long requestId,
                                  String contentName)
    throws NotFoundException, RuntimeServiceException;

  /** Opens an output of the running request of the context, for writing. */
  ContentHandle openOutputContent(RuntimeServiceHandle handle, RequestExecutionContext context,
                                  String contentName, ContentType type,
                                  EnumSet<ContentHandle.ContentOpenOptions> options)
    throws NotFoundException, RequestNotFoundException, RuntimeServiceException,
           ValidationException;

  /** Writes a message to the log of the running request of the context. */
  void logContent(RequestExecutionContext context, Level level, String message)
    throws RequestNotFoundException, RuntimeServiceException;

  /** Writes a line to open output content. */
  void writelnContent(ContentHandle contentHandle, String data)
    throws oracle.as.scheduler.IllegalArgumentException, NotFoundException,
           RuntimeServiceException, ValidationException;

  /** Writes text to open output content. */
  void writeContent(ContentHandle contentHandle, String data)
    throws oracle.as.scheduler.IllegalArgumentException, NotFoundException,
           RuntimeServiceException, ValidationException;

  /** Writes characters to open output content. */
  void writeContent(ContentHandle contentHandle, char[] data)
    throws oracle.as.scheduler.IllegalArgumentException, NotFoundException,
           RuntimeServiceException, ValidationException;

  /** Writes bytes to open output content. */
  void writeContent(ContentHandle contentHandle, byte[] data)
    throws oracle.as.scheduler.IllegalArgumentException, NotFoundException,
           RuntimeServiceException, ValidationException;

  /** Returns whether the running request of the context has an output of that name. */
  boolean outputContentExists(RequestExecutionContext context, String contentName)
    throws RuntimeServiceException, RequestNotFoundException;

  /** Deletes outputs of the running request of the context. */
  void deleteOutputContent(RequestExecutionContext context, List<String> contentNames)
    throws RuntimeServiceException, RequestNotFoundException;
}
