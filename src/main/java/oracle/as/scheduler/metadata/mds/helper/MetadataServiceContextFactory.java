package oracle.as.scheduler.metadata.mds.helper;

import java.util.Locale;

import oracle.as.scheduler.core.InternalConstants;

/**
 * Gives the {@link MetadataServiceContext} through which the metadata service reaches the
 * repository of a logical application. An application's repository is the one of the named
 * context (ADFContext) "ESS_&lt;application&gt;_MDSInstance", which the host registers when it deploys the
 * application (see {@link ActivateAdfMds}).
 */
public final class MetadataServiceContextFactory
{
  private MetadataServiceContextFactory()
  {
  }

  /**
   * @param logicalAppName the logical application whose metadata is wanted
   * @return a context on that application's repository, seen for the current user's enterprise
   */
  public static MetadataServiceContext getContext(final String logicalAppName)
  {
    return new AppMetadataServiceContext(logicalAppName);
  }

  /**
   * The context of the work assignment management: work assignments, workshifts and their
   * schedules are kept in the scheduler's own application, ESSAPP, below its custom package.
   */
  public static MetadataServiceContext getWAMBeanContext()
  {
    return new AppMetadataServiceContext(InternalConstants.ESSAPP_NAME);
  }

  /**
   * The locale of the metadata service session opened on a context: the locale the context
   * provides, or the default locale when it provides none.
   */
  public static Locale getDefaultLocale(final MetadataServiceContext context) throws Exception
  {
    final Locale locale = context.getDefaultLocale(context.getMDSInstanceName());
    return (locale == null) ? Locale.getDefault() : locale;
  }
}
