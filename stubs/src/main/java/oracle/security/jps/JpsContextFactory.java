/*
 * Stand-in for the platform security library's context factory (no registry serves that library).
 */
package oracle.security.jps;

/**
 * Hands out the one security context of this process.
 */
public class JpsContextFactory
{
  private static final JpsContextFactory s_factory = new JpsContextFactory();

  private final JpsContext m_context = new JpsContext();

  private JpsContextFactory()
  {
  }

  public static JpsContextFactory getContextFactory() throws JpsException
  {
    return s_factory;
  }

  public JpsContext getContext() throws JpsException
  {
    return m_context;
  }
}
