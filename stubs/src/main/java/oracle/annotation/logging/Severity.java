/*
 * Stand-in for the logging annotations library's message severity (no registry serves that
 * library).
 */
package oracle.annotation.logging;

public enum Severity
{
  SEVERE,
  WARNING,
  INFO
}
