/*
 * Stand-in for the web-services policy-subject feature (com.oracle.webservices.api.disi; the
 * served jaxws-rt 2.3.7 has other com.oracle.webservices.api packages but not this one): a
 * WebServiceFeature that ties a port to a policy subject, made through its builder.
 */
package com.oracle.webservices.api.disi;

import javax.xml.ws.WebServiceFeature;

import oracle.wsm.policy.util.ResourcePattern;

public final class PolicySubjectFeature extends WebServiceFeature
{
  public static final String ID = PolicySubjectFeature.class.getName();

  private final ResourcePattern m_resourcePattern;
  private final String m_topologyNodePath;
  private final String m_advertisementExpression;

  private PolicySubjectFeature(Builder builder)
  {
    enabled = true;
    m_resourcePattern = builder.m_resourcePattern;
    m_topologyNodePath = builder.m_topologyNodePath;
    m_advertisementExpression = builder.m_advertisementExpression;
  }

  public static Builder builder()
  {
    return new Builder();
  }

  @Override
  public String getID()
  {
    return ID;
  }

  @Override
  public String toString()
  {
    return "PolicySubjectFeature[" + m_resourcePattern + ", " + m_topologyNodePath + ", "
      + m_advertisementExpression + "]";
  }

  public static final class Builder
  {
    private ResourcePattern m_resourcePattern;
    private String m_topologyNodePath;
    private String m_advertisementExpression;

    private Builder()
    {
    }

    public Builder resourcePattern(ResourcePattern resourcePattern)
    {
      m_resourcePattern = resourcePattern;
      return this;
    }

    public Builder topologyNodePath(String topologyNodePath)
    {
      m_topologyNodePath = topologyNodePath;
      return this;
    }

    public Builder advertisementExpression(String advertisementExpression)
    {
      m_advertisementExpression = advertisementExpression;
      return this;
    }

    public PolicySubjectFeature build()
    {
      return new PolicySubjectFeature(this);
    }
  }
}
