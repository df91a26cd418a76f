/*
 * Static helpers that classify request states, process phases, request types and event names, and
 * that convert between runtime-service exceptions and core exceptions. The sets are built once in
 * private static fields, and each getter returns a fresh copy, so a caller can change what it
 * receives without affecting the shared sets. canCompleteRequest joins the terminal-state test
 * with a single prerequisite phase. The two throw methods map types in the same order in both
 * directions, so store access, lock and recoverable failures keep their kind whichever way they
 * cross.
 */
package oracle.as.scheduler.core;

import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;

import oracle.as.scheduler.ProcessPhase;
import oracle.as.scheduler.RequestMode;
import oracle.as.scheduler.RequestParameters;
import oracle.as.scheduler.RequestType;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.RuntimeStoreAccessException;
import oracle.as.scheduler.RuntimeStoreLockException;
import oracle.as.scheduler.State;
import oracle.as.scheduler.runtime.RuntimeStoreAccessRecoverableException;

public class InternalUtils
{
  /**
   * Private, and reachable only through copies made by the getters below, so callers cannot change
   * the shared set.
   */
  private static final EnumSet<State> Terminal_States =
    State.getTerminalStates();
  /**
   * For recurring parents only FINISHED and CANCELLED count as terminal, in place of State's
   * general terminal set.
   */
  private static final EnumSet<State> RecurParent_Terminal_States =
    EnumSet.of(State.FINISHED, State.CANCELLED);
  private static final EnumSet<State> RefreshMetadata_States =
    EnumSet.of(State.WAIT, State.READY, State.BLOCKED,
               State.HOLD, State.SCHEDULE_ENDED);
  /**
   * EnumSet.range includes both end points and every constant declared between them. Membership
   * therefore follows ProcessPhase's declaration order, and a phase added inside that span joins
   * this set too.
   */
  private static final EnumSet<ProcessPhase> Terminal_Process_Phases =
    EnumSet.range(
      ProcessPhase.PostExecuteTerminalComplete, ProcessPhase.Complete);
  private static final EnumSet<ProcessPhase> PostExec_Complete_Process_Phases =
    EnumSet.range(ProcessPhase.PostExecuteComplete, ProcessPhase.Complete);
  /**
   * Only PostExecuteComplete qualifies, so Complete, although it is in the post-execute range
   * above, does not allow completion.
   */
  private static final EnumSet<ProcessPhase> CompleteRequest_Prerequisite_Phases =
    EnumSet.of(ProcessPhase.PostExecuteComplete);
  private static final EnumSet<ProcessPhase> Initial_Process_Phases =
    EnumSet.range(ProcessPhase.Initial, ProcessPhase.JobSetInitial);

  /**
   * Listed by name, not as a range, so a new phase joins this set only if it is added here.
   */
  private static final EnumSet<ProcessPhase> Processing_Process_Phases =
    EnumSet.of(
      ProcessPhase.ProcessSetupReady,
      ProcessPhase.PreProcessStart,
      ProcessPhase.PreProcessDelayed,
      ProcessPhase.PreProcessComplete,
      ProcessPhase.ExecuteInitiate,
      ProcessPhase.ExecuteInitiateComplete,
      ProcessPhase.ExecuteAsyncWait,
      ProcessPhase.ExecuteFinalize,
      ProcessPhase.ExecuteFinalizeAsync,
      ProcessPhase.ExecuteFinalizeComplete,
      ProcessPhase.ExecutePaused,
      ProcessPhase.PostProcessStart,
      ProcessPhase.PostProcessDelayed,
      ProcessPhase.PostProcessComplete
      );

  /**
   * Filled once by the static block below; lookups are exact, case-sensitive string matches.
   */
  private static final HashSet<String> Terminal_Event_Names;
  static
  {
    HashSet<String> setNames = new HashSet<String>();
    setNames.add("REQUEST_SUCCEEDED");
    setNames.add("REQUEST_WARNING");
    setNames.add("REQUEST_ERROR");
    setNames.add("REQUEST_CANCELLED");
    setNames.add("REQUEST_EXPIRED");
    setNames.add("REQUEST_FINISHED");
    setNames.add("REQUEST_INVALID");
    Terminal_Event_Names = setNames;
  }

  public static EnumSet<State> getTerminalStates()
  {
    return EnumSet.copyOf(Terminal_States);
  }

  public static EnumSet<State> getTerminalStates(
    RequestType reqType)
  {
    EnumSet<State> enumSet = null;

    // A null reqType throws NullPointerException at the switch. Both recurring-parent kinds use
    // the FINISHED/CANCELLED set, so a RECUR_PARENT in any other state is not terminal here.
    switch (reqType)
    {
    case RECUR_PARENT:
    case JOBSET_RECUR_PARENT:
      enumSet = RecurParent_Terminal_States;
      break;

    default:
      enumSet = Terminal_States;
      break;
    }

    return EnumSet.copyOf(enumSet);
  }

  public static EnumSet<State> getRefreshMetadataStates()
  {
    return EnumSet.copyOf(RefreshMetadata_States);
  }

  public static EnumSet<ProcessPhase> getProcessingProcessPhases()
  {
    return EnumSet.copyOf(Processing_Process_Phases);
  }

  public static EnumSet<ProcessPhase> getTerminalProcessPhases()
  {
    return EnumSet.copyOf(Terminal_Process_Phases);
  }

  public static EnumSet<ProcessPhase> getPostExecCompleteProcessPhases()
  {
    return EnumSet.copyOf(PostExec_Complete_Process_Phases);
  }

  public static EnumSet<ProcessPhase> getInitialProcessPhases()
  {
    return EnumSet.copyOf(Initial_Process_Phases);
  }

  public static boolean canCompleteRequest(
    State        state,
    ProcessPhase phase)
  {
    boolean canComplete = false;

    // Both tests must pass. For example, a terminal state with phase PostExecuteTerminalComplete
    // gives false, because only PostExecuteComplete is accepted. A null state throws
    // NullPointerException.
    if (state.isTerminal() &&
        CompleteRequest_Prerequisite_Phases.contains(phase))
    {
      canComplete = true;
    }

    return canComplete;
  }

  public static boolean isJobSet(
    RequestType  reqType)
  {
    boolean isJobSet = false;

    // A null type returns false instead of throwing, unlike getTerminalStates(RequestType). Only
    // the five JOBSET_ types count; all other types fall to default.
    if (null != reqType)
    {
      switch (reqType)
      {
      case JOBSET_RECUR_PARENT:
      case JOBSET_SINGLETON:
      case JOBSET_RECUR_CHILD:
      case JOBSET_TRIGGER_CHILD:
      case JOBSET_STEP:
        isJobSet = true;
        break;
      default:
        break;
      }
    }

    return isJobSet;
  }

  public static boolean isJobSetInstanceParent(
    RequestType  reqType)
  {
    boolean isJobSetInstance = false;

    if (null != reqType)
    {
      // Only JOBSET_SINGLETON and JOBSET_RECUR_CHILD count here, so JOBSET_STEP,
      // JOBSET_TRIGGER_CHILD and JOBSET_RECUR_PARENT return false, although isJobSet returns true
      // for them.
      switch (reqType)
      {
      case JOBSET_SINGLETON:
      case JOBSET_RECUR_CHILD:
        isJobSetInstance = true;
        break;
      default:
        break;
      }
    }

    return isJobSetInstance;
  }

  public static Set<String> getRequestTerminalEventNames()
  {
    // clone() returns Object, hence the cast; the caller gets a separate set, and changing it
    // leaves the shared names unchanged.
    return (HashSet<String>)Terminal_Event_Names.clone();
  }

  public static boolean isRequestTerminalEventName(
    String  eventName)
  {
    return Terminal_Event_Names.contains(eventName);
  }

  public static boolean useAlternateEnv(
    RequestMode        requestMode,
    RequestParameters  params)
  {
    boolean useAltConfig = false;

    // Extended mode alone is not enough: the result is true only when
    // SYS_EXT_useAlternateEnvironment holds Boolean true, and a missing or false value gives
    // false. params is read only in Extended mode, so it must be non-null there, and a non-Boolean
    // value fails the cast with ClassCastException.
    if (requestMode == RequestMode.Extended)
    {
      useAltConfig = true;

      Boolean useAltConfigParam =
        (Boolean) params.getValue("SYS_EXT_useAlternateEnvironment");

      // The null check comes first, so unboxing for the == false comparison cannot throw
      // NullPointerException.
      if ((null == useAltConfigParam) || (useAltConfigParam == false))
      {
        useAltConfig = false;
      }
    }

    return useAltConfig;
  }

  public static boolean useJobContextExtensions(
    RequestMode        requestMode,
    RequestParameters  params)
  {
    boolean useExtensions = false;

    // Same rule as useAlternateEnv, applied to the SYS_EXT_useExtendedSetup parameter: true only
    // in Extended mode with that parameter set to Boolean true.
    if (requestMode == RequestMode.Extended)
    {
      useExtensions = true;

      Boolean useExtParam =
        (Boolean) params.getValue("SYS_EXT_useExtendedSetup");

      if ((null == useExtParam) || (useExtParam == false))
      {
        useExtensions = false;
      }
    }

    return useExtensions;
  }

  public static void throwEssCoreException(
    RuntimeServiceException  rtse)
    throws EssCoreException
  {
    // The first matching type wins, so the recoverable and lock types are tested ahead of the
    // general store access type they extend. This method always throws and never returns normally.
    if (rtse instanceof RuntimeStoreAccessRecoverableException)
    {
      throw new EssStoreAccessRecoverableException(rtse);
    }
    else if (rtse instanceof RuntimeStoreLockException)
    {
      throw new EssStoreLockException(rtse);
    }
    else if (rtse instanceof RuntimeStoreAccessException)
    {
      throw new EssStoreAccessException(rtse);
    }
    else
    {
      throw new EssCoreException(rtse);
    }
  }

  /**
   * Reverse of throwEssCoreException. Each core store exception maps back to its runtime
   * counterpart, tested in the same order, and every branch throws.
   */
  public static void throwRuntimeServiceException(
    EssCoreException  ece)
    throws RuntimeServiceException
  {
    if (ece instanceof EssStoreAccessRecoverableException)
    {
      throw new RuntimeStoreAccessRecoverableException(ece);
    }
    else if (ece instanceof EssStoreLockException)
    {
      throw new RuntimeStoreLockException(ece);
    }
    else if (ece instanceof EssStoreAccessException)
    {
      throw new RuntimeStoreAccessException(ece);
    }
    else
    {
      // Any other core exception, including a plain EssCoreException, is wrapped as a general
      // RuntimeServiceException.
      throw new RuntimeServiceException(ece);
    }
  }
}
