/*
 * Stand-in for the metadata repository library's configuration exception (no registry serves that
 * library).
 */
package oracle.mds.config;

import oracle.mds.exception.MDSException;

/**
 * A repository configuration that cannot be used, e.g. a store folder that cannot be created.
 */
public class MDSConfigurationException extends MDSException
{
  private static final long serialVersionUID = 1L;

  public MDSConfigurationException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
