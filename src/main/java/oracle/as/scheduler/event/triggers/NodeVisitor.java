/*
 * Callback that Node.accept calls with the node and caller data, returning the visit result.
 */
package oracle.as.scheduler.event.triggers;

import java.io.Serializable;

public abstract interface NodeVisitor extends Serializable
{
   abstract Object visit(Node node, Object data);
}
