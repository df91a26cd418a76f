/*
 * Checks that a new recurring child takes part in the same incompatibilities its parent recorded,
 * as itself. Parent 100 and child 101 are first written to request_history through plain JDBC,
 * committed, and the connection is closed before the resolver runs. Inside HostHarness.internal,
 * refreshRequestIncompats records the parent's incompatibilities against the Load definition.
 * materializeIncompatibilitiesForRecurChild then derives the child's rows from those of request
 * 100, and each row is checked.
 */
package oracle.as.scheduler.runtime;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.List;

import oracle.as.scheduler.Incompatibility;
import oracle.as.scheduler.MetadataObjectId;
import oracle.as.scheduler.MetadataObjectId.MetadataObjectType;
import oracle.as.scheduler.ParameterList;

import org.junit.Test;

import stubs.host.HostHarness;

/**
 * A recurring parent takes part in the incompatibilities that name its definition (a DOMAIN one
 * with the value of its parameter of the incompatibility's name); its new child takes part in the
 * same ones, as itself.
 */
public class RecurChildIncompatibilityTest
{
  @Test
  public void childTakesParentIncompatibilities() throws Exception
  {
    try (HostHarness harness = HostHarness.start())
    {
      RuntimeStore store = Factory.getRuntimeStore();
      Connection c = harness.host().getDatabase().getConnection();
      // Both rows share enterprise id 7 and take the isolation group from the store's container
      // info rather than a fixed name. Each gets the current time as its partition time.
      PreparedStatement ps = c.prepareStatement(
        "INSERT INTO request_history (requestid, state, executionAttempt, groupname, enterprise_id," +
        " partition_time) VALUES (?, 1, 1, ?, 7, ?)");
      for (long id : new long[] { 100L, 101L })
      {
        ps.setLong(1, id);
        ps.setString(2, store.getContainerInfo().getIsolationGroup());
        ps.setTimestamp(3, new Timestamp(System.currentTimeMillis()));
        ps.executeUpdate();
      }
      // The rows are committed and the connection closed here, before the resolver reads request
      // 100 through the handle given to the lambda.
      c.commit();
      c.close();

      MetadataObjectId job =
        MetadataObjectId.createMetadataObjectId(MetadataObjectType.JOB_DEFINITION, "/jobs", "Load");
      MetadataObjectId other =
        MetadataObjectId.createMetadataObjectId(MetadataObjectType.JOB_DEFINITION, "/jobs", "Other");
      // Only global and domain name the Load definition; unrelated names only Other, so the child
      // is expected to get exactly two rows.
      Incompatibility global = incompat("Exclusive", Incompatibility.IncompatibilityType.GLOBAL, job);
      // For a DOMAIN incompatibility, the value comes from the request parameter with the
      // incompatibility's name, so "region" picks up the EMEA parameter below.
      Incompatibility domain = incompat("region", Incompatibility.IncompatibilityType.DOMAIN, job, other);
      Incompatibility unrelated = incompat("Else", Incompatibility.IncompatibilityType.GLOBAL, other);
      ParameterList params = new ParameterList();
      params.add("region", "EMEA", false);

      IncompatibilityResolver resolver =
        IncompatibilityResolver.createResolver(store.essMessages(), store);
      HostHarness.internal((s, h) -> {
        // The parent's rows must exist before the child's can be materialized from them. All three
        // incompatibilities are passed, and filtering by the job happens inside the resolver.
        resolver.refreshRequestIncompats(h, 100L, Arrays.asList(global, domain, unrelated), job, params);
        List<RequestIncompatibility> child =
          resolver.materializeIncompatibilitiesForRecurChild(h, 100L, 101L);

        // Two rows: GLOBAL Exclusive and DOMAIN region. Else is dropped because it does not name
        // Load.
        assertEquals(2, child.size());
        for (RequestIncompatibility ri : child)
        {
          assertEquals(101L, ri.getRequestId());
          assertEquals(job.toString(), ri.getDefinition());
          assertEquals(RequestIncompatibility.RequestIncompatStatus.NORMAL, ri.getStatus());
          // The type picks the branch: the DOMAIN row carries the parameter value and is not
          // self-incompatible, and the GLOBAL row carries the incompatibility's id and is
          // self-incompatible.
          if (Incompatibility.IncompatibilityType.DOMAIN == ri.getIncompType())
          {
            assertEquals("EMEA", ri.getIncompValue());
            assertEquals(false, ri.isSelfIncompatible());
          }
          else
          {
            assertEquals(global.getMetadataObjectId().toString(), ri.getIncompId());
            assertEquals(true, ri.isSelfIncompatible());
          }
        }
      });
    }
  }

  /**
   * Gives the incompatibility a metadata id of type INCOMPATIBILITY under /jobs with the same
   * name, then adds each entity in argument order. The second constructor argument is passed as
   * null.
   */
  private static Incompatibility incompat(String name, Incompatibility.IncompatibilityType type,
                                          MetadataObjectId... entities)
  {
    Incompatibility incompat = new Incompatibility(name, null, type);
    incompat.setMetadataObjectId(
      MetadataObjectId.createMetadataObjectId(MetadataObjectType.INCOMPATIBILITY, "/jobs", name));
    for (MetadataObjectId e : entities)
      incompat.addEntity(e);
    return incompat;
  }
}
