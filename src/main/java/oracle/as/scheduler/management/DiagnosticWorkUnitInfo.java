package oracle.as.scheduler.management;

import java.io.Serializable;
import java.util.Calendar;

/**
 * One work unit of the runtime store as shown for diagnosis: the request and work it is for,
 * where it is to run and has run, its state and result, its timing, and the specialization
 * data (product, user, request category, definition) that decides which work assignment takes it.
 */
public class DiagnosticWorkUnitInfo implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final String m_application;
    private final String m_isolationGroup;
    private final String m_processGroup;
    private final String m_requestedProcessor;
    private final String m_targetServer;
    private final String m_currentInstance;
    private final String m_previousInstance;
    private final long m_requestId;
    private final long m_enterpriseId;
    private final String m_workId;
    private final String m_workType;
    private final String m_workStage;
    private final String m_workStatus;
    private final String m_resultValue;
    private final String m_resultMessage;
    private final Calendar m_entryTime;
    private final Calendar m_checkoutTime;
    private final Calendar m_checkinTime;
    private final Calendar m_deferTime;
    private final int m_deferCount;
    private final int m_executionAttempt;
    private final Integer m_priority;
    private final String m_product;
    private final String m_userName;
    private final String m_requestCategory;
    private final String m_definition;
    private final String m_throttleType;

    /**
     * @param application the application
     * @param isolationGroup the isolation group
     * @param processGroup the process group
     * @param requestedProcessor the processor asked for
     * @param targetServer the server the work must run on
     * @param currentInstance the instance that has the work checked out
     * @param previousInstance the instance that had it before
     * @param requestId the request
     * @param enterpriseId the enterprise (tenant) id
     * @param workId the work unit id
     * @param workType the work type
     * @param workStage the work stage
     * @param workStatus the work status
     * @param resultValue the result value reported for the work
     * @param resultMessage the result message
     * @param entryTime when the work was entered
     * @param checkoutTime when it was checked out
     * @param checkinTime when it was checked in
     * @param deferTime until when it is deferred
     * @param deferCount how often it was deferred
     * @param executionAttempt the execution attempt of the request
     * @param priority the priority (may be null)
     * @param product the product
     * @param userName the user
     * @param requestCategory the request category
     * @param definition the job definition
     * @param throttleType the throttle type
     */
    public DiagnosticWorkUnitInfo(String application,
                                  String isolationGroup,
                                  String processGroup,
                                  String requestedProcessor,
                                  String targetServer,
                                  String currentInstance,
                                  String previousInstance,
                                  long requestId,
                                  long enterpriseId,
                                  String workId,
                                  String workType,
                                  String workStage,
                                  String workStatus,
                                  String resultValue,
                                  String resultMessage,
                                  Calendar entryTime,
                                  Calendar checkoutTime,
                                  Calendar checkinTime,
                                  Calendar deferTime,
                                  int deferCount,
                                  int executionAttempt,
                                  Integer priority,
                                  String product,
                                  String userName,
                                  String requestCategory,
                                  String definition,
                                  String throttleType)
    {
        m_application = application;
        m_isolationGroup = isolationGroup;
        m_processGroup = processGroup;
        m_requestedProcessor = requestedProcessor;
        m_targetServer = targetServer;
        m_currentInstance = currentInstance;
        m_previousInstance = previousInstance;
        m_requestId = requestId;
        m_enterpriseId = enterpriseId;
        m_workId = workId;
        m_workType = workType;
        m_workStage = workStage;
        m_workStatus = workStatus;
        m_resultValue = resultValue;
        m_resultMessage = resultMessage;
        m_entryTime = entryTime;
        m_checkoutTime = checkoutTime;
        m_checkinTime = checkinTime;
        m_deferTime = deferTime;
        m_deferCount = deferCount;
        m_executionAttempt = executionAttempt;
        m_priority = priority;
        m_product = product;
        m_userName = userName;
        m_requestCategory = requestCategory;
        m_definition = definition;
        m_throttleType = throttleType;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder(200);
        sb.append("DiagnosticWorkUnitInfo[application=").append(m_application);
        sb.append(", isolationGroup=").append(m_isolationGroup);
        sb.append(", processGroup=").append(m_processGroup);
        sb.append(", requestedProcessor=").append(m_requestedProcessor);
        sb.append(", targetServer=").append(m_targetServer);
        sb.append(", currentInstance=").append(m_currentInstance);
        sb.append(", previousInstance=").append(m_previousInstance);
        sb.append(", requestId=").append(m_requestId);
        sb.append(", enterpriseId=").append(m_enterpriseId);
        sb.append(", workId=").append(m_workId);
        sb.append(", workType=").append(m_workType);
        sb.append(", workStage=").append(m_workStage);
        sb.append(", workStatus=").append(m_workStatus);
        sb.append(", resultValue=").append(m_resultValue);
        sb.append(", resultMessage=").append(m_resultMessage);
        sb.append(", entryTime=").append((null == m_entryTime ? null : m_entryTime.getTime()));
        sb.append(", checkoutTime=").append((null == m_checkoutTime ? null : m_checkoutTime.getTime()));
        sb.append(", checkinTime=").append((null == m_checkinTime ? null : m_checkinTime.getTime()));
        sb.append(", deferTime=").append((null == m_deferTime ? null : m_deferTime.getTime()));
        sb.append(", deferCount=").append(m_deferCount);
        sb.append(", executionAttempt=").append(m_executionAttempt);
        sb.append(", priority=").append(m_priority);
        sb.append(", product=").append(m_product);
        sb.append(", userName=").append(m_userName);
        sb.append(", requestCategory=").append(m_requestCategory);
        sb.append(", definition=").append(m_definition);
        sb.append(", throttleType=").append(m_throttleType);
        sb.append("]");
        return sb.toString();
    }

    public String getApplication()
    {
        return m_application;
    }

    public String getIsolationGroup()
    {
        return m_isolationGroup;
    }

    public String getProcessGroup()
    {
        return m_processGroup;
    }

    public String getRequestedProcessor()
    {
        return m_requestedProcessor;
    }

    public String getTargetServer()
    {
        return m_targetServer;
    }

    public String getCurrentInstance()
    {
        return m_currentInstance;
    }

    public String getPreviousInstance()
    {
        return m_previousInstance;
    }

    public long getRequestId()
    {
        return m_requestId;
    }

    public long getEnterpriseId()
    {
        return m_enterpriseId;
    }

    public String getWorkId()
    {
        return m_workId;
    }

    public String getWorkType()
    {
        return m_workType;
    }

    public String getWorkStage()
    {
        return m_workStage;
    }

    public String getWorkStatus()
    {
        return m_workStatus;
    }

    public String getResultValue()
    {
        return m_resultValue;
    }

    public String getResultMessage()
    {
        return m_resultMessage;
    }

    public Calendar getEntryTime()
    {
        return m_entryTime;
    }

    public Calendar getCheckoutTime()
    {
        return m_checkoutTime;
    }

    public Calendar getCheckinTime()
    {
        return m_checkinTime;
    }

    public Calendar getDeferTime()
    {
        return m_deferTime;
    }

    public int getDeferCount()
    {
        return m_deferCount;
    }

    public int getExecutionAttempt()
    {
        return m_executionAttempt;
    }

    public Integer getPriority()
    {
        return m_priority;
    }

    public String getProduct()
    {
        return m_product;
    }

    public String getUserName()
    {
        return m_userName;
    }

    public String getRequestCategory()
    {
        return m_requestCategory;
    }

    public String getDefinition()
    {
        return m_definition;
    }

    public String getThrottleType()
    {
        return m_throttleType;
    }
}
