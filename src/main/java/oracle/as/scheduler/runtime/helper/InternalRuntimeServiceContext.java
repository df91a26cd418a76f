package oracle.as.scheduler.runtime.helper;

/**
 * Context used for the scheduler's own internal work (trigger processing, cleanup). It has no
 * application of its own and keeps the subject it runs under.
 */
class InternalRuntimeServiceContext extends RuntimeServiceContextBase
{
  /**
   * @param useInternalDS whether the internal data source is used
   * @param checkSchema whether the runtime store schema is checked on open
   */
  InternalRuntimeServiceContext(boolean useInternalDS, boolean checkSchema)
  {
    super( null,
           false,          // isRAContext
           false,          // reEvalSub
           useInternalDS,  // useIntDs
           checkSchema );  // checkSchema
  }
}
