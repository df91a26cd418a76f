/*
 * Checks that InternalUtils translates store exceptions between the public RuntimeServiceException
 * family and the core EssCoreException family. The lock and access kinds stay distinct in both
 * directions, and the base class maps to the other base class.
 */
package oracle.as.scheduler.core;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.RuntimeStoreAccessException;
import oracle.as.scheduler.RuntimeStoreLockException;

import org.junit.Test;

public class InternalUtilsTest
{
  /**
   * fail throws an AssertionError, which this catch does not take, so a normal return fails the
   * test; the return null only satisfies the compiler.
   */
  private static Class<?> coreTypeFor(RuntimeServiceException rtse)
  {
    try
    {
      InternalUtils.throwEssCoreException(rtse);
      fail("returned normally");
      return null;
    }
    catch (EssCoreException e)
    {
      return e.getClass();
    }
  }

  private static Class<?> serviceTypeFor(EssCoreException ece)
  {
    try
    {
      InternalUtils.throwRuntimeServiceException(ece);
      fail("returned normally");
      return null;
    }
    catch (RuntimeServiceException e)
    {
      return e.getClass();
    }
  }

  /** Each store exception keeps its kind across the translation, in both directions. */
  @Test
  public void storeExceptionsKeepTheirKind()
  {
    // assertSame on the class demands the exact class, so a subclass or superclass of the expected
    // one fails.
    assertSame(EssStoreLockException.class,
               coreTypeFor(new RuntimeStoreLockException("busy")));
    assertSame(EssStoreAccessException.class,
               coreTypeFor(new RuntimeStoreAccessException("down")));
    assertSame(EssCoreException.class,
               coreTypeFor(new RuntimeServiceException("other")));

    assertSame(RuntimeStoreLockException.class,
               serviceTypeFor(new EssStoreLockException("busy")));
    assertSame(RuntimeStoreAccessException.class,
               serviceTypeFor(new EssStoreAccessException("down")));
    assertSame(RuntimeServiceException.class,
               serviceTypeFor(new EssCoreException("other")));
  }
}
