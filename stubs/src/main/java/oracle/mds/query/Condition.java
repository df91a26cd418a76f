/*
 * Stand-in for the metadata repository library's query condition (no registry serves that
 * library).
 */
package oracle.mds.query;

import org.w3c.dom.Document;

/**
 * A test on a repository document, used to select documents.
 */
public interface Condition
{
  boolean matches(Document document);
}
