/*
 * Stand-in for the web-service policy manager's policy access point (no registry serves that
 * library): the policy subjects of this process, kept in memory.
 */
package oracle.wsm.policyaccess;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

import oracle.wsm.metadata.model.PolicySubject;
import oracle.wsm.policy.util.ResourcePattern;

public class PolicyAccessPoint
{
  private static final PolicyAccessPoint s_instance = new PolicyAccessPoint();

  private final List<PolicySubject> m_subjects = new CopyOnWriteArrayList<PolicySubject>();

  private PolicyAccessPoint()
  {
  }

  public static PolicyAccessPoint getInstance()
  {
    return s_instance;
  }

  /**
   * Registers a policy subject, after those already registered.
   */
  public void addPolicySubject(PolicySubject subject)
  {
    m_subjects.add(subject);
  }

  /**
   * Removes the registered subjects that the pattern matches ("*" stands for any text).
   */
  public void removePolicySubjects(ResourcePattern pattern)
  {
    Pattern regex = toRegex(pattern.getAbsolutePortableExpression());
    m_subjects.removeIf(s -> regex.matcher(s.getResourcePattern().getAbsolutePortableExpression()).matches());
  }

  /**
   * @param pattern the subjects to find; "*" in its expression stands for any text
   * @param start how many matching subjects to skip
   * @param count the most subjects to return; 0 or less for all
   * @return the matching subjects in the order they were registered
   */
  public PolicySubject[] getPolicySubjects(ResourcePattern pattern, int start, int count)
  {
    Pattern regex = toRegex(pattern.getAbsolutePortableExpression());
    List<PolicySubject> found = new ArrayList<PolicySubject>();
    int skipped = 0;
    for (PolicySubject subject : m_subjects)
    {
      if (regex.matcher(subject.getResourcePattern().getAbsolutePortableExpression()).matches())
      {
        if (skipped < start)
        {
          skipped++;
        }
        else if (count <= 0 || found.size() < count)
        {
          found.add(subject);
        }
      }
    }
    return found.toArray(new PolicySubject[0]);
  }

  private static Pattern toRegex(String expression)
  {
    String[] parts = expression.split("\\*", -1);
    StringBuilder regex = new StringBuilder();
    for (int i = 0; i < parts.length; i++)
    {
      if (i > 0)
      {
        regex.append(".*");
      }
      regex.append(Pattern.quote(parts[i]));
    }
    return Pattern.compile(regex.toString(), Pattern.DOTALL);
  }
}
