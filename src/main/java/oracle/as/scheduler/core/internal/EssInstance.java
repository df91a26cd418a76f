package oracle.as.scheduler.core.internal;

/**
 * The scheduler instance of this JVM and the managers it holds.
 */
public class EssInstance
{
  private static final EssInstance s_instance = new EssInstance();

  private final ApplicationManager m_applicationManager =
    new ApplicationManager();

  private EssInstance()
  {
  }

  public static EssInstance get()
  {
    return s_instance;
  }

  public ApplicationManager getApplicationManager()
  {
    return m_applicationManager;
  }
}
