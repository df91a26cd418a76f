/*
 * Stand-in for the logging annotations library's message category (no registry serves that
 * library).
 */
package oracle.annotation.logging;

public enum Category
{
  INSTALLATION,
  PROGRAMMATIC
}
