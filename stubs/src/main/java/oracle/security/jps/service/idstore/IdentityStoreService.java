/*
 * Stand-in for the platform security library's identity store service (no registry serves that
 * library).
 */
package oracle.security.jps.service.idstore;

import oracle.security.idm.IdentityStore;

/**
 * The service that gives access to the identity store.
 */
public class IdentityStoreService
{
  private final IdentityStore m_store;

  public IdentityStoreService(IdentityStore store)
  {
    m_store = store;
  }

  public IdentityStore getIdmStore()
  {
    return m_store;
  }
}
