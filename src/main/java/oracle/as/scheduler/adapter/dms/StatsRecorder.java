package oracle.as.scheduler.adapter.dms;

import java.util.Set;
import java.util.logging.Level;

import oracle.as.scheduler.MetadataObjectId;
import oracle.as.scheduler.localization.EssMessages;
import oracle.as.scheduler.runtime.DiagnosticResource;
import oracle.as.scheduler.runtime.RuntimeStore;
import oracle.dms.instrument.Event;
import oracle.dms.instrument.Noun;
import oracle.dms.instrument.PhaseEvent;
import oracle.dms.instrument.Refresh;
import oracle.dms.instrument.Sensor;
import oracle.dms.instrument.State;

/**
 * Containment class for all DMS components required by the Scheduler.
 * 
 */
public class StatsRecorder
{
    private static final String TRC_CLASS_NAME =
        StatsRecorder.class.getName();
    private static final boolean DEBUG_ON = false;

    private static final String DMS_PATH_SEP = "^";

    /**
     * Separator associated with the Work Assignment key
     */
    private static final String WA_PATH_SEP = "/";

    // *** DMS components ***

    static public final String SCHEDULER = "Scheduler";
    static public final String PROCESSOR = "Processor";
    static public final String DISPATCHER = "Dispatcher";
    static public final String WORKASSIGNMENT = "WorkAssignment";

    // *** DMS Namespace types/categories ***

    static public final String PROCESSOR_TYPE = "Scheduler_Processor";
    static public final String DISPATCHER_TYPE = "Scheduler_Dispatcher";
    static public final String WORKASSIGNMENT_TYPE = "Scheduler_WorkAssignment";

    // *** Request Stats ***

    static public final String ERROR = "error";
    static public final String SUCCEEDED = "succeeded";
    static public final String CANCELLED = "cancelled";
    static public final String WARNING = "warning";
    static public final String BLOCKED = "blocked";
    static public final String PROCESSING = "processing";
    static public final String STATUS = "status";
    static public final String START = "start";
    static public final String PROCESSED = "processed";
    static public final String ACTIVEWA = "activeAssignments";
    static public final String PASSIVEWA = "passiveAssignments";
    static public final String FAILED = "failed";

    static public final String LATENCY = "latency";

    // **** Work assignment stats ****
    static public final String WA_READY_COUNT = "readyCount";
    static public final String WA_MAX_READY_WAIT_TIME = "maxReadyWaitTime";
    static public final String WA_AVG_READY_WAIT_TIME = "avgReadyWaitTime";
    static public final String WA_ERROR_COUNT = "errorCount";
    
    // **** PROCESSOR DESCRIPTIONS ****
    static public final String PROCESSOR_LATENCY =
        "Time taken by processor to pick up a ready request";

    static public final String PROCESSOR_SUCCEEDED =
        "Number of requests processed whose terminal state is successful";
    static public final String PROCESSOR_CANCELLED =
        "Number of requests processed whose terminal state is cancelled";
    static public final String PROCESSOR_WARNING =
        "Number of requests processed whose terminal state is warning";
    static public final String PROCESSOR_ERROR =
        "Number of requests processed whose terminal state is error";

    static public final String PROCESSOR_BLOCKED =
        "Number of requests in BLOCKED state in the isolation group";
    static public final String PROCESSOR_PROCESSING =
        "Request processing phase information";
    static public final String PROCESSOR_STATUS =
        "State of the request processor";
    static public final String PROCESSOR_START =
        "Start time of request processor";
    static public final String PROCESSOR_PROCESSED =
        "Total number of requests processed";
    static public final String PROCESSOR_ACTIVEWA =
        "Total number of active work assignments";
    static public final String PROCESSOR_PASSIVEWA =
        "Total number of passive work assignments";

    // **** Dispatcher Descriptions ****
    static public final String DISPATCHER_STATUS =
        "State of the request dispatcher";
    static public final String DISPATCHER_START =
        "Start time of request dispatcher";
    static public final String DISPATCHER_LATENCY =
        "Time taken by Dispatcher to pick a request for dispatching";
    static public final String DISPATCHER_PROCESSING =
        "Dispatcher processing phase information";
    static public final String DISPATCHER_PROCESSED =
        "Total number of requests dispatched";
    static public final String DISPATCHER_SUCCEEDED =
        "Total number of successfully dispatched requests";
    static public final String DISPATCHER_FAILED =
        "Total number of requests that failed to be dispatched";

    // **** Work Assignment Stats ****
    public static final String WA_READY_COUNT_DESCR =
        "Number of requests in READY state that could be processed by the work assignment";

    public static final String WA_MAX_READY_WAIT_TIME_DESCR =
        "Maximum ready wait time of the ready requests that could be processed by the work assignment";

    public static final String WA_AVG_READY_WAIT_TIME_DESCR =
        "Average ready wait time of the ready requests that could be processed by the work assignment";
    public static final String WA_ERROR_COUNT_DESCR =
        "Number of requests processed by the work assignment that are in ERROR state";


    /**
     * Initialize DMS components related to the Scheduler.
     * @return True if successful, false otherwise.
     */
    public static boolean init()
    {
        try
        {
            // Setup nouns and namespace types
            Noun.create(getNounPath(PROCESSOR), PROCESSOR_TYPE);
            Noun.create(getNounPath(DISPATCHER), DISPATCHER_TYPE);
            Noun.create(getNounPath(WORKASSIGNMENT));

            // Processor statistics
            String metricName =
                getMetricName(PROCESSOR, ERROR);
            // Processor error, succeeded, cancelled, warning and processed are Events. They are
            // recorded through event(), not through the State methods.
            Event e =
                Event.create(metricName, PROCESSOR_ERROR);
            e.reset();

            metricName =
                getMetricName(PROCESSOR, SUCCEEDED);
            e =
                Event.create(metricName, PROCESSOR_SUCCEEDED);
            e.reset();

            metricName =
                getMetricName(PROCESSOR, CANCELLED);
            e =
                Event.create(metricName, PROCESSOR_CANCELLED);
            e.reset();

            metricName =
                getMetricName(PROCESSOR, WARNING);
            e =
                Event.create(metricName, PROCESSOR_WARNING);
            e.reset();

            metricName =
                getMetricName(PROCESSOR, PROCESSED);
            e =
                Event.create(metricName, PROCESSOR_PROCESSED);
            e.reset();

            metricName =
                getMetricName(PROCESSOR, PROCESSING);
            PhaseEvent pe =
                PhaseEvent
                    .create(metricName, PROCESSOR_PROCESSING,
                            511);
            pe.reset();

            metricName = getMetricName(PROCESSOR, STATUS);
            State s =
                State.create(metricName, (byte) 5, "",
                             PROCESSOR_STATUS);
            metricName =
                getMetricName(PROCESSOR, START);
            s =
                State.create(metricName, (byte) 5, "",
                             PROCESSOR_START);

            // The work assignment counts start at zero, so they report a number before the first
            // update. The status and start states above get no initial value.
            metricName =
                getMetricName(PROCESSOR, ACTIVEWA);
            s =
                State.create(metricName, (byte) 3, "",
                             PROCESSOR_ACTIVEWA);
            s.update(0);

            metricName =
                getMetricName(PROCESSOR, PASSIVEWA);
            s =
                State.create(metricName, (byte) 3, "",
                             PROCESSOR_PASSIVEWA);
            s.update(0);

            // Processor blocked count is a sensor which lazily fetches the blocked
            // count from the database instead of updating the state every time the 
            // request blocked state is changed. RefreshSensorFromDatabase is used 
            // to lazily fetch this count.
            metricName = getMetricName(PROCESSOR, BLOCKED);
            s =
                State.create(metricName, (byte) 3, "",
                             PROCESSOR_BLOCKED);
            s.update(0);

            // The refresh is attached after the zero is set, so the state starts at zero until the
            // refresh supplies a value.
            Refresh refresh = null;
            refresh = new RefreshSensorFromDatabase();
            s.setRefresh(refresh);

            metricName =
                getMetricName(PROCESSOR, LATENCY);
            pe =
                PhaseEvent
                    .create(metricName, PROCESSOR_LATENCY,
                            511);
            pe.reset();

            // Dispatcher Statistics
            metricName = getMetricName(DISPATCHER, STATUS);
            s =
                State.create(metricName, (byte) 5, "",
                             DISPATCHER_STATUS);
            metricName =
                getMetricName(DISPATCHER, START);
            s =
                State.create(metricName, (byte) 5, "",
                             DISPATCHER_START);

            metricName =
                getMetricName(DISPATCHER, LATENCY);
            pe =
                PhaseEvent
                    .create(metricName, DISPATCHER_LATENCY,
                            511);
            pe.reset();

            metricName =
                getMetricName(DISPATCHER, PROCESSING);
            pe =
                PhaseEvent
                    .create(metricName, DISPATCHER_PROCESSING,
                            511);
            pe.reset();

            metricName =
                getMetricName(DISPATCHER, PROCESSED);
            e =
                Event.create(metricName, DISPATCHER_PROCESSED);
            e.reset();

            // The dispatcher failed and succeeded counts are States, not Events. Callers must use
            // incrementState or updateState for them. Passing them to event() fails the cast and
            // is logged at WARNING.
            metricName =
                getMetricName(DISPATCHER, FAILED);
            s =
                State.create(metricName, (byte) 3, "",
                             DISPATCHER_FAILED);
            s.update(new Integer(0));

            metricName =
                getMetricName(DISPATCHER, SUCCEEDED);
            s =
                State.create(metricName, (byte) 3, "",
                             DISPATCHER_SUCCEEDED);
            s.update(new Integer(0));

            return true;
        }
        catch (Throwable th)
        {
            getMessages().logp(Level.WARNING, TRC_CLASS_NAME, "init",
                               th);
            return false;
        }
    }

    /**
     * Initializes the work assignment statistics for a given set of metadata objects.
     * @param waMids {@link MetadataObjectId}
     * @return True if successful, false otherwise.
     */
    public static boolean initWorkAssignmentStats(Set<MetadataObjectId> waMids, 
                                        DiagnosticResource ra, RuntimeStore rtStore)
    {
         boolean statsCreated = true;

         for (MetadataObjectId mid : waMids)
         {
             // Every id in the set is initialized, even after an earlier id returns false. An
             // empty set returns true.
             statsCreated = initWorkAssignmentSensors(mid, ra, rtStore) && statsCreated;
         }
         return statsCreated;
    }   // initWorkAssignmentStats

    /**
     * Initializes the work assignment statistics for a given metadata object.
     * @param waMid {@link MetadataObjectId}
     * @return True if successful, false otherwise.
     */
    public static boolean initWorkAssignmentStats(MetadataObjectId waMid, 
                                        DiagnosticResource ra, RuntimeStore rtStore)
    {
         return initWorkAssignmentSensors(waMid, ra, rtStore);
    }

    /**
     * Creates the work assignment noun and its four sensors only when no noun exists yet at
     * "^Scheduler^WorkAssignment^" plus the id's string form. A later call for the same id creates
     * nothing and still returns true, so repeated calls are harmless. Any Throwable is logged at
     * WARNING and turns into false.
     */
    public static boolean initWorkAssignmentSensors(MetadataObjectId  waMid, 
                                        DiagnosticResource ra, RuntimeStore rtStore)
    {
        try
        {
            String waNounPath = getWorkAssignmentNounPath(waMid);
            Noun waNoun = Noun.get(waNounPath);

            boolean doCreate = false;
            if (null == waNoun)
            {
                waNoun = Noun.create(waNounPath, WORKASSIGNMENT_TYPE);
                doCreate = true;
            }
            // Sensors are created only together with a new noun. If a noun already exists without
            // some of these sensors, they are not added here.
            if (doCreate)
            {
                State readyCountState = createWASensor(waNoun, 
                                          WA_READY_COUNT, 0, WA_READY_COUNT_DESCR);        
                State maxReadyWaitTimeState = createWASensor(waNoun, 
                                          WA_MAX_READY_WAIT_TIME, 0, WA_MAX_READY_WAIT_TIME_DESCR);
                State avgReadyWaitTimeState = createWASensor(waNoun, 
                                          WA_AVG_READY_WAIT_TIME,0, WA_AVG_READY_WAIT_TIME_DESCR);
                // One RefreshWAStats instance, built from this id, ra and rtStore, is shared by
                // the three ready-wait states. The error count state gets no refresh and changes
                // only through incrementWAState.
                Refresh refresh = null;
                refresh = new RefreshWAStats(waMid, ra, rtStore);

                readyCountState.setRefresh(refresh);
                maxReadyWaitTimeState.setRefresh(refresh);
                avgReadyWaitTimeState.setRefresh(refresh);
                createWASensor(waNoun, WA_ERROR_COUNT, 0, WA_ERROR_COUNT_DESCR); 
            }
            return true;
        }
        catch (Throwable th)
        {
            getMessages().logp(Level.WARNING, TRC_CLASS_NAME, "initWorkAssignmentSensors", 
                               th);
            return false;
        }
    }
    /**
     * Remove the work assignment statistics for a given metadata object.
     * Does not throw exceptions.
     * @param waMid {@link MetadataObjectId}
     */
    public static void destroyWorkAssignmentSensors(MetadataObjectId waMid)
    {
        // Never throws. Destroying a noun that is already gone is only logged at FINE, so calling
        // this twice is harmless.
        try
        {
            String waNounPath = getWorkAssignmentNounPath(waMid);
            Noun waNoun = Noun.get(waNounPath);

            // Destroying the noun removes all four work assignment sensors created under it.
            if (waNoun != null)
            {
                waNoun.destroy();
            }
            else 
            {
                getMessages().logp(Level.FINE, TRC_CLASS_NAME, "destroyWorkAssignmentSensors", 
                                    "WA Noun does not exist. "+ waNounPath);
            }
        }
        catch (Throwable th)
        {
            getMessages().logp(Level.WARNING, TRC_CLASS_NAME, "destroyWorkAssignmentSensors", 
                               th);
        }
    }

    /**
     * Returns the noun representing the work assignment.
     * @param waMid {@link MetadataObjectId}
     * @return {@link Noun}
     */
    public static Noun getWorkAssignmentNoun(MetadataObjectId waMid)
    {
        // Unlike the other work assignment methods, this has no try/catch. A null waMid throws
        // NullPointerException from toString, and an absent noun returns null.
        String waNounPath = getWorkAssignmentNounPath(waMid);
        Noun waNoun = Noun.get(waNounPath);
        return waNoun;
    }

    /**
     * Creates a State under the given noun only when Sensor.get finds nothing for the bare sensor
     * name, and gives it the initial value as a Long. Otherwise it creates nothing and returns
     * null.
     */
    private static State createWASensor(Noun waNoun, String sensorName, long initialValue, 
                                          String description)
        throws Exception
    {
        if (Sensor.get(sensorName) == null)
        {
            State state = 
                State.create(waNoun, sensorName, (byte) 2, "", description);
            state.update(new Long(initialValue));
            return state;
        }	
        return null;
    }

    /**
     * Sends an event occurrence to the dms repository.
     * @param component Component name.
     * @param sensor Sensor name for the component.
     */
    public static void event(String component, String sensor)
    {
        try
        {
            String name = getMetricName(component, sensor);
            // The cast assumes the caller names an Event. Naming a State or PhaseEvent throws
            // ClassCastException, which is logged at WARNING rather than the INFO used for a
            // missing sensor.
            Event e = (Event) Sensor.get(name);
            if (e != null)
            {
                e.occurred();
            }
            else
            {
                getMessages().logp(Level.INFO, TRC_CLASS_NAME, "event",
                                   "DMS Event does not exist. " + name);
            }
        }
        catch (Throwable th)
        {
            getMessages().logp(Level.WARNING, TRC_CLASS_NAME, "event", th);
        }
    }

    /**
     * Starts a phase event.
     * @param component Component name.
     * @param sensor Sensor name for the component.
     * @return Start time associated with the phase event.
     */
    public static long startPhaseEvent(String component, String sensor)
    {
        // -1 is returned when the sensor is missing or any error occurs. The value is meant to go
        // back to stopPhaseEvent with the same component and sensor.
        long token = -1;
        try
        {
            String name = getMetricName(component, sensor);
            // As in event(), a sensor of another type fails this cast and is logged at WARNING.
            PhaseEvent e = (PhaseEvent) Sensor.get(name);
            if (e != null)
            {
                token = e.start();
            }
            else
            {
                getMessages().logp(Level.INFO, TRC_CLASS_NAME,
                                   "startPhaseEvent",
                                   "Unable to start the phase event. " + name);
            }
        }
        catch (Throwable th)
        {
            getMessages().logp(Level.WARNING, TRC_CLASS_NAME,
                               "startPhaseEvent", th);
        }
        return token;
    }

    /**
     * Starts a phase event.
     * @param component Component name.
     * @param sensor Sensor name for the component.
     * @param token The start time of a phase event.
     */
    public static void startPhaseEvent(String component, String sensor,
                                       long token)
    {
        try
        {
            String name = getMetricName(component, sensor);
            // The given token is passed unchanged to start. A missing sensor is only logged, so
            // the matching stop call finds no sensor either.
            PhaseEvent e = (PhaseEvent) Sensor.get(name);
            if (e != null)
            {
                e.start(token);
            }
            else
            {
                getMessages().logp(Level.INFO, TRC_CLASS_NAME,
                                   "startPhaseEvent",
                                   "Unable to start the phase event. " + name);
            }
        }
        catch (Throwable th)
        {
            getMessages().logp(Level.WARNING, TRC_CLASS_NAME,
                               "startPhaseEvent", th);
        }
    }

    /**
     * Stops a phase event.
     * @param component Component name.
     * @param sensor Sensor name for the component.
     * @param token The start time of a phase event.
     */
    public static void stopPhaseEvent(String component, String sensor,
                                      long token)
    {
        try
        {
            String name = getMetricName(component, sensor);
            PhaseEvent e = (PhaseEvent) Sensor.get(name);
            if (e != null)
            {
                // The token should come from startPhaseEvent for the same component and sensor.
                e.stop(token);
            }
            else
            {
                getMessages().logp(Level.INFO, TRC_CLASS_NAME,
                                   "stopPhaseEvent",
                                   "Unable to stop the phase event. " + name);
            }
        }
        catch (Throwable th)
        {
            getMessages().logp(Level.WARNING, TRC_CLASS_NAME, "stopPhaseEvent",
                               th);
        }
    }

    /**
     * Updates the State sensor with new state.
     * @param component Component name.
     * @param sensor Sensor name for the component.
     * @param state Object to be stored.
     */
    public static void updateState(String component, String sensor,
                                   Object state)
    {
        try
        {
            String name = getMetricName(component, sensor);
            State s = (State) Sensor.get(name);
            if (s != null)
            {
                // The object is passed unchanged to the State's update. Any failure it raises is
                // logged at WARNING, not thrown.
                s.update(state);
            }
            else
            {
                getMessages().logp(Level.INFO, TRC_CLASS_NAME, "updateState",
                                   "Unable to update the state. " + name);
            }
        }
        catch (Throwable th)
        {
            getMessages().logp(Level.WARNING, TRC_CLASS_NAME, "updateState",
                               th);
        }
    }

    /**
     * Updates the State sensor with new state.
     * @param component Component name.
     * @param sensor Sensor name for the component.
     * @param state integer value to be stored.
     */
    public static void updateState(String component, String sensor, int state)
    {
        try
        {
            String name = getMetricName(component, sensor);
            State s = (State) Sensor.get(name);
            if (s != null)
            {
                // This overload passes the int as is, not boxed by the caller.
                s.update(state);
            }
            else
            {
                getMessages().logp(Level.INFO, TRC_CLASS_NAME, "updateState",
                                   "Unable to update the state. " + name);
            }
        }
        catch (Throwable th)
        {
            getMessages().logp(Level.WARNING, TRC_CLASS_NAME, "updateState",
                               th);
        }
    }

    /**
     * Increments the numeric state sensor with new state.
     * @param component Component name.
     * @param sensor    Sensor name for the component.
     * @param count     Integer valued count. 
     */
    public static void incrementState(String component, String sensor,
                                      int count)
    {
        try
        {
            String name = getMetricName(component,sensor);
            
            // Only State sensors can be incremented. For this class those are the active, passive
            // and blocked processor counts and the dispatcher failed and succeeded counts.
            State state = (State) Sensor.get(name);
            if (state != null)
            {
                // count may be negative, and it is passed straight to increment.
                state.increment(count);
            }
            else
            {
                getMessages().logp(Level.INFO, TRC_CLASS_NAME, "incrementState",
                                   "Unable to increment the state. " + name);
            }
        }
        catch (Throwable th)
        {
            getMessages().logp(Level.WARNING, TRC_CLASS_NAME, "incrementState",
                               th);
        }
    }

    /**
     * Increments the numeric state sensor for the work assignment with new state.
     * @param waMid {@link MetadataObjectId}
     * @param sensorName    Sensor name for the work assignment.
     * @param count     Long valued count. 
     */
    public static void incrementWAState(MetadataObjectId waMid, String sensorName,
                                      long count)
    {
        try
        {
            String waNounPath = getWorkAssignmentNounPath(waMid);
            Noun waNoun = Noun.get(waNounPath);

            if (waNoun != null)
            {
                // Here the sensor is looked up through the noun by its short name, such as
                // "errorCount", not by a full "^"-separated path as in the component methods.
                State state = (State) waNoun.getSensor(sensorName);
                if (state != null)
                {
                    state.increment(count);
                }
                else
                {
                    getMessages().logp(Level.INFO, TRC_CLASS_NAME, "incrementWAState",
                                       "Unable to increment the state. " + sensorName);
                }
            }
            else 
            {
                // A missing noun is logged only at FINE, because the work assignment may already
                // have been destroyed. A missing sensor on an existing noun is logged at INFO.
                getMessages().logp(Level.FINE, TRC_CLASS_NAME, "incrementWAState", 
                                   "WA Noun does not exist. " + waNounPath);
            }
        }
        catch (Throwable th)
        {
            getMessages().logp(Level.WARNING, TRC_CLASS_NAME, "incrementWAState",
                               th);
        }
    }

    /**
     * Returns the full qualified sensor name that is of the format <br>
     * "^NounName^...^NounName^SensorName".
     * @param componentName Component Name. for e.g Processor
     * @param sensorName Sensor name
     * @return Sensor name
     */

    public static String getMetricName(String componentName, String sensorName)
    {
        // 500 is only the initial capacity; longer names still work. Example:
        // getMetricName("Processor", "error") gives "^Scheduler^Processor^error".
        StringBuffer sb = new StringBuffer(500);
        sb.append(getNounPath(componentName));
        sb.append(DMS_PATH_SEP);
        sb.append(sensorName);
        return sb.toString();
    }

    /**
     * Returns the noun path for the work assignment that is of the format <br>
     * "^Scheduler^WorkAssignment^NounName".
     * @param waMid {@link MetadataObjectId}
     * @return work assignment noun path.
     */
    public static String getWorkAssignmentNounPath(MetadataObjectId  waMid)
    {
        // For an id whose toString() is "X", this gives "^Scheduler^WorkAssignment^X".
        String nounPath = getNounPath(WORKASSIGNMENT, getWorkAssignmentNounName(waMid));
        return nounPath;
    }

    /**
     * Returns the noun name for the work assignment, which is the string
     * form of its metadata object id.
     * @param waMid {@link MetadataObjectId}
     * @return work assignment noun name
     */
    public static String getWorkAssignmentNounName(MetadataObjectId waMid)
    {
        // A null waMid throws NullPointerException here. Two ids with the same string form share
        // one noun.
        String nounName = waMid.toString();
        return nounName;
    }

    /**
     * Generates an absolute noun path for the given component names by
     * concatenating them by use of the '^' qualifier to form
     * paths of the format: "^Scheduler^..."
     * @param componentName String[]
     * @return The absolute noun path of the leaf element.
     */
    static String getNounPath(String... componentName)
    {
        // Every path starts with "^Scheduler". With no arguments the result is just "^Scheduler";
        // each argument adds "^" plus its value, e.g. ("Dispatcher") gives
        // "^Scheduler^Dispatcher".
        StringBuffer sb = new StringBuffer(500);
        sb.append(DMS_PATH_SEP);
        sb.append(SCHEDULER);
        for (String name : componentName)
        {
            sb.append(DMS_PATH_SEP);
            sb.append(name);
        }
        return sb.toString();
    }

    /**
     * The message instance is fetched on every call rather than held in a field.
     */
    private static EssMessages getMessages()
    {
        return EssMessages.getInstance();
    }

}
