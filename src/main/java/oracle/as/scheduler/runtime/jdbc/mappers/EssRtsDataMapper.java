package oracle.as.scheduler.runtime.jdbc.mappers;

import oracle.as.scheduler.RuntimeServiceException;

/**
 * Converts a value between its model form and its runtime-store (JDBC column) form.
 * <p>
 * A null value maps to null in both directions; on the way back from the store a null column
 * yields the given default model value instead.
 */
public interface EssRtsDataMapper
{
  /**
   * Converts an model value to the value bound to the store column.
   * @throws RuntimeServiceException if the value cannot be converted
   */
  Object essToRtsValue(Object essValue) throws RuntimeServiceException;

  /**
   * Converts a store column value to its model value; a null column gives null.
   * @throws RuntimeServiceException if the value cannot be converted
   */
  Object rtsToEssValue(Object rtsValue) throws RuntimeServiceException;

  /**
   * Converts a store column value to its model value; a null column gives
   * <code>defaultEssValue</code>.
   * @throws RuntimeServiceException if the value cannot be converted
   */
  Object rtsToEssValue(Object rtsValue, Object defaultEssValue)
    throws RuntimeServiceException;
}
