/*
 * Stand-in for the web-service policy manager's policy subject (no registry serves that library):
 * a resource that policies are attached to, named by its resource pattern.
 */
package oracle.wsm.metadata.model;

import oracle.wsm.policy.util.ResourcePattern;

public class PolicySubject
{
  private final ResourcePattern m_resourcePattern;

  public PolicySubject(ResourcePattern resourcePattern)
  {
    m_resourcePattern = resourcePattern;
  }

  public ResourcePattern getResourcePattern()
  {
    return m_resourcePattern;
  }
}
