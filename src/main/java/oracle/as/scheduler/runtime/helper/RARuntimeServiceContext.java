package oracle.as.scheduler.runtime.helper;

/**
 * Context used by the resource adapter side of the scheduler (the processor and dispatcher). It
 * has no application of its own and keeps the subject it runs under.
 */
class RARuntimeServiceContext extends RuntimeServiceContextBase
{
  RARuntimeServiceContext()
  {
    super( null,
           true,   // isRAContext
           false,  // reEvalSub
           false,  // useIntDs
           false );// checkSchema
  }
}
