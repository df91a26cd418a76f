/*
 * Stand-in for the server platform support library's factory (no registry serves that library).
 */
package oracle.jrf;

public final class ServerPlatformSupportFactory
{
  private ServerPlatformSupportFactory()
  {
  }

  public static ServerPlatformSupport getInstance()
  {
    return new ServerPlatformSupport();
  }
}
