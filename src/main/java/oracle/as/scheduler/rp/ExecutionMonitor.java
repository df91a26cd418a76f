/*
 * Keeps a process-wide, reference-counted registry of SystemExecutableWrapper objects keyed by
 * request id. register(requestId, wrapper) stores a new entry with count 1, replacing and
 * releasing any older entry for that id. register(requestId) adds a reference to an existing entry
 * and returns false when there is none. unregister removes a reference and, once the count reaches
 * zero, removes the entry and releases its wrapper. getExecutableWrapper looks an entry up without
 * changing its count. Every access to the HashMap happens while holding the object returned by
 * syncObject().
 */
package oracle.as.scheduler.rp;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

import oracle.as.scheduler.logging.EssTracer;
import oracle.as.scheduler.util.Utils;

public class ExecutionMonitor {
  static private final String TRC_LOGGER_NAME = ExecutionMonitor.class.getName();
  static private final String TRC_CLASS_NAME  = ExecutionMonitor.class.getName();
  
  /**
   * Maps boxed request ids to their entries; being a plain HashMap, it is read and written only
   * inside blocks synchronized on syncObject().
   */
  private Map<Long, CacheElement> m_instances = null;
  /**
   * Lock guarding m_instances and the counts of the entries it holds; a zero-length array serves
   * only as a monitor.
   */
  private Object m_syncObject = new byte[0];
  
  private EssTracer m_tracer = null;
  /**
   * Created eagerly at class initialization, so every caller of getInstance shares one map.
   */
  private static final ExecutionMonitor s_monitor = new ExecutionMonitor();
  
  public static ExecutionMonitor getInstance() {
    return s_monitor;
  }
  
  private ExecutionMonitor() {
    m_tracer = EssTracer.getTracer(TRC_LOGGER_NAME);
    m_tracer.useIsLoggableCache(true); // Check for data collection
    m_instances = new HashMap<Long, CacheElement>();
  }
  
  /**
   * Package-visible, so other code in this package can synchronize on the same lock the monitor's
   * own methods use.
   */
  Object syncObject() {
    return m_syncObject;
  }
  
  /**
   * Adds a reference to an entry that the wrapper-taking register already created; it never
   * creates an entry and returns false, leaving the map unchanged, for an unknown id. Example:
   * after register(7, w) the count is 1, and register(7) makes it 2, so two unregister(7) calls
   * are needed before w is released.
   */
  boolean register(long requestId) {
    final String methodName = "register";
    // Read once, so the entering and exiting traces stay paired even if the log level changes
    // during the call.
    final boolean logEnterExit = m_tracer.isLoggable(Level.FINER);
    
    if (logEnterExit) {
      final StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("request=").append(Utils.reqIdStr(requestId));
      m_tracer.entering(TRC_CLASS_NAME, "register", sbtr.toString());
    }
    
    int totalElems = 0;
    int count = 0;
    
    CacheElement element = null;
    // Lookup and increment share one lock, so an unregister cannot remove the entry between them.
    synchronized (syncObject()) {
      element = getElement(requestId);

      if (null != element) {
        count = element.increment();
      }
      
      totalElems = m_instances.size();
    }
    
    // element may be null here; traceString then returns null and the message shows that value.
    if (m_tracer.isLoggable(Level.FINEST)) {
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("Post-register: ").append(traceString(element));
      
      m_tracer.logp(Level.FINEST, TRC_CLASS_NAME, methodName, sbtr.toString());
    }
  
    boolean result = (null != element);

    if (logEnterExit) {
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("request=").append(Utils.reqIdStr(requestId));
      sbtr.append(" result=").append(result);
      sbtr.append(" count=").append(count);
      sbtr.append(" totalElems=").append(totalElems);
      
      m_tracer.exiting(TRC_CLASS_NAME, "register", sbtr.toString());
    }
    
    return result;
  }
  
  /**
   * Installs a fresh entry for requestId with count 1 and replaces any earlier one; the result is
   * always true, and a null wrapper raises IllegalArgumentException before the map is touched.
   */
  boolean register(long requestId, SystemExecutableWrapper wrapper) 
           throws IllegalArgumentException {
    final String methodName = "register(wrapper)";
    final boolean logEnterExit = m_tracer.isLoggable(Level.FINER);
    
    if (logEnterExit) {
      final StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("request=").append(Utils.reqIdStr(requestId));
      sbtr.append(" wrapper=").append(wrapper);
      m_tracer.entering(TRC_CLASS_NAME, "register(wrapper)", sbtr.toString());
    }
    
    if (null == wrapper) {
      throw new IllegalArgumentException("wrapper is null");
    }
    
    boolean result = true;
    
    CacheElement oldElement = null;
    
    final CacheElement newElement = new CacheElement(requestId, wrapper);
    // The count is raised before the entry is put in the map, so no other thread can see the new
    // entry at zero.
    int count = newElement.increment();
    int totalElems = 0;

    synchronized (syncObject()) {
      // put returns the entry previously stored under the same id, or null when there was none.
      oldElement = putElement(newElement);
      totalElems = m_instances.size();
    }
    
    // Finalize any existing element in the map replaced by the current one
    if (null != oldElement) {
      // The replaced entry is released after the lock is let go: its wrapper's release() is called
      // and the entry is cleared, however many references it still counted.
      release(oldElement);
    }
    
    if (logEnterExit) {
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("request=").append(Utils.reqIdStr(requestId));
      sbtr.append(" result=").append(result);
      sbtr.append(" count=").append(count);
      sbtr.append(" totalElems=").append(totalElems);
      
      m_tracer.exiting(TRC_CLASS_NAME, "register(wrapper)", sbtr.toString());
    }
    
    return result;
  }
  
  /**
   * Removes one reference; when the count reaches zero, the entry is removed and its wrapper
   * released while the lock is still held. An unknown id changes nothing and is traced with count
   * 0.
   */
  void unregister(long requestId) {
    final String methodName = "unregister";
    final boolean logEnterExit = m_tracer.isLoggable(Level.FINER);

    if (logEnterExit) {
      StringBuilder sbtr = new StringBuilder(100);
      sbtr.append("request=").append(Utils.reqIdStr(requestId));
      m_tracer.entering(TRC_CLASS_NAME, "unregister", sbtr.toString());
    }
    
    // TODO: May need to protect unregister from unauthorized calls
    int totalElems = 0;
    int count = 0;

    synchronized (syncObject()) {
      CacheElement element = getElement(requestId);
      if (null != element) {
        if (m_tracer.isLoggable(Level.FINEST)) {
          StringBuilder sbtr = new StringBuilder(200);
          sbtr.append("Pre-decrement: ");
          sbtr.append(traceString(element));
          
          m_tracer.logp(Level.FINEST, TRC_CLASS_NAME, methodName, sbtr.toString());
        }

        // decrement never goes below zero, so the <= test below also covers an entry already at 0.
        count = element.decrement();

        if (count <= 0) {
          element = removeElement(requestId);
          
          // Finalize the element removed from the map
          release(element);
        }
      }
      
      totalElems = m_instances.size();
    }
    
    if (logEnterExit) {
      StringBuilder sbtr = new StringBuilder(200);
      sbtr.append("request=").append(Utils.reqIdStr(requestId));
      sbtr.append(" count=").append(count);
      sbtr.append(" totalElems=").append(totalElems);
      
      m_tracer.exiting(TRC_CLASS_NAME, "unregister", sbtr.toString());
    }
  }
  
  /**
   * Returns the wrapper registered for requestId, or null when none is; the reference count is
   * left unchanged.
   */
  SystemExecutableWrapper getExecutableWrapper(long requestId) {
    
    final String methodName = "getExecutableWrapper";
    final boolean logEnterExit = m_tracer.isLoggable(Level.FINER);
    
    if (logEnterExit) {
      m_tracer.entering(TRC_CLASS_NAME, methodName, 
                        Utils.reqIdStr(requestId));
    }
    
    CacheElement element = null;
    synchronized (syncObject()) {
      // Only the lookup is locked; the wrapper is read from the entry afterwards.
      element = getElement(requestId);
    }
    
    SystemExecutableWrapper wrapper = null;
    
    if (null != element) {
      wrapper = element.getWrapper();
    }
    
    if (logEnterExit) {
      m_tracer.exiting(TRC_CLASS_NAME, methodName, wrapper);
    }
    
    return wrapper;
  }
  
  /**
   * Calls release() on the entry's wrapper when present, then resets the entry's fields so it no
   * longer refers to the wrapper; a null entry is only traced.
   */
  private void release(CacheElement element) {
    final String methodName = "release";
    final boolean logEnterExit = m_tracer.isLoggable(Level.FINEST);
    
    if (logEnterExit) {
      m_tracer.entering(TRC_CLASS_NAME, methodName, 
                        traceString(element));
    }
    
    if (null != element) {
      SystemExecutableWrapper wrapper = element.getWrapper();
      if (null != wrapper) wrapper.release();
      element.clear();
    }
    
    if (logEnterExit) {
      m_tracer.exiting(TRC_CLASS_NAME, methodName);
    }
    
  }
  
  private CacheElement getElement(long requestId) {
    return m_instances.get(cacheKey(requestId));
  }
  
  private CacheElement putElement(CacheElement element) {
    return m_instances.put(cacheKey(element.getRequestId()), element);
  }
  
  private CacheElement removeElement(long requestId) {
    return m_instances.remove(cacheKey(requestId));
  }
  
  /**
   * Boxes the primitive id for use as a HashMap key; equal ids give equal keys.
   */
  private Long cacheKey(long requestId) {
    return new Long(requestId);
  }
  
  /**
   * Builds a one-line trace description of an entry, or returns null for a null entry.
   */
  private String traceString(CacheElement element) {
    if (null == element) return null;
    
    StringBuilder sb = new StringBuilder(100);
    sb.append("CacheElement[request=").append(Utils.reqIdStr(element.getRequestId()));
    sb.append("; wrapper=").append(element.getWrapper());
    sb.append("; count=").append(element.getCount());
    sb.append("]");
    
    return sb.toString();
  }
  
  // TODO: Replace with more robust in memory cache implementation
  private class CacheElement {
    /**
     * Pairs a wrapper with its request id and reference count; it is changed under the monitor's
     * lock except while it is not in the map.
     */
    private long m_requestId = 0L;
    private SystemExecutableWrapper m_systemExec = null;
    private int m_count = 0;
    
    CacheElement(long requestId, SystemExecutableWrapper systemExec) {
      m_requestId = requestId;
      m_systemExec = systemExec;
      m_count = 0;
    }
    
    void clear() {
      m_requestId = 0L;
      m_systemExec = null;
      m_count = 0;
    }
    
    long getRequestId() {
      return m_requestId;
    }
    
    SystemExecutableWrapper getWrapper() {
      return m_systemExec;
    }
    
    int getCount() {
      return m_count;
    }
    
    /**
     * Returns the count after adding one.
     */
    int increment() {
      return ++m_count;
    }
    
    /**
     * Lowers the count by one unless it is already 0, and returns the new count.
     */
    int decrement() {
      if (m_count > 0) {
        m_count--;
      }
      return m_count;
    }
    
  }
  
}
