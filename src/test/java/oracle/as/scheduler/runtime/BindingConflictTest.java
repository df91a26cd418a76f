/*
 * Starts the host harness and writes a workshift and a work assignment straight into the
 * repository behind the work-assignment MBean context. Inside a runtime call it binds the
 * assignment at server scope, then tries two conflicting bindings. The assignment's specialization
 * names the harness host's application and refers to the Day workshift by its package path. Each
 * refused add must throw ValidationException, and afterwards the first binding must still be the
 * only one.
 */
package oracle.as.scheduler.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import oracle.as.scheduler.MetadataObjectId;
import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.ValidationException;
import oracle.as.scheduler.management.Binding;
import oracle.as.scheduler.metadata.mds.helper.MetadataServiceContextFactory;
import oracle.as.scheduler.xml.XMLUtil;
import oracle.mds.core.MDSInstance;

import org.junit.Test;

import stubs.host.HostHarness;

/**
 * A work assignment bound at one scope cannot be bound at another, and a server binding cannot
 * change mode by being added again exclusively; neither conflicting binding is stored.
 */
public class BindingConflictTest
{
  /**
   * Package both documents are written under; each document path adds the type folder and the
   * name.
   */
  private static final String PKG = "/oracle/as/ess/essapp/custom";

  @Test
  public void scopeAndModeConflictsAreRefused() throws Exception
  {
    try (HostHarness harness = HostHarness.start())
    {
      MDSInstance repository = MetadataServiceContextFactory.getWAMBeanContext().getMDSInstance();
      // HostHarness.NS is placed inside the start tag, so it supplies attribute text for the root
      // element.
      repository.putDocument(PKG + "/Workshift/Day.xml", XMLUtil.convertStringToDocument(
        "<workshift " + HostHarness.NS + "><allocation>5</allocation></workshift>"));
      repository.putDocument(PKG + "/WorkAssignment/Reports.xml", XMLUtil.convertStringToDocument(
        "<work-assignment " + HostHarness.NS + "><enabled>true</enabled>" +
        "<workshift>Workshift:" + PKG + "/Day</workshift><specialization-rules>" +
        "<specialization><application>" + harness.host().getApplication() + "</application>" +
        "</specialization></specialization-rules></work-assignment>"));
      MetadataObjectId wa = MetadataObjectId.createMetadataObjectId(
        MetadataObjectId.MetadataObjectType.WORK_ASSIGNMENT, PKG, "Reports");

      // The lambda returns null because it must yield a value.
      HostHarness.call((runtime, h) -> {
        // False here is the non-exclusive mode; the second refused binding differs from this one
        // only by true.
        runtime.addBinding(h, new Binding(null, null, wa, false, Binding.BindingScope.Server));
        assertRefused(runtime, h, new Binding(null, null, wa, false, Binding.BindingScope.Group));
        assertRefused(runtime, h, new Binding(null, null, wa, true, Binding.BindingScope.Server));
        // getScopeIfBound still reports Server, so the refused adds changed nothing.
        assertEquals(Binding.BindingScope.Server, runtime.getScopeIfBound(h, wa));
        // One binding in total: neither refused binding was stored.
        assertEquals(1, runtime.getBindings(h).size());
        return null;
      });
    }
  }

  /**
   * Fails the test unless addBinding throws ValidationException; any other exception propagates
   * and fails it too.
   */
  private static void assertRefused(RuntimeCore runtime, RuntimeServiceHandle h, Binding b)
    throws Exception
  {
    try
    {
      runtime.addBinding(h, b);
      fail("conflicting binding added: " + b);
    }
    catch (ValidationException expected)
    {
    }
  }
}
