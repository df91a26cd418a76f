/*
 * Holds one xmlizer per metadata type, each an anonymous BaseXmlizer subclass that writes the
 * type's own fields after the shared elements and reads the same element names back into a new
 * object. The static xmlize picks the xmlizer by matching the object's exact class against each
 * BaseMetadataType's metadata class. The static deXmlize goes straight to the given type's
 * xmlizer. The anonymous xmlizers hold no fields of their own, so the single shared instances can
 * serve every call.
 */
package oracle.as.scheduler.xml;

import java.util.Calendar;
import java.util.TimeZone;

import oracle.as.scheduler.BaseMetadata;
import oracle.as.scheduler.BaseMetadataType;
import oracle.as.scheduler.ExclusionsDefinition;
import oracle.as.scheduler.Incompatibility;
import oracle.as.scheduler.JobDefinition;
import oracle.as.scheduler.JobSet;
import oracle.as.scheduler.JobType;
import oracle.as.scheduler.MetadataObjectId;
import oracle.as.scheduler.MetadataServiceException;
import oracle.as.scheduler.Schedule;
import oracle.as.scheduler.Trigger;
import oracle.as.scheduler.WorkAssignment;
import oracle.as.scheduler.Workshift;
import oracle.as.scheduler.security.internal.owsm.JobPolicyAssemblyMetadata;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The xmlizers of the metadata types. Besides the shared elements (see {@link BaseXmlizer}),
 * each type's document holds:
 * <ul>
 * <li>job-definition: <code>job-type</code> (a job type id), <code>parameters</code>;</li>
 * <li>jobset: <code>execution-mode</code> (SERIAL, PARALLEL...), <code>step</code> (a job
 * definition or job set id, any number, in order), <code>parameters</code>;</li>
 * <li>jobtype: <code>execution-type</code> (JAVA_TYPE, SQL_TYPE or PROCESS_TYPE),
 * <code>parameters</code>;</li>
 * <li>schedule: <code>time-zone</code> (a zone id), <code>start</code>, <code>end</code>,
 * <code>recurrence</code> (an RRULE, any number), <code>include-date</code>,
 * <code>exclude-date</code>, <code>exclusion</code> (an exclusions definition id);</li>
 * <li>trigger: <code>expression</code>;</li>
 * <li>incompatibility: <code>incompatibility-type</code> (GLOBAL or DOMAIN), <code>entity</code>
 * (a job definition or job set id, any number);</li>
 * <li>exclusions: <code>date</code> (any number);</li>
 * <li>work-assignment: <code>enabled</code>, <code>workshift</code> (a workshift id, any number),
 * <code>specialization-rules</code> (holding the root element of the rules document);</li>
 * <li>workshift: <code>allocation</code>, <code>duration</code> (minutes), <code>schedule</code>
 * (a schedule id), <code>plsql-limit</code>, <code>async-java-limit</code>;</li>
 * <li>wsm-assembly: <code>job-definition</code> (the job definition id), <code>async</code>.</li>
 * </ul>
 */
public final class MetadataXmlizerFactory
{
  /**
   * The job type id is written through its toString and read back with id(), which gives null for
   * an absent or empty element. A null job type writes no element and so reads back as null.
   */
  private static final MetadataXmlizer<JobDefinition> s_jobDefinition =
    new BaseXmlizer<JobDefinition>(BaseMetadataType.JOB_DEFINITION)
    {
      void write(XmlWriter out, JobDefinition m)
      {
        out.text("job-type", m.getJobType());
        // An empty or null parameter list writes no "parameters" element, and reading that back
        // yields an empty list, not null.
        out.parameters(m.getParameters());
      }

      JobDefinition read(Element root)
      {
        JobDefinition m = new JobDefinition();
        m.setJobType(id(text(root, "job-type")));
        m.setParameters(parameters(root));
        return m;
      }
    };

  private static final MetadataXmlizer<JobSet> s_jobSet =
    new BaseXmlizer<JobSet>(BaseMetadataType.JOB_SET)
    {
      void write(XmlWriter out, JobSet m)
      {
        out.text("execution-mode", m.getExecutionMode());
        // Steps are written in list order and read back in document order through addStep, so the
        // order of the job set's steps survives the round trip.
        out.texts("step", m.getSteps());
        out.parameters(m.getParameters());
      }

      JobSet read(Element root)
      {
        JobSet m = new JobSet();
        // The mode is set only when the element is present, so a document without it keeps
        // whatever mode a new JobSet starts with.
        String mode = text(root, "execution-mode");
        if (mode != null)
        {
          m.setExecutionMode(JobSet.ExecutionMode.fromString(mode));
        }
        for (MetadataObjectId step : ids(root, "step"))
        {
          m.addStep(step);
        }
        m.setParameters(parameters(root));
        return m;
      }
    };

  private static final MetadataXmlizer<JobType> s_jobType =
    new BaseXmlizer<JobType>(BaseMetadataType.JOB_TYPE)
    {
      void write(XmlWriter out, JobType m)
      {
        // The execution type is written with its toString and read with valueOf. read declares no
        // checked exception, so any failure from valueOf is unchecked and deXmlize wraps it in a
        // MetadataServiceException.
        out.text("execution-type", m.getExecutionType());
        out.parameters(m.getParameters());
      }

      JobType read(Element root)
      {
        JobType m = new JobType();
        String type = text(root, "execution-type");
        m.setExecutionType((type == null) ? null : JobType.ExecutionType.valueOf(type));
        m.setParameters(parameters(root));
        return m;
      }
    };

  private static final MetadataXmlizer<Schedule> s_schedule =
    new BaseXmlizer<Schedule>(BaseMetadataType.SCHEDULE)
    {
      void write(XmlWriter out, Schedule m)
      {
        // The zone is written as its ID. On reading, TimeZone.getTimeZone returns GMT for an ID it
        // does not know instead of failing.
        out.text("time-zone", (m.getTimeZone() == null) ? null : m.getTimeZone().getID());
        out.date("start", m.getStartDate());
        out.date("end", m.getEndDate());
        out.texts("recurrence", m.getRecurrences());
        out.dates("include-date", m.getIncludeDates());
        out.dates("exclude-date", m.getExcludeDates());
        out.texts("exclusion", m.getExclusions());
      }

      Schedule read(Element root)
      {
        Schedule m = new Schedule();
        String zone = text(root, "time-zone");
        m.setTimeZone((zone == null) ? null : TimeZone.getTimeZone(zone));
        m.setStartDate(XMLUtil.deXmlizeDateTime(text(root, "start")));
        m.setEndDate(XMLUtil.deXmlizeDateTime(text(root, "end")));
        // Recurrences, include dates, exclude dates and exclusion ids are each added back one by
        // one in document order, matching the order in which write emitted them.
        for (String rule : texts(root, "recurrence"))
        {
          m.addRecurrence(rule);
        }
        for (Calendar c : dates(root, "include-date"))
        {
          m.addIncludeDate(c);
        }
        for (Calendar c : dates(root, "exclude-date"))
        {
          m.addExcludeDate(c);
        }
        for (MetadataObjectId x : ids(root, "exclusion"))
        {
          m.addExclusion(x);
        }
        return m;
      }
    };

  /**
   * The annotation keeps deprecation warnings from the use of Trigger off this field.
   */
  @SuppressWarnings("deprecation")
  private static final MetadataXmlizer<Trigger> s_trigger =
    new BaseXmlizer<Trigger>(BaseMetadataType.TRIGGER)
    {
      void write(XmlWriter out, Trigger m)
      {
        out.text("expression", m.getExpression());
      }

      Trigger read(Element root)
      {
        Trigger m = new Trigger();
        m.setExpression(text(root, "expression"));
        return m;
      }
    };

  private static final MetadataXmlizer<Incompatibility> s_incompatibility =
    new BaseXmlizer<Incompatibility>(BaseMetadataType.INCOMPATIBILITY)
    {
      void write(XmlWriter out, Incompatibility m)
      {
        // The type is written with its toString and parsed back with valueOf only when the element
        // exists. An unknown name fails as an unchecked exception, which deXmlize wraps.
        out.text("incompatibility-type", m.getType());
        out.texts("entity", m.getEntities());
      }

      Incompatibility read(Element root)
      {
        Incompatibility m = new Incompatibility();
        String type = text(root, "incompatibility-type");
        if (type != null)
        {
          m.setType(Incompatibility.IncompatibilityType.valueOf(type));
        }
        for (MetadataObjectId entity : ids(root, "entity"))
        {
          m.addEntity(entity);
        }
        return m;
      }
    };

  private static final MetadataXmlizer<ExclusionsDefinition> s_exclusion =
    new BaseXmlizer<ExclusionsDefinition>(BaseMetadataType.EXCLUSIONS_DEFINITION)
    {
      void write(XmlWriter out, ExclusionsDefinition m)
      {
        // Each date becomes its own "date" element holding an xsd:dateTime.
        out.dates("date", m.getDates());
      }

      ExclusionsDefinition read(Element root)
      {
        ExclusionsDefinition m = new ExclusionsDefinition();
        for (Calendar c : dates(root, "date"))
        {
          m.addDate(c);
        }
        return m;
      }
    };

  private static final MetadataXmlizer<WorkAssignment> s_workAssignment =
    new BaseXmlizer<WorkAssignment>(BaseMetadataType.WORK_ASSIGNMENT)
    {
      void write(XmlWriter out, WorkAssignment m)
      {
        // The boolean is written as "true" or "false". On reading, Boolean.parseBoolean turns a
        // missing element (null text) or any other text into false, so a document without
        // "enabled" gives a disabled assignment.
        out.text("enabled", m.isEnabled());
        out.texts("workshift", m.getWorkshifts());
        Document rules = m.getSpecializationRules();
        // The rules root is deep-copied with importNode because DOM does not let a node owned by
        // another document be appended here. The caller's rules document stays unchanged, and it
        // is skipped when it has no root element.
        if (rules != null && rules.getDocumentElement() != null)
        {
          Element holder = out.element("specialization-rules");
          holder.appendChild(holder.getOwnerDocument().importNode(rules.getDocumentElement(), true));
        }
      }

      WorkAssignment read(Element root)
      {
        WorkAssignment m = new WorkAssignment();
        m.setEnabled(Boolean.parseBoolean(text(root, "enabled")));
        for (MetadataObjectId workshift : ids(root, "workshift"))
        {
          m.addWorkshift(workshift);
        }
        Element holder = child(root, "specialization-rules");
        // firstChildElement skips any text or comment nodes inside the holder. Importing into a
        // fresh document gives the assignment a rules tree that shares no nodes with the metadata
        // document.
        Element rulesRoot = (holder == null) ? null : firstChildElement(holder);
        if (rulesRoot != null)
        {
          Document rules = XMLUtil.newDocumentBuilder().newDocument();
          rules.appendChild(rules.importNode(rulesRoot, true));
          m.setSpecializationRules(rules);
        }
        return m;
      }
    };

  private static final MetadataXmlizer<Workshift> s_workshift =
    new BaseXmlizer<Workshift>(BaseMetadataType.WORKSHIFT)
    {
      void write(XmlWriter out, Workshift m)
      {
        // The numbers are written with toString. On reading, intValue gives 0 for a missing or
        // empty element, and non-numeric text raises NumberFormatException, which deXmlize wraps.
        // For example, "<duration>90</duration>" reads back as 90, and no duration element reads
        // back as 0.
        out.text("allocation", m.getAllocation());
        out.text("duration", m.getDuration());
        // The schedule id is written through its toString and read back with id(), which gives
        // null when the element is absent or empty.
        out.text("schedule", m.getSchedule());
        out.text("plsql-limit", m.getPlsqlLimit());
        out.text("async-java-limit", m.getAsyncJavaLimit());
      }

      Workshift read(Element root)
      {
        Workshift m = new Workshift();
        m.setAllocation(intValue(root, "allocation", 0));
        m.setDuration(intValue(root, "duration", 0));
        m.setSchedule(id(text(root, "schedule")));
        m.setPlsqlLimit(intValue(root, "plsql-limit", 0));
        m.setAsyncJavaLimit(intValue(root, "async-java-limit", 0));
        return m;
      }
    };

  private static final MetadataXmlizer<JobPolicyAssemblyMetadata> s_wsmPolicyAssembly =
    new BaseXmlizer<JobPolicyAssemblyMetadata>(BaseMetadataType.JOB_WSM_POLICY_ASSEMBLY)
    {
      void write(XmlWriter out, JobPolicyAssemblyMetadata m)
      {
        // The job definition id is written through its toString, and async as "true" or "false".
        out.text("job-definition", m.getJobDefinitionId());
        out.text("async", m.isAsyncWSJob());
      }

      JobPolicyAssemblyMetadata read(Element root)
      {
        // The object is made through the constructor with both values at once. A missing "async"
        // element parses as false, and a missing job definition gives a null id.
        return new JobPolicyAssemblyMetadata(id(text(root, "job-definition")),
                                             Boolean.parseBoolean(text(root, "async")));
      }
    };

  /**
   * Only static members are used, so no instance is ever made.
   */
  private MetadataXmlizerFactory()
  {
  }

  /**
   * Each getter returns the same shared xmlizer instance on every call.
   */
  public static MetadataXmlizer<ExclusionsDefinition> getExclusionXmlizer()
  {
    return s_exclusion;
  }

  public static MetadataXmlizer<Incompatibility> getIncompatibilityXmlizer()
  {
    return s_incompatibility;
  }

  public static MetadataXmlizer<JobDefinition> getJobDefinitionXmlizer()
  {
    return s_jobDefinition;
  }

  public static MetadataXmlizer<JobSet> getJobSetXmlizer()
  {
    return s_jobSet;
  }

  public static MetadataXmlizer<JobType> getJobTypeXmlizer()
  {
    return s_jobType;
  }

  public static MetadataXmlizer<Schedule> getScheduleXmlizer()
  {
    return s_schedule;
  }

  @SuppressWarnings("deprecation")
  public static MetadataXmlizer<Trigger> getTriggerXmlizer()
  {
    return s_trigger;
  }

  public static MetadataXmlizer<WorkAssignment> getWorkAssignmentXmlizer()
  {
    return s_workAssignment;
  }

  public static MetadataXmlizer<Workshift> getWorkshiftXmlizer()
  {
    return s_workshift;
  }

  public static MetadataXmlizer<JobPolicyAssemblyMetadata> getWsmPolicyAssemblyXmlizer()
  {
    return s_wsmPolicyAssembly;
  }

  /**
   * @return the document of the object, written by the xmlizer of its type
   * @throws MetadataServiceException if the object is of no metadata type or cannot be written
   */
  @SuppressWarnings("unchecked")
  public static <T extends BaseMetadata<T>> Document xmlize(T metadata)
    throws MetadataServiceException
  {
    // The classes are compared with == rather than isAssignableFrom. An object whose class is a
    // subclass of a metadata class therefore matches no type and falls through to the exception.
    for (BaseMetadataType<?> type : BaseMetadataType.values())
    {
      if (type.getMetadataClass() == metadata.getClass())
      {
        // The unchecked cast holds because this type's metadata class was just found to be exactly
        // the object's class.
        return ((BaseMetadataType<T>) type).getXmlizer().xmlize(metadata);
      }
    }
    throw new MetadataServiceException("Not a metadata type: " + metadata.getClass().getName());
  }

  /**
   * @param id the id of the object, or null to take the one the document names (an ad hoc
   *        schedule or trigger has none)
   * @return the object of the type held by the document
   */
  public static <T extends BaseMetadata<T>> T deXmlize(BaseMetadataType<T> type,
                                                       MetadataObjectId id, Document document)
    throws MetadataServiceException
  {
    // When id is null, BaseXmlizer.deXmlize takes the id from the root's "id" attribute if that
    // attribute is non-empty. Otherwise the object is left without an id.
    return type.getXmlizer().deXmlize(id, document);
  }
}
