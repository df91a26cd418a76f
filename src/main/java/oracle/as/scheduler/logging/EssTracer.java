package oracle.as.scheduler.logging;

import java.util.Arrays;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * Trace logger of the scheduler, over java.util.logging. A tracer writes to one logger, or to
 * several at once (each record goes to every logger that accepts its level).
 * <p>
 * Callers guard their trace with {@link #isLoggable(Level)}. A tracer on which
 * {@link #useIsLoggableCache(boolean)} was switched on remembers that answer per level for as long
 * as the effective levels of its loggers stay the same.
 */
public class EssTracer
{
  /** Tracers by logger name, so that each logger has one tracer. */
  private static final ConcurrentMap<String,EssTracer> s_tracers = new ConcurrentHashMap<>();

  private final Logger[] m_loggers;
  private volatile boolean m_useCache = false;
  private volatile LoggableCache m_cache = null;

  /** Answers of isLoggable, valid while the loggers' effective levels are the ones kept here. */
  private static final class LoggableCache
  {
    final Level[] m_levels;
    final ConcurrentMap<Level,Boolean> m_answers = new ConcurrentHashMap<>();

    LoggableCache(Level[] levels)
    {
      m_levels = levels;
    }
  }

  /**
   * A tracer that writes to every one of the given loggers.
   *
   * @param loggers the loggers, at least one; the first is the one {@link #getLogger()} returns
   */
  public EssTracer(Logger[] loggers)
  {
    if (loggers == null || loggers.length == 0)
      throw new IllegalArgumentException("no logger");
    m_loggers = loggers.clone();
  }

  /**
   * @param loggerName name of the logger, usually the tracing class's name
   * @return the tracer of that logger
   */
  public static EssTracer getTracer(String loggerName)
  {
    return s_tracers.computeIfAbsent(loggerName,
                                     n -> new EssTracer(new Logger[] { Logger.getLogger(n) }));
  }

  /**
   * @return the tracer of the logger named after the class
   */
  public static EssTracer getTracer(Class<?> cls)
  {
    return getTracer(cls.getName());
  }

  /**
   * @return the tracer of the feature's logger
   */
  public static EssTracer getTracer(TraceFeature feature)
  {
    return getTracer(feature.getLoggerName());
  }

  /**
   * @return the (first) logger this tracer writes to
   */
  public Logger getLogger()
  {
    return m_loggers[0];
  }

  /**
   * Switches remembering of the {@link #isLoggable(Level)} answers on or off.
   */
  public void useIsLoggableCache(boolean use)
  {
    m_cache = null;
    m_useCache = use;
  }

  /**
   * @return whether a record at this level would be written by at least one logger
   */
  public boolean isLoggable(Level level)
  {
    if (!m_useCache)
      return checkLoggable(level);
    Level[] levels = effectiveLevels();
    LoggableCache cache = m_cache;
    if (cache == null || !Arrays.equals(cache.m_levels, levels))
    {
      cache = new LoggableCache(levels);
      m_cache = cache;
    }
    return cache.m_answers.computeIfAbsent(level, this::checkLoggable);
  }

  /**
   * @return for each logger, its own level or else the nearest ancestor's
   */
  private Level[] effectiveLevels()
  {
    Level[] levels = new Level[m_loggers.length];
    for (int i = 0; i < levels.length; i++)
    {
      for (Logger l = m_loggers[i]; l != null && levels[i] == null; l = l.getParent())
        levels[i] = l.getLevel();
    }
    return levels;
  }

  private boolean checkLoggable(Level level)
  {
    for (Logger logger : m_loggers)
    {
      if (logger.isLoggable(level))
        return true;
    }
    return false;
  }

  public void log(Level level, String msg)
  {
    write(level, null, null, msg, null, null);
  }

  public void log(Level level, String msg, Throwable thrown)
  {
    write(level, null, null, msg, thrown, null);
  }

  /**
   * Logs a message whose {n} placeholders take the given parameters.
   */
  public void log(Level level, String msg, Object... params)
  {
    write(level, null, null, msg, null, params);
  }

  public void logp(Level level, String sourceClass, String sourceMethod, String msg,
                   Throwable thrown)
  {
    write(level, sourceClass, sourceMethod, msg, thrown, null);
  }

  /**
   * Logs a message whose {n} placeholders take the given parameters.
   */
  public void logp(Level level, String sourceClass, String sourceMethod, String msg,
                   Object... params)
  {
    write(level, sourceClass, sourceMethod, msg, null, params);
  }

  /**
   * Logs a throwable with a message whose {n} placeholders take the given parameters.
   */
  public void logp(Level level, String sourceClass, String sourceMethod, Throwable thrown,
                   String msg, Object... params)
  {
    write(level, sourceClass, sourceMethod, msg, thrown, params);
  }

  /**
   * Logs entry to a method at FINER, with its parameters if any.
   */
  public void entering(String sourceClass, String sourceMethod, Object... params)
  {
    if (params == null || params.length == 0)
    {
      write(Level.FINER, sourceClass, sourceMethod, "ENTRY", null, null);
      return;
    }
    StringBuilder msg = new StringBuilder("ENTRY");
    for (int i = 0; i < params.length; i++)
      msg.append(" {").append(i).append('}');
    write(Level.FINER, sourceClass, sourceMethod, msg.toString(), null, params);
  }

  /**
   * Logs return from a method at FINER.
   */
  public void exiting(String sourceClass, String sourceMethod)
  {
    write(Level.FINER, sourceClass, sourceMethod, "RETURN", null, null);
  }

  /**
   * Logs return from a method at FINER, with its result.
   */
  public void exiting(String sourceClass, String sourceMethod, Object result)
  {
    write(Level.FINER, sourceClass, sourceMethod, "RETURN {0}", null, new Object[] { result });
  }

  /**
   * Logs at FINER that a method ends by throwing.
   */
  public void throwing(String sourceClass, String sourceMethod, Throwable thrown)
  {
    write(Level.FINER, sourceClass, sourceMethod, "THROW", thrown, null);
  }

  /**
   * Hands one record to each logger that accepts its level. Without a source class, the caller
   * outside the logging classes is named as the source.
   */
  private void write(Level level, String sourceClass, String sourceMethod, String msg,
                     Throwable thrown, Object[] params)
  {
    if (!checkLoggable(level))
      return;
    if (sourceClass == null)
    {
      StackWalker.StackFrame caller = StackWalker.getInstance().walk(
          frames -> frames.filter(f -> !isLoggingClass(f.getClassName())).findFirst().orElse(null));
      if (caller != null)
      {
        sourceClass = caller.getClassName();
        sourceMethod = caller.getMethodName();
      }
    }
    for (Logger logger : m_loggers)
    {
      if (!logger.isLoggable(level))
        continue;
      LogRecord record = new LogRecord(level, msg);
      record.setLoggerName(logger.getName());
      record.setSourceClassName(sourceClass);
      record.setSourceMethodName(sourceMethod);
      record.setThrown(thrown);
      record.setParameters(params);
      logger.log(record);
    }
  }

  private static boolean isLoggingClass(String className)
  {
    return className.startsWith("oracle.as.scheduler.logging.")
        || className.equals("oracle.as.scheduler.localization.EssMessages");
  }
}
