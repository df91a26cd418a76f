/*
 * Stand-in for the monitoring library's refresh callback (no registry serves that library).
 */
package oracle.dms.instrument;

/**
 * Brings a sensor's value up to date just before the value is read (see State.getValue).
 */
public interface Refresh
{
  /**
   * @param sensor the sensor about to be read; its getName() tells which one
   */
  void refresh(Sensor sensor);
}
