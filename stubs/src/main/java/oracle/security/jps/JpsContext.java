/*
 * Stand-in for the platform security library's context, the holder of its services (no registry
 * serves that library).
 */
package oracle.security.jps;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import oracle.security.idm.IdentityStore;
import oracle.security.jps.service.idstore.IdentityStoreService;

/**
 * Holds the security services by their type. The only service here is the identity store service.
 */
public class JpsContext
{
  private final Map<Class<?>, Object> m_services = new ConcurrentHashMap<Class<?>, Object>();

  JpsContext()
  {
    m_services.put(IdentityStoreService.class, new IdentityStoreService(new IdentityStore()));
  }

  /**
   * @return the service registered under the given type
   * @throws JpsException when this context holds no service of that type
   */
  public <T> T getServiceInstance(Class<T> serviceClass) throws JpsException
  {
    Object service = m_services.get(serviceClass);
    if (service == null)
    {
      throw new JpsException("No security service of type " + serviceClass.getName());
    }
    return serviceClass.cast(service);
  }
}
