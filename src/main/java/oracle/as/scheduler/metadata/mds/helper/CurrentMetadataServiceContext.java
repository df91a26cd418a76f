package oracle.as.scheduler.metadata.mds.helper;

import oracle.adf.share.ADFContext;

/**
 * Metadata service context that uses the thread's current ADFContext, or
 * initializes a new one if none is current and restores the previous one
 * on {@link #close()}.
 */
class CurrentMetadataServiceContext extends MetadataServiceContext
{
  /**
   * ADF context to restore on close.
   */
  private ADFContext oldAdfContext = null;

  /**
   * True only when getAdfContext created the context itself. An existing current context is never
   * reset by close.
   */
  private boolean shouldResetAdfContext = false;

  CurrentMetadataServiceContext(final String applicationName) {
    super(applicationName);
  }


  @Override
  protected ADFContext getAdfContext(final String mdsInstanceName)
  { 
    ADFContext adfContext;

    if (ADFContext.hasCurrent())
    {
      shouldResetAdfContext = false;
      adfContext = ADFContext.findCurrent();
    }
    else
    {
      // Create a new ADF context, remembering the previous one.
      oldAdfContext = ADFContext.initADFContext(null,  null, null, null);
      shouldResetAdfContext = true;
      adfContext = ADFContext.getCurrent();
    }

    return adfContext;
  }

  @Override
  public void close()
  {
    if(shouldResetAdfContext)
    {
      // Clearing the flag makes a second close a no-op until getAdfContext creates a context
      // again.
      ADFContext.resetADFContext(oldAdfContext);
      shouldResetAdfContext = false;
    }
  }
}
