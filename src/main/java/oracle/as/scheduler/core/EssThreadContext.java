package oracle.as.scheduler.core;

/**
 * Per-thread settings of the current call into the scheduler: whether
 * security policies are looked up in several policy stripes, and which.
 * The call's interceptor sets them when the call enters and clears them
 * when it leaves; a thread without settings has multi-stripe support
 * disabled and no stripe names.
 */
public class EssThreadContext
{
  private static final class Settings
  {
    final boolean  m_enableMultiStripe;
    final String[] m_stripeNames;

    Settings(boolean enable, String[] names)
    {
      m_enableMultiStripe = enable;
      m_stripeNames = names;
    }
  }

  private static final ThreadLocal<Settings> s_settings =
    new ThreadLocal<Settings>();

  private EssThreadContext()
  {
  }

  /**
   * Sets the multi-stripe settings of the current thread.
   *
   * @param enableMultiStripe whether several stripes are used; null is
   *        taken as false
   * @param stripeNames the stripe names, separated by commas; null or
   *        empty for none
   */
  public static void setMultiStripe(
    Boolean  enableMultiStripe,
    String   stripeNames)
  {
    String[] names = new String[0];
    if (null != stripeNames && stripeNames.trim().length() > 0)
    {
      String[] parts = stripeNames.split(",");
      int n = 0;
      for (String p : parts)
      {
        if (p.trim().length() > 0)
        {
          n++;
        }
      }
      names = new String[n];
      n = 0;
      for (String p : parts)
      {
        if (p.trim().length() > 0)
        {
          names[n++] = p.trim();
        }
      }
    }
    s_settings.set(new Settings(Boolean.TRUE.equals(enableMultiStripe),
                                names));
  }

  /**
   * Removes the settings of the current thread.
   */
  public static void clear()
  {
    s_settings.remove();
  }

  public static boolean getEnableMultiStripe()
  {
    Settings s = s_settings.get();
    return (null != s) && s.m_enableMultiStripe;
  }

  /**
   * The stripe names of the current thread (a copy), empty if none.
   */
  public static String[] getMulitStripeNames()
  {
    Settings s = s_settings.get();
    return (null == s) ? new String[0] : s.m_stripeNames.clone();
  }
}
