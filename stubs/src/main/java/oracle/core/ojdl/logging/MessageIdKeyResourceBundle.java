/*
 * Stand-in for the logging library's marker of resource bundles keyed by message id (no registry
 * serves that library).
 */
package oracle.core.ojdl.logging;

public interface MessageIdKeyResourceBundle
{
}
