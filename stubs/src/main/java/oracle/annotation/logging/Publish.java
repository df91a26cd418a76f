/*
 * Stand-in for the logging annotations library's publish flag (no registry serves that library).
 */
package oracle.annotation.logging;

public enum Publish
{
  YES,
  NO
}
