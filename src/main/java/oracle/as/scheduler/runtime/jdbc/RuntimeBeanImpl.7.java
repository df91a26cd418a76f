package oracle.as.scheduler.runtime.jdbc;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import oracle.as.scheduler.RequestSummary;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.State;
import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.management.StateTiming;

public class RuntimeBeanImpl extends RtsImplBase 
{
    private static final String TRC_CLASS_NAME = RuntimeBeanImpl.class.getName();
    private EssTracer m_tracer = null;

    
	/**
	 * Delegates to a new RtsStateTiming built on this bean's helper for each call, so no state
	 * carries over between calls.
	 */
	public List<StateTiming> getStateTimingByJobDefinition(RuntimeServiceHandle handle, 
			Set<State> states, List<String> jobDefs, String procname, boolean includeChilds) 
	throws RuntimeServiceException
	{
		RtsStateTiming helper = new RtsStateTiming(rtsHelper());
		List<StateTiming> returnVal = helper.getStateTimingByJobDefinition( handle, states, jobDefs, procname, includeChilds); 
		return returnVal;
	}
	
	
    

    /**
     * Returns one summary per calendar day of the given month. Month is 1-based and is shifted to
     * Calendar's 0-based month below. Any SQLException aborts the whole call, and buckets already
     * built are dropped.
     */
    public RequestSummary[] querySnapshotMonthlyRequests(RuntimeServiceHandle handle, int month, int year) throws RuntimeServiceException {
        final String methodName = "querySnapshotMonthlyRequests";
        final boolean logEnterExit = m_tracer.isLoggable(Level.FINEST);
        if (logEnterExit) {
            m_tracer.entering(TRC_CLASS_NAME, "querySnapshotMonthlyRequests", Integer.toString(month), Integer.toString(year));
        }
        HandleImpl h = (HandleImpl) handle;
        PreparedStatement pstmt = null;
        ResultSet rset = null;
        String strStmtProcessed = null;
        String strStmtScheduled = null;
        RequestSummary summary = null;
        ArrayList<RequestSummary> summaryList = new ArrayList<RequestSummary>();

        final String isolationGroup = getIsolationGroup();
        final String processGroup = getProcessGroup();

        int countSucceeded = 0;
        int countWarning = 0;
        int countError = 0;
        int countCancel = 0;
        int countScheduled = 0;

        Calendar initTime = getCurrentTimeAsCalendarRSE();
        Calendar startTime = getCurrentTimeAsCalendarRSE();
        Calendar endTime = getCurrentTimeAsCalendarRSE();

        // Only used to find the month's length, so its leftover milliseconds do not matter. For
        // example, month 2 in a leap year gives 29 days.
        initTime.set(year, month - 1, 1, 0, 0, 0);
        int daysInMonth = initTime.getActualMaximum(Calendar.DAY_OF_MONTH);

        // Processed counts are bucketed by PROCESSEND and scheduled counts by SCHEDULED, so one
        // request can land in different days for each. Only states 9 to 12 are counted as
        // processed.
        strStmtProcessed = "SELECT COUNT(*) CNT, STATE FROM REQUEST_HISTORY WHERE groupname = ? AND processgroup = ? AND STATE IN (9, 10, 11, 12) AND PROCESSEND >= ? AND PROCESSEND < ? AND (deleted <> 'Y') GROUP BY STATE";
        strStmtScheduled = "SELECT COUNT(*) CNT FROM REQUEST_HISTORY WHERE groupname = ? AND processgroup = ? AND SCHEDULED >= ? AND SCHEDULED < ? AND (deleted <> 'Y')";
        
        for (int i = 1; i <= daysInMonth; ++i) {
            startTime.set(year, month - 1, i, 0, 0, 0);
            // The calendar starts from the current time, so without zeroing milliseconds every
            // bucket boundary would carry the current millisecond.
            startTime.set(Calendar.MILLISECOND, 0);
            // Forces the calendar to resolve the fields just set before the next set call.
            startTime.getTime();
            // On the last day, i + 1 is past the month's end, so this relies on the calendar
            // rolling it over to the 1st of the next month. The bucket is then [start, end), so
            // each row falls in exactly one day.
            endTime.set(year, month - 1, (i + 1), 0, 0, 0);
            endTime.set(Calendar.MILLISECOND, 0);
            endTime.getTime();

            Timestamp startTimestamp = RtsUtil.calendarToTimestamp(startTime);
            Timestamp endTimestamp = RtsUtil.calendarToTimestamp(endTime);

            // Reset per bucket so a state with no row in this bucket reports 0 rather than the
            // previous bucket's value.
            countSucceeded = 0;
            countWarning = 0;
            countError = 0;
            countCancel = 0;
            countScheduled = 0;

            try {
                pstmt = h.createPreparedStatement(strStmtProcessed);
                // Parameters must follow the placeholder order: group name, process group, range
                // start, range end.
                int paramIdx = 0;
                ++paramIdx;
                pstmt.setString(paramIdx, isolationGroup);
                ++paramIdx;
                pstmt.setString(paramIdx, processGroup);
                ++paramIdx;
                // Both bounds use the same reference calendar so the driver converts them in the
                // same zone.
                pstmt.setTimestamp(paramIdx, startTimestamp, sqlReferenceCalendar());
                ++paramIdx;
                pstmt.setTimestamp(paramIdx, endTimestamp, sqlReferenceCalendar());
                rset = pstmt.executeQuery();
                while (rset.next()) {
                    int rsStateValue = rset.getInt("state");
                    // Column 1 is the COUNT(*) for the row's state. States outside the four
                    // handled here are ignored.
                    switch (State.getState(rsStateValue)) {
                        case SUCCEEDED:
                            countSucceeded = rset.getInt(1);
                            break;
                        case WARNING:
                            countWarning = rset.getInt(1);
                            break;
                        case ERROR:
                            countError = rset.getInt(1);
                            break;
                        case CANCELLED:
                            countCancel = rset.getInt(1);
                            break;
                        default:
                            break;
                    }
                }
                rset.close();
            } catch (SQLException sqle) {
                if (m_tracer.isLoggable(Level.FINEST)) {
                    m_tracer.logp(Level.FINEST, TRC_CLASS_NAME, methodName, strStmtProcessed);
                }
                traceSQLException(Level.FINE, methodName, sqle);
                String exm = essMessages().exmRtsRetrieveSummaryData(sqle);
                throw new RuntimeServiceException(exm, sqle);
            } finally {
                // Runs on success and on failure, so the statement is released before the
                // exception reaches the caller.
                sqlCloseLogError(pstmt);
                pstmt = null;
            }

            try {
                pstmt = h.createPreparedStatement(strStmtScheduled);
                int paramIdx = 0;
                ++paramIdx;
                pstmt.setString(paramIdx, isolationGroup);
                ++paramIdx;
                pstmt.setString(paramIdx, processGroup);
                ++paramIdx;
                pstmt.setTimestamp(paramIdx, startTimestamp, sqlReferenceCalendar());
                ++paramIdx;
                pstmt.setTimestamp(paramIdx, endTimestamp, sqlReferenceCalendar());
                rset = pstmt.executeQuery();
                // COUNT(*) without GROUP BY returns one row even when nothing matches, so this
                // reads 0 in that case.
                if (rset.next()) {
                    countScheduled = rset.getInt(1);
                }
                rset.close();
            } catch (SQLException sqle) {
                if (m_tracer.isLoggable(Level.FINEST)) {
                    m_tracer.logp(Level.FINEST, TRC_CLASS_NAME, methodName, strStmtScheduled);
                }
                traceSQLException(Level.FINE, methodName, sqle);
                String exm = essMessages().exmRtsRetrieveSummaryData(sqle);
                throw new RuntimeServiceException(exm, sqle);
            } finally {
                sqlCloseLogError(pstmt);
                pstmt = null;
            }

            summary = new RequestSummary(startTime, countScheduled, countSucceeded, countWarning, countError, countCancel);
            summaryList.add(summary);
        }

        RequestSummary[] retArray = null;
        if (!summaryList.isEmpty()) {
            retArray = summaryList.toArray(new RequestSummary[0]);
        }
        if (logEnterExit) {
            String sresult = (null == retArray) ? "null" : retArray.length + " elements";
            m_tracer.exiting(TRC_CLASS_NAME, "querySnapshotMonthlyRequests", sresult);
        }
        return retArray;
    }


    /**
     * Returns seven daily summaries for the given week of the month, starting on its Sunday. Month
     * is 1-based.
     */
    public RequestSummary[] querySnapshotWeeklyRequests(RuntimeServiceHandle handle, int month, int year, int week) throws RuntimeServiceException {
        final String methodName = "querySnapshotWeeklyRequests";
        final boolean logEnterExit = m_tracer.isLoggable(Level.FINEST);
        if (logEnterExit) {
            m_tracer.entering(TRC_CLASS_NAME, "querySnapshotWeeklyRequests",
                    Integer.toString(month), Integer.toString(year), Integer.toString(week));
        }
        HandleImpl h = (HandleImpl) handle;
        PreparedStatement pstmt = null;
        ResultSet rset = null;
        String strStmtProcessed = null;
        String strStmtScheduled = null;
        RequestSummary summary = null;
        ArrayList<RequestSummary> summaryList = new ArrayList<RequestSummary>();

        final String isolationGroup = getIsolationGroup();
        final String processGroup = getProcessGroup();

        int countSucceeded = 0;
        int countWarning = 0;
        int countError = 0;
        int countCancel = 0;
        int countScheduled = 0;

        Calendar initTime = getCurrentTimeAsCalendarRSE();
        Calendar startTime = getCurrentTimeAsCalendarRSE();
        Calendar endTime = getCurrentTimeAsCalendarRSE();

        initTime.set(year, month - 1, 1, 0, 0, 0);
        // Unlike the monthly path, the milliseconds are cleared here because this calendar sets
        // the start of the loop.
        initTime.set(Calendar.MILLISECOND, 0);
        // The week's Sunday can fall in the previous month, for example in week 1 when the 1st is
        // mid-week.
        initTime.set(Calendar.WEEK_OF_MONTH, week);
        initTime.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        // this is the first day of the week
        initTime.getTime();

        // Day, month and year are read back from the resolved calendar, so a Sunday in the
        // previous month or year is used as it is.
        int initDay = initTime.get(Calendar.DAY_OF_MONTH);
        int initMonth = initTime.get(Calendar.MONTH);
        int initYear = initTime.get(Calendar.YEAR);

        strStmtProcessed = "SELECT COUNT(*) CNT, STATE FROM REQUEST_HISTORY WHERE groupname = ? AND processgroup = ? AND STATE IN (9, 10, 11, 12) AND PROCESSEND >= ? AND PROCESSEND < ? AND (deleted <> 'Y') GROUP BY STATE";
        strStmtScheduled = "SELECT COUNT(*) CNT FROM REQUEST_HISTORY WHERE groupname = ? AND processgroup = ? AND SCHEDULED >= ? AND SCHEDULED < ? AND (deleted <> 'Y')";
        
        // i can exceed the month's length near the end of the week. Each such day relies on the
        // calendar rolling it over into the next month.
        for (int i = initDay; i < (initDay + 7); ++i) {
            startTime.set(initYear, initMonth, i, 0, 0, 0);
            startTime.set(Calendar.MILLISECOND, 0);
            startTime.getTime();
            // Same half-open [day, next day) bucket as the monthly query. The last day of a month
            // rolls into the next month.
            endTime.set(initYear, initMonth, (i + 1), 0, 0, 0);
            endTime.set(Calendar.MILLISECOND, 0);
            endTime.getTime();

            Timestamp startTimestamp = RtsUtil.calendarToTimestamp(startTime);
            Timestamp endTimestamp = RtsUtil.calendarToTimestamp(endTime);

            // Reset per bucket so states missing from this day's result report 0.
            countSucceeded = 0;
            countWarning = 0;
            countError = 0;
            countCancel = 0;
            countScheduled = 0;
            try {
                pstmt = h.createPreparedStatement(strStmtProcessed);
                int paramIdx = 0;
                ++paramIdx;
                pstmt.setString(paramIdx, isolationGroup);
                ++paramIdx;
                pstmt.setString(paramIdx, processGroup);
                ++paramIdx;
                pstmt.setTimestamp(paramIdx, startTimestamp, sqlReferenceCalendar());
                ++paramIdx;
                pstmt.setTimestamp(paramIdx, endTimestamp, sqlReferenceCalendar());
                rset = pstmt.executeQuery();
                while (rset.next()) {
                    int rsStateValue = rset.getInt("state");
                    // Column 1 is the per-state count. Only the four terminal states below are
                    // kept.
                    switch (State.getState(rsStateValue)) {
                        case SUCCEEDED:
                            countSucceeded = rset.getInt(1);
                            break;
                        case WARNING:
                            countWarning = rset.getInt(1);
                            break;
                        case ERROR:
                            countError = rset.getInt(1);
                            break;
                        case CANCELLED:
                            countCancel = rset.getInt(1);
                            break;
                        default:
                            break;
                    }
                }
                rset.close();
            } catch (SQLException sqle) {
                if (m_tracer.isLoggable(Level.FINEST)) {
                    m_tracer.logp(Level.FINEST, TRC_CLASS_NAME, methodName, strStmtProcessed);
                }
                traceSQLException(Level.FINE, methodName, sqle);
                String exm = essMessages().exmRtsRetrieveSummaryData(sqle);
                throw new RuntimeServiceException(exm, sqle);
            } finally {
                // Closes the statement whether or not the query failed.
                sqlCloseLogError(pstmt);
                pstmt = null;
            }

            try {
                pstmt = h.createPreparedStatement(strStmtScheduled);
                int paramIdx = 0;
                ++paramIdx;
                pstmt.setString(paramIdx, isolationGroup);
                ++paramIdx;
                pstmt.setString(paramIdx, processGroup);
                ++paramIdx;
                pstmt.setTimestamp(paramIdx, startTimestamp, sqlReferenceCalendar());
                ++paramIdx;
                pstmt.setTimestamp(paramIdx, endTimestamp, sqlReferenceCalendar());
                rset = pstmt.executeQuery();
                if (rset.next()) {
                    countScheduled = rset.getInt(1);
                }
                rset.close();
            } catch (SQLException sqle) {
                if (m_tracer.isLoggable(Level.FINEST)) {
                    m_tracer.logp(Level.FINEST, TRC_CLASS_NAME, methodName, strStmtScheduled);
                }
                traceSQLException(Level.FINE, methodName, sqle);
                String exm = essMessages().exmRtsRetrieveSummaryData(sqle);
                throw new RuntimeServiceException(exm, sqle);
            } finally {
                sqlCloseLogError(pstmt);
                pstmt = null;
            }

            summary = new RequestSummary(startTime, countScheduled, countSucceeded, countWarning, countError, countCancel);
            summaryList.add(summary);
        }

        RequestSummary[] retArray = null;
        if (!summaryList.isEmpty()) {
            retArray = summaryList.toArray(new RequestSummary[0]);
        }
        if (logEnterExit) {
            String sresult = (null == retArray) ? "null" : retArray.length + " elements";
            m_tracer.exiting(TRC_CLASS_NAME, "querySnapshotWeeklyRequests", sresult);
        }
        return retArray;
    }


    /**
     * Returns 24 hourly summaries for the given day. Month is 1-based, and any SQLException aborts
     * the whole call.
     */
    public RequestSummary[] querySnapshotDailyRequests(RuntimeServiceHandle handle, int month, int year, int day) throws RuntimeServiceException {
        final String methodName = "querySnapshotDailyRequests";
        final boolean logEnterExit = m_tracer.isLoggable(Level.FINEST);
        if (logEnterExit) {
            m_tracer.entering(TRC_CLASS_NAME, "querySnapshotDailyRequests",
                    Integer.toString(month), Integer.toString(year), Integer.toString(day));
        }
        HandleImpl h = (HandleImpl) handle;
        PreparedStatement pstmt = null;
        ResultSet rset = null;
        String strStmtProcessed = null;
        String strStmtScheduled = null;
        RequestSummary summary = null;
        ArrayList<RequestSummary> summaryList = new ArrayList<RequestSummary>();

        final String isolationGroup = getIsolationGroup();
        final String processGroup = getProcessGroup();

        int countSucceeded = 0;
        int countWarning = 0;
        int countError = 0;
        int countCancel = 0;
        int countScheduled = 0;

        Calendar startTime = getCurrentTimeAsCalendarRSE();
        Calendar endTime = getCurrentTimeAsCalendarRSE();

        strStmtProcessed = "SELECT COUNT(*) CNT, STATE FROM REQUEST_HISTORY WHERE groupname = ? AND processgroup = ? AND STATE IN (9, 10, 11, 12) AND PROCESSEND >= ? AND PROCESSEND < ? AND (deleted <> 'Y') GROUP BY STATE";
        strStmtScheduled = "SELECT COUNT(*) CNT FROM REQUEST_HISTORY WHERE groupname = ? AND processgroup = ? AND SCHEDULED >= ? AND SCHEDULED < ? AND (deleted <> 'Y')";

        for (int i = 0; i <= 23; ++i) {
            // Hour i of the requested day, with minutes and seconds zeroed. Milliseconds are
            // cleared on the next line.
            startTime.set(year, month - 1, day, i, 0, 0);
            startTime.set(Calendar.MILLISECOND, 0);
            startTime.getTime();
            // For i = 23 the hour is 24, which relies on the calendar rolling it over to midnight
            // of the following day. Each bucket is [hour, next hour).
            endTime.set(year, month - 1, day, (i + 1), 0, 0);
            endTime.set(Calendar.MILLISECOND, 0);
            endTime.getTime();

            Timestamp startTimestamp = RtsUtil.calendarToTimestamp(startTime);
            Timestamp endTimestamp = RtsUtil.calendarToTimestamp(endTime);

            // Reset per bucket so an hour with no rows reports zeros.
            countSucceeded = 0;
            countWarning = 0;
            countError = 0;
            countCancel = 0;
            countScheduled = 0;
            try {
                pstmt = h.createPreparedStatement(strStmtProcessed);
                int paramIdx = 0;
                ++paramIdx;
                pstmt.setString(paramIdx, isolationGroup);
                ++paramIdx;
                pstmt.setString(paramIdx, processGroup);
                ++paramIdx;
                pstmt.setTimestamp(paramIdx, startTimestamp, sqlReferenceCalendar());
                ++paramIdx;
                pstmt.setTimestamp(paramIdx, endTimestamp, sqlReferenceCalendar());
                rset = pstmt.executeQuery();
                while (rset.next()) {
                    int rsStateValue = rset.getInt("state");
                    // Column 1 is the per-state count. Other states are ignored.
                    switch (State.getState(rsStateValue)) {
                        case SUCCEEDED:
                            countSucceeded = rset.getInt(1);
                            break;
                        case WARNING:
                            countWarning = rset.getInt(1);
                            break;
                        case ERROR:
                            countError = rset.getInt(1);
                            break;
                        case CANCELLED:
                            countCancel = rset.getInt(1);
                            break;
                        default:
                            break;
                    }
                }
                rset.close();
            } catch (SQLException sqle) {
                if (m_tracer.isLoggable(Level.FINEST)) {
                    m_tracer.logp(Level.FINEST, TRC_CLASS_NAME, methodName, strStmtProcessed);
                }
                traceSQLException(Level.FINE, methodName, sqle);
                String exm = essMessages().exmRtsRetrieveSummaryData(sqle);
                throw new RuntimeServiceException(exm, sqle);
            } finally {
                sqlCloseLogError(pstmt);
                pstmt = null;
            }

            try {
                pstmt = h.createPreparedStatement(strStmtScheduled);
                int paramIdx = 0;
                ++paramIdx;
                pstmt.setString(paramIdx, isolationGroup);
                ++paramIdx;
                pstmt.setString(paramIdx, processGroup);
                ++paramIdx;
                pstmt.setTimestamp(paramIdx, startTimestamp, sqlReferenceCalendar());
                ++paramIdx;
                pstmt.setTimestamp(paramIdx, endTimestamp, sqlReferenceCalendar());

                rset = pstmt.executeQuery();
                // A plain COUNT(*) always yields one row, which is 0 when nothing was scheduled in
                // this hour.
                if (rset.next()) {
                    countScheduled = rset.getInt(1);
                }
                rset.close();
            } catch (SQLException sqle) {
                if (m_tracer.isLoggable(Level.FINEST)) {
                    m_tracer.logp(Level.FINEST, TRC_CLASS_NAME, methodName, strStmtScheduled);
                }
                traceSQLException(Level.FINE, methodName, sqle);
                String exm = essMessages().exmRtsRetrieveSummaryData(sqle);
                throw new RuntimeServiceException(exm, sqle);
            } finally {
                // Always releases the statement, including when the exception is rethrown.
                sqlCloseLogError(pstmt);
                pstmt = null;
            }
            summary = new RequestSummary(startTime, countScheduled, countSucceeded, countWarning, countError, countCancel);
            summaryList.add(summary);
        }

        RequestSummary[] retArray = null;
        if (!summaryList.isEmpty()) {
            retArray = summaryList.toArray(new RequestSummary[0]);
        }
        if (logEnterExit) {
            String sresult = (null == retArray) ? "null" : retArray.length + " elements";
            m_tracer.exiting(TRC_CLASS_NAME, "querySnapshotDailyRequests", sresult);
        }
        return retArray;
    }

}
