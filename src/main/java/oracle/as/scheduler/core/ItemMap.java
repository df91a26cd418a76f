package oracle.as.scheduler.core;

import java.util.EnumMap;
import java.util.Map;

/**
 * The items of a piece of work kept in the runtime store (a work unit,
 * an event work), one per column, keyed by the constants of an enum.
 * An item whose value is null is not set.
 */
public abstract class ItemMap<K extends Enum<K>>
{
  private final EnumMap<K, Object> m_items;

  protected ItemMap(
    Class<K>  keys)
  {
    m_items = new EnumMap<K, Object>(keys);
  }

  public Object get(
    K  item)
  {
    return m_items.get(item);
  }

  /**
   * Sets an item; a null value removes it.
   */
  public void set(
    K       item,
    Object  value)
  {
    if (null == value)
    {
      m_items.remove(item);
    }
    else
    {
      m_items.put(item, value);
    }
  }

  /**
   * Sets each item of the map; null values are left out.
   */
  protected void setAll(
    Map<K, Object> items)
  {
    if (null != items)
    {
      for (Map.Entry<K, Object> e : items.entrySet())
      {
        set(e.getKey(), e.getValue());
      }
    }
  }

  /**
   * The items that are set, in the order of their keys.
   */
  protected Map<K, Object> items()
  {
    return m_items;
  }

  /**
   * A numeric item as a long, or 0 when it is not set.
   */
  protected long longItem(
    K  item)
  {
    Object value = get(item);
    return (null == value) ? 0L : ((Number) value).longValue();
  }
}
