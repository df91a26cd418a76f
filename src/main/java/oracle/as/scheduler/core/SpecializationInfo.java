package oracle.as.scheduler.core;

import org.w3c.dom.Document;

import oracle.as.scheduler.MetadataObjectId;

/**
 * The specialization of a work assignment bound exclusively: requests
 * matching it are left to that work assignment and excluded from the
 * requests of every other one.
 */
public class SpecializationInfo
{
  private final MetadataObjectId m_workAssignmentId;
  private final Document         m_specialization;

  public SpecializationInfo(
    MetadataObjectId  workAssignmentId,
    Document          specialization)
  {
    m_workAssignmentId = workAssignmentId;
    m_specialization = specialization;
  }

  public MetadataObjectId getWorkAssignmentId()
  {
    return m_workAssignmentId;
  }

  /**
   * The specialization rules of the work assignment (a specialization
   * document as read by SpecializationHelper).
   */
  public Document getSpecialization()
  {
    return m_specialization;
  }
}
