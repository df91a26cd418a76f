package oracle.as.scheduler.security;

import java.security.Permission;
import java.util.Collection;
import java.util.EnumSet;
import java.util.Locale;

/**
 * Base of the scheduler's permissions: a target name and a set of actions taken from an enum.
 * A granted name of "*" covers every target, and a granted name ending in "*" covers every
 * target that starts with the part before it. A permission implies another of the same class
 * when its name covers the other's name and its actions include all of the other's actions.
 */
abstract class ActionPermission<A extends Enum<A>> extends Permission
{
  private static final long serialVersionUID = 1L;

  private final EnumSet<A> m_actions;

  ActionPermission(String name, Class<A> actionType, Collection<A> actions)
  {
    super(checkName(name));
    m_actions = EnumSet.noneOf(actionType);
    m_actions.addAll(actions);
  }

  /**
   * Actions as a comma-separated list of constant names, in any case; blanks are ignored. An
   * unknown name throws IllegalArgumentException.
   */
  ActionPermission(String name, Class<A> actionType, String actions)
  {
    super(checkName(name));
    m_actions = EnumSet.noneOf(actionType);
    if (actions != null)
    {
      for (String action : actions.split(","))
      {
        String trimmed = action.trim();
        if (trimmed.length() > 0)
          m_actions.add(Enum.valueOf(actionType, trimmed.toUpperCase(Locale.ROOT)));
      }
    }
  }

  private static String checkName(String name)
  {
    if (name == null || name.length() == 0)
      throw new IllegalArgumentException("The permission name must not be null or empty");
    return name;
  }

  @Override
  public boolean implies(Permission permission)
  {
    if (permission == null || permission.getClass() != getClass())
      return false;
    ActionPermission<?> other = (ActionPermission<?>) permission;
    return nameCovers(getName(), other.getName()) && m_actions.containsAll(other.m_actions);
  }

  private static boolean nameCovers(String granted, String wanted)
  {
    if (granted.endsWith("*"))
      return wanted.startsWith(granted.substring(0, granted.length() - 1));
    return granted.equals(wanted);
  }

  @Override
  public String getActions()
  {
    StringBuilder sb = new StringBuilder();
    for (A action : m_actions)
    {
      if (sb.length() > 0)
        sb.append(',');
      sb.append(action.name());
    }
    return sb.toString();
  }

  @Override
  public boolean equals(Object obj)
  {
    if (obj == null || obj.getClass() != getClass())
      return false;
    ActionPermission<?> other = (ActionPermission<?>) obj;
    return getName().equals(other.getName()) && m_actions.equals(other.m_actions);
  }

  @Override
  public int hashCode()
  {
    return getName().hashCode() * 31 + m_actions.hashCode();
  }
}
